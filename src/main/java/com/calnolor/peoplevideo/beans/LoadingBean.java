/*
 * Holds one loading-screen entry: a name and node id, start, end and show times, an image and
 * picture name, and an ad's url, id, text and position. All are plain strings that start null.
 */
package com.calnolor.peoplevideo.beans;

public class LoadingBean extends BaseBean {
	private String name;
	private String nodeId;
	/**
	 * startTime, endTime and showTime stay unparsed text. No check here orders them or validates
	 * their format.
	 */
	private String startTime;
	private String endTime;
	private String showTime;
	private String image;
	private String picName;
	/**
	 * adPos and adId fit the first two parameters of AdsClickHelper.sendClickInfo, which
	 * URL-encodes each into the click report; any getter here may return null.
	 */
	private String adUrl;
	private String adId;
	private String adText;
	private String adPos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdText() {
		return adText;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public String getAdPos() {
		return adPos;
	}

	public void setAdPos(String adPos) {
		this.adPos = adPos;
	}
}
