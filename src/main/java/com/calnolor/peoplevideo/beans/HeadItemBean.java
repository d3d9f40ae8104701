/*
 * Serializable record of one banner entry, held as strings. ViewPageImageAdapter loads contImage
 * with Picasso and parses objType as an integer. A value of 3 opens contUrl externally and reports
 * adPos and adId. Any other value starts DetailActivity with contUrl and lookType.
 */
package com.calnolor.peoplevideo.beans;

public class HeadItemBean extends BaseBean
{
	private String contId;
	private String contName;
	private String publishTime;
	private String objType;
    private    String contImage;
    private    String contUrl;
    private String lookType;
    
    /**
     * The ad fields default to the empty string, so an entry without ad data still reports
     * non-null values.
     */
    private String adPos="";
    private String adId="";
	
	
	public String getContId()
	{
		return contId;
	}
	public void setContId(String contId)
	{
		this.contId = contId;
	}
	public String getContName()
	{
		return contName;
	}
	public void setContName(String contName)
	{
		this.contName = contName;
	}
	public String getPublishTime()
	{
		return publishTime;
	}
	public void setPublishTime(String publishTime)
	{
		this.publishTime = publishTime;
	}
	public String getObjType()
	{
		return objType;
	}
	public void setObjType(String objType)
	{
		this.objType = objType;
	}
	public String getContImage()
	{
		return contImage;
	}
	public void setContImage(String contImage)
	{
		this.contImage = contImage;
	}
	public String getContUrl()
	{
		return contUrl;
	}
	public void setContUrl(String contUrl)
	{
		this.contUrl = contUrl;
	}
	public String getLookType()
	{
		return lookType;
	}
	public void setLookType(String lookType)
	{
		this.lookType = lookType;
	}
	public String getAdPos()
	{
		return adPos;
	}
	public void setAdPos(String adPos)
	{
		this.adPos = adPos;
	}
	public String getAdId()
	{
		return adId;
	}
	public void setAdId(String adId)
	{
		this.adId = adId;
	}

    	
}
