package com.calnolor.peoplevideo.beans;

/**
 * Same fields as HeadItemBean without the ad position and id. All values are strings passed
 * through unparsed. The counts, live names, summary and product node id come from ContentBean;
 * createTime and nodeId are its own.
 */
public class RecItemBean extends ContentBean
{
	
	 
	 private 	String contId;
	    private  String contName;
	    private   String publishTime;
	    private String objType;
	    private   String contImage;
	    private   String contUrl;
	    private  String lookType;
	    private String createTime;
	    private String nodeId;
	    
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
		/**
		 * The parameter is named type, but it sets objType.
		 */
		public void setObjType(String type)
		{
			this.objType=type;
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
		public String getCreateTime()
		{
			return createTime;
		}
		public void setCreateTime(String createTime)
		{
			this.createTime = createTime;
		}
		public String getNodeId()
		{
			return nodeId;
		}
		public void setNodeId(String nodeId)
		{
			this.nodeId = nodeId;
		}

	
}
