/*
 * Serializable record of one content entry, held as plain strings with getters and setters and no
 * parsing or checks. Counts, times and lengths therefore stay in whatever text form they were
 * given. RecItemBean extends this class but declares its own private contId, contName,
 * publishTime, objType, contImage, contUrl and lookType, with overriding accessors. Through a
 * RecItemBean those values live in the subclass, and the fields here stay null.
 */
package com.calnolor.peoplevideo.beans;

public class ContentBean extends BaseBean {
	private String contId;// 内容id；
	private String contName;// 内容名称；
	private String publishTime;// 发布时间
	/**
	 * Counts and the film length are kept as text, so callers must parse them before comparing or
	 * adding.
	 */
	private String commentNum;// 评论数
	private String playTimes;// 播放数
	private String contImage;// 内容图片url
	private String contPlayUrl;// 内容播放url
	private String contUrl;// 内容详情url

	private String objType;// 点内容后的跳转类型 0 无出来 ，1列表，2详情，3网页，4直播，5子页面

	private String contSummary;// 内容简介

	private String filmLength;// 影片时长
	private String lookType;
	private String productNodeId;

	/**
	 * These two default to the empty string rather than null. They can be shown without a null
	 * check unless a setter passes null.
	 */
	private String nowPlayTitle = "";
	private String nextPlayTitle = "";

	private String livingName;// 直播节目的名称
	private String timeStr;
	
	/**
	 * The will fields form a second id, name and time triple alongside contId, contName and
	 * timeStr.
	 */
	private String willContId;
	private String willContName;
	private String willTimeStr;

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getContName() {
		return contName;
	}

	public void setContName(String contName) {
		this.contName = contName;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(String playTimes) {
		this.playTimes = playTimes;
	}

	public String getContImage() {
		return contImage;
	}

	public void setContImage(String contImage) {
		this.contImage = contImage;
	}

	public String getContPlayUrl() {
		return contPlayUrl;
	}

	public void setContPlayUrl(String contPlayUrl) {
		this.contPlayUrl = contPlayUrl;
	}

	public String getContUrl() {
		return contUrl;
	}

	public void setContUrl(String contUrl) {
		this.contUrl = contUrl;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getContSummary() {
		return contSummary;
	}

	public void setContSummary(String contSummary) {
		this.contSummary = contSummary;
	}

	public String getFilmLength() {
		return filmLength;
	}

	public void setFilmLength(String filmLength) {
		this.filmLength = filmLength;
	}

	public String getLookType() {
		return lookType;
	}

	public void setLookType(String lookType) {
		this.lookType = lookType;
	}

	
	public String getProductNodeId() {
		return productNodeId;
	}

	public void setProductNodeId(String productNodeId) {
		this.productNodeId = productNodeId;
	}

	public String getNowPlayTitle() {
		return nowPlayTitle;
	}

	public void setNowPlayTitle(String nowPlayTitle) {
		this.nowPlayTitle = nowPlayTitle;
	}

	public String getNextPlayTitle() {
		return nextPlayTitle;
	}

	public void setNextPlayTitle(String nextPlayTitle) {
		this.nextPlayTitle = nextPlayTitle;
	}

	public String getLivingName() {
		return livingName;
	}

	public void setLivingName(String livingName) {
		this.livingName = livingName;
	}

	/**
	 * @return the timeStr
	 */
	public String getTimeStr() {
		return timeStr;
	}

	/**
	 * @param timeStr
	 *            the timeStr to set
	 */
	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	/**
	 * @return the willContId
	 */
	public String getWillContId() {
		return willContId;
	}

	/**
	 * @param willContId the willContId to set
	 */
	public void setWillContId(String willContId) {
		this.willContId = willContId;
	}

	/**
	 * @return the willTimeStr
	 */
	public String getWillTimeStr() {
		return willTimeStr;
	}

	/**
	 * @param willTimeStr the willTimeStr to set
	 */
	public void setWillTimeStr(String willTimeStr) {
		this.willTimeStr = willTimeStr;
	}

	/**
	 * @return the willContName
	 */
	public String getWillContName() {
		return willContName;
	}

	/**
	 * @param willContName the willContName to set
	 */
	public void setWillContName(String willContName) {
		this.willContName = willContName;
	}

}
