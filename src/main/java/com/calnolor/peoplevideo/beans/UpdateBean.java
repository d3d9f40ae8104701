/*
 * Holds an update-check answer: result code and message, a flag, the download URL of the new
 * package and its version. All are strings that start null.
 */
package com.calnolor.peoplevideo.beans;

public class UpdateBean extends BaseBean {
	private String resultMsg;
	private String flag;
	private String resultCode;
	/**
	 * Constant.PATH_UPDATE is the directory where the update package is saved under its own name.
	 */
	private String downloadUrl;
	private String version;

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
