/*
 * Holds one download record as eight mutable string fields, all set at once by the constructor and
 * then read or replaced one at a time through matching getter and setter pairs. Since the class
 * declares only this constructor, Java supplies no no-argument one, so every record must be built
 * with all eight values.
 */
package com.calnolor.peoplevideo.beans;

public class DownloadRecordsBean {

	/**
	 * None of these values is checked anywhere in the class, so any of them may be null or empty.
	 */
	private String contId, contName, nodeId, contUrl, lookType, objType,
			contImage;
	private String contSummary;

	public String getContSummary() {
		return contSummary;
	}

	public void setContSummary(String contSummary) {
		this.contSummary = contSummary;
	}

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

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getContUrl() {
		return contUrl;
	}

	public void setContUrl(String contUrl) {
		this.contUrl = contUrl;
	}

	public String getLookType() {
		return lookType;
	}

	public void setLookType(String lookType) {
		this.lookType = lookType;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getContImage() {
		return contImage;
	}

	public void setContImage(String contImage) {
		this.contImage = contImage;
	}

	/**
	 * Every parameter is a String, so passing two adjacent arguments in swapped order still
	 * compiles and silently stores them in the wrong fields; contSummary comes last.
	 */
	public DownloadRecordsBean(String contId, String contName, String nodeId,
			String contUrl, String lookType, String objType, String contImage,
			String contSummary) {
		super();
		this.contId = contId;
		this.contName = contName;
		this.nodeId = nodeId;
		this.contUrl = contUrl;
		this.lookType = lookType;
		this.objType = objType;
		this.contImage = contImage;
		this.contSummary = contSummary;
	}

}
