/*
 * Holds one advertisement as text fields with getter and setter pairs. Only adType has a starting
 * value. Nothing here parses, checks or relates one field to another, so every value is stored
 * exactly as set, null included.
 */
package com.calnolor.peoplevideo.beans;

/**
 * One advertisement. adType ("1" video, "2" picture, "3" none) starts as an empty string.
 */
public class AdsItem extends BaseBean {
	private String nodeId;
	private String adId;
	private String adPos;
	private String adRelationContentId;
	private String adText;
	/**
	 * Because adType starts empty rather than null, comparing it with "1", "2" or "3" cannot throw
	 * and matches none of them until it is set.
	 */
	private String adType = "";
	/**
	 * adUrl and playUrl are kept as separate fields. This class does not decide which one an ad
	 * uses.
	 */
	private String adUrl;
	/**
	 * startTime, endTime and showTime are text. Nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String endTime;
	private String name;
	private String playUrl;
	private String showTime;
	private String startTime;
	private String image;

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdPos() {
		return adPos;
	}

	public void setAdPos(String adPos) {
		this.adPos = adPos;
	}

	public String getAdRelationContentId() {
		return adRelationContentId;
	}

	public void setAdRelationContentId(String adRelationContentId) {
		this.adRelationContentId = adRelationContentId;
	}

	public String getAdText() {
		return adText;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		// Accepts null, which undoes the empty default.
		this.adType = adType;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
