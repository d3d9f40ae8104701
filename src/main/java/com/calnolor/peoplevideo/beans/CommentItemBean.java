/*
 * Holds one comment as text fields: its author, content and times, the content it belongs to, a
 * delete url and an ip. Every field starts null, and no value is parsed or checked.
 */
package com.calnolor.peoplevideo.beans;

public class CommentItemBean extends BaseBean {
	private String contId;
	private String content;
	private String createTime;
	/**
	 * This delete url is stored per comment, separate from the list-level delUrl of
	 * CommentListBean.
	 */
	private String delUrl;
	private String id;
	private String ip;
	private String objectName;
	private String pic;
	/**
	 * The accessors getsName and setsName keep the field's lower-case s, so bean-style property
	 * lookup sees this property as sName.
	 */
	private String sName;
	/**
	 * createTime and updateTime are plain text, with no date parsing in this class.
	 */
	private String updateTime;
	private String userId;
	private String userName;

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
