/*
 * Describes one selectable quality of a stream: its play URL, a quality code and display name, and
 * whether it is selected.
 */
package com.calnolor.peoplevideo.beans;

public class QualityItem extends BaseBean {
	private String playUrl;
	/**
	 * isSelected is a string rather than a boolean, so test it by string comparison; it is null
	 * until set.
	 */
	private String isSelected;
	private String quality;
	private String qualityName;

	public String getPlayUrl() {
		return playUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	public String getQuality() {
		return quality;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getQualityName() {
		return qualityName;
	}

	public void setQualityName(String qualityName) {
		this.qualityName = qualityName;
	}
}
