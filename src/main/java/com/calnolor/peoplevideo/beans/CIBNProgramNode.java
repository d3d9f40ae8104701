package com.calnolor.peoplevideo.beans;

/**
 * One program node with up to four day lists, from the day before yesterday to tomorrow. Each day
 * list is null until its setter is called, and the string fields start null as well.
 */
public class CIBNProgramNode extends BaseBean{
    /**
     * Static and not final, so setSerialversionuid changes the value for every instance at once.
     */
    private static long serialVersionUID = 1L;
	private String nodeId;
	private String name;
	private String image;
	private String day;
	private String playUrl;
	
	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @param serialVersionUID the serialVersionUID to set
	 */
	public static void setSerialversionuid(long serialVersionUID) {
		CIBNProgramNode.serialVersionUID = serialVersionUID;
	}

	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @return the day
	 */
	public String getDay() {
		return day;
	}

	/**
	 * @param day the day to set
	 */
	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * @return the mBeforeYesterday
	 */
	public CIBNDayPrograms getmBeforeYesterday() {
		return mBeforeYesterday;
	}

	/**
	 * @param mBeforeYesterday the mBeforeYesterday to set
	 */
	public void setmBeforeYesterday(CIBNDayPrograms mBeforeYesterday) {
		this.mBeforeYesterday = mBeforeYesterday;
	}

	/**
	 * @return the mYesterday
	 */
	public CIBNDayPrograms getmYesterday() {
		return mYesterday;
	}

	/**
	 * @param mYesterday the mYesterday to set
	 */
	public void setmYesterday(CIBNDayPrograms mYesterday) {
		this.mYesterday = mYesterday;
	}

	/**
	 * @return the mToday
	 */
	public CIBNDayPrograms getmToday() {
		return mToday;
	}

	/**
	 * @param mToday the mToday to set
	 */
	public void setmToday(CIBNDayPrograms mToday) {
		this.mToday = mToday;
	}

	/**
	 * @return the mTomorrow
	 */
	public CIBNDayPrograms getmTomorrow() {
		return mTomorrow;
	}

	/**
	 * @param mTomorrow the mTomorrow to set
	 */
	public void setmTomorrow(CIBNDayPrograms mTomorrow) {
		this.mTomorrow = mTomorrow;
	}
	/**
	 * These fields are declared after their accessors. Java allows that, so the order has no
	 * effect.
	 */
	private CIBNDayPrograms mBeforeYesterday;
	private CIBNDayPrograms mYesterday;
	private CIBNDayPrograms mToday;

	private CIBNDayPrograms mTomorrow;
	
	

	/**
	 * @return the playUrl
	 */
	public String getPlayUrl() {
		return playUrl;
	}

	/**
	 * @param playUrl the playUrl to set
	 */
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

}
