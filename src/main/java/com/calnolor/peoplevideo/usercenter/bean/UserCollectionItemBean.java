/*
 * Plain holder for one favourite entry: twenty String fields, each with a getter and a setter and
 * no other logic. Ids, times and flags such as isFree, status and online stay as the text they
 * were set with, so any parsing or comparison is left to callers. Every field except objectType is
 * null until it is set.
 */
package com.calnolor.peoplevideo.usercenter.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

/**
 * One favourite. objectType starts as an empty string.
 */
public class UserCollectionItemBean extends BaseBean {
	private String id;
	private String userId;
	private String contId;
	private String nodeId;
	private String nodeName;
	private String contName;
	private String contImage;
	private String contUrl;
	private String contHtml;
	private String contDesc;
	private String author;
	/**
	 * publishTime and createTime are kept as raw text; nothing here parses them or checks their
	 * format.
	 */
	private String publishTime;
	private String createTime;
	private String delUrl;
	private String times;
	/**
	 * isFree, status and online are strings rather than booleans, so any check on them must
	 * compare text.
	 */
	private String isFree;
	/**
	 * Because it is not null before a setter runs, callers can call methods such as equals on it
	 * directly; setObjectType(null) removes that guarantee.
	 */
	private String objectType = "";
	private String status;
	private String lookType;
	private String online;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getContName() {
		return contName;
	}

	public void setContName(String contName) {
		this.contName = contName;
	}

	public String getContImage() {
		return contImage;
	}

	public void setContImage(String contImage) {
		this.contImage = contImage;
	}

	public String getContUrl() {
		return contUrl;
	}

	public void setContUrl(String contUrl) {
		this.contUrl = contUrl;
	}

	public String getContHtml() {
		return contHtml;
	}

	public void setContHtml(String contHtml) {
		this.contHtml = contHtml;
	}

	public String getContDesc() {
		return contDesc;
	}

	public void setContDesc(String contDesc) {
		this.contDesc = contDesc;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDelUrl() {
		return delUrl;
	}

	public void setDelUrl(String delUrl) {
		this.delUrl = delUrl;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getIsFree() {
		return isFree;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLookType() {
		return lookType;
	}

	public void setLookType(String lookType) {
		this.lookType = lookType;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}
}
