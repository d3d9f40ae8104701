/*
 * Plain holder for one play-history entry: nineteen String fields kept exactly as set, plus the
 * boolean mIsTodayData. Nothing in this class computes that flag; it stays false, which marks the
 * entry as earlier, until setmIsTodayData(true) is called.
 */
package com.calnolor.peoplevideo.usercenter.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

/**
 * One play-history entry. hwId starts as an empty string; mIsTodayData marks an entry of today.
 */
public class UserRecordItemBean extends BaseBean {
	private String contId;
	private String contName;
	/**
	 * UserRecordAdapter shows createTime as the viewing time only when updateTime is empty.
	 */
	private String createTime;
	private String currTime;
	private String hwId = "";
	private String id;
	private String ip;
	private String isLive;
	private String mobile;
	private String nodeId;
	private String objectId;
	private String objectType;
	private String platform;
	private String playType;
	/**
	 * totalTime and currTime are strings; nothing in this class computes anything from them.
	 */
	private String totalTime;
	private String udid;
	/**
	 * When non-empty, updateTime takes precedence over createTime in the adapter's viewing-time
	 * line.
	 */
	private String updateTime;
	private String userId;
	private String lookType;
	/**
	 * UserRecordAdapter compares this flag with the previous entry's flag, so entries with the
	 * same value must sit next to each other to stay in one group.
	 */
	private boolean mIsTodayData;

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}

	public String getHwId() {
		return hwId;
	}

	public void setHwId(String hwId) {
		this.hwId = hwId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getIsLive() {
		return isLive;
	}

	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLookType() {
		return lookType;
	}

	public void setLookType(String lookType) {
		this.lookType = lookType;
	}

	/**
	 * The accessors keep the m prefix in their names (ismIsTodayData, setmIsTodayData), and
	 * UserRecordAdapter calls them by those names, so renaming one means updating the adapter too.
	 */
	public boolean ismIsTodayData() {
		return mIsTodayData;
	}

	public void setmIsTodayData(boolean mIsTodayData) {
		this.mIsTodayData = mIsTodayData;
	}
}
