package com.calnolor.peoplevideo.beans;

/**
 * Column (node) entry. lookType starts as an empty string, so callers may compare it before
 * the server has sent one.
 */
public class ColumnItemBean extends BaseBean {
	private String name;
	private String nodeId;
	private String nickName;
	private String image;
	private String nodeUrl;
	private String lookType = "";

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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getNodeUrl() {
		return nodeUrl;
	}

	public void setNodeUrl(String nodeUrl) {
		this.nodeUrl = nodeUrl;
	}

	public String getLookType() {
		return lookType;
	}

	public void setLookType(String lookType) {
		this.lookType = lookType;
	}
}
