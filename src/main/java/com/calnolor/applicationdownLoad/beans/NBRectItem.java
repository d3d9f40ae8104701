/*
 * Carries one store app's server fields, set through setters, together with its download state and
 * the two byte counts kept beside it. Every field except downloadUrl and apkName starts at its
 * Java default.
 */
package com.calnolor.applicationdownLoad.beans;

import com.calnolor.peoplevideo.beans.BaseBean;

/**
 * One app of the store. downloadUrl and apkName start as empty strings. state is one of "open",
 * "install", "pause", "downlaoding" and "download"; compeleteSize counts the bytes done of endPos.
 */
public class NBRectItem extends BaseBean {
	private String contId;
	private String name;
	private String url;
	private String companyName;
	private String description;
	/**
	 * Empty rather than null, so methods such as equals or isEmpty can be called on it before a
	 * value is set.
	 */
	private String downloadUrl = "";
	private String bigPic;
	private String pic;
	private String apkName = "";
	/**
	 * state starts null, so calling a method on it before setState throws.
	 */
	private String state;
	private String size;
	private String version;
	/**
	 * endPos and compeleteSize both start at 0. A share computed as compeleteSize * 100 / endPos
	 * divides by zero until endPos is set; once set, 512 done of 2048 gives 25.
	 */
	private int endPos;
	private int compeleteSize;

	public String getContId() {
		return contId;
	}

	public void setContId(String contId) {
		this.contId = contId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getBigPic() {
		return bigPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getEndPos() {
		return endPos;
	}

	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public void setCompeleteSize(int compeleteSize) {
		this.compeleteSize = compeleteSize;
	}
}
