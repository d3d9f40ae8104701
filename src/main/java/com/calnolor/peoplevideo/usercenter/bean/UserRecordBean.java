/*
 * Plain holder of one play-history page: eight String fields for the result, counts, paging values
 * and delUrl, plus playHistorys holding UserRecordItemBean entries, with getters and setters only.
 */
package com.calnolor.peoplevideo.usercenter.bean;

import com.calnolor.peoplevideo.beans.BaseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the play history. resultCode and isLastPage start as empty strings and the list
 * starts empty.
 */
public class UserRecordBean extends BaseBean {
	private String resultCode = "";
	private String resultMsg;
	private String isLastPage = "";
	/**
	 * allCount and count are both strings; nothing here converts them or ties count to the size of
	 * playHistorys.
	 */
	private String allCount;
	private String count;
	private String prePage;
	private String nextPage;
	private String delUrl;
	/**
	 * getPlayHistorys returns this live list; setPlayHistorys stores the reference it is given, so
	 * the field can become null after that call.
	 */
	private List<UserRecordItemBean> playHistorys = new ArrayList<UserRecordItemBean>();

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

	public String getIsLastPage() {
		return isLastPage;
	}

	public void setIsLastPage(String isLastPage) {
		this.isLastPage = isLastPage;
	}

	public String getAllCount() {
		return allCount;
	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrePage() {
		return prePage;
	}

	public void setPrePage(String prePage) {
		this.prePage = prePage;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public String getDelUrl() {
		return delUrl;
	}

	public void setDelUrl(String delUrl) {
		this.delUrl = delUrl;
	}

	public List<UserRecordItemBean> getPlayHistorys() {
		return playHistorys;
	}

	public void setPlayHistorys(List<UserRecordItemBean> playHistorys) {
		this.playHistorys = playHistorys;
	}
}
