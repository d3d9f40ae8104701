/*
 * Holds one app-detail reply: its result code, message and server time, plus the AppDetailContent
 * reached through getmAppDetailContent and setmAppDetailContent.
 */
package com.calnolor.applicationdownLoad.beans;

import com.calnolor.peoplevideo.beans.BaseBean;

public class AppDetailBean extends BaseBean {
	private String resultCode;
	private String resultMsg;
	private String systemTime;
	/**
	 * Starts null until set, unlike the screenshot list inside AppDetailContent.
	 */
	private AppDetailContent mAppDetailContent;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public AppDetailContent getmAppDetailContent() {
		return mAppDetailContent;
	}

	public void setmAppDetailContent(AppDetailContent mAppDetailContent) {
		this.mAppDetailContent = mAppDetailContent;
	}
}
