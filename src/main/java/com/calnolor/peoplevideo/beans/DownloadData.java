/*
 * Holds a server answer with a result code, a message and a list of download items. The code
 * starts as an empty string and the list as an empty ArrayList, so neither is null before it is
 * set.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class DownloadData extends BaseBean {
	private String resultCode = "";
	private String resultMsg;
	private List<DownloadItem> list = new ArrayList<DownloadItem>();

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

	public List<DownloadItem> getList() {
		return list;
	}

	/**
	 * Replaces the list reference itself; passing null makes getList return null from then on.
	 */
	public void setList(List<DownloadItem> list) {
		this.list = list;
	}
}
