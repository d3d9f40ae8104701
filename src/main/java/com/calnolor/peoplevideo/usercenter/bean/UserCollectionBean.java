/*
 * Plain holder of one favourites page: seven String fields for the result, count and paging
 * values, plus favoritesList holding UserCollectionItemBean entries, with getters and setters
 * only.
 */
package com.calnolor.peoplevideo.usercenter.bean;

import com.calnolor.peoplevideo.beans.BaseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of favourites. resultCode and isLastPage start as empty strings and the list starts
 * empty.
 */
public class UserCollectionBean extends BaseBean {
	/**
	 * The initial value only holds until a setter runs; setResultCode(null) still makes it null.
	 */
	private String resultCode = "";
	private String resultMsg;
	private String isLastPage = "";
	private String count;
	private String prePage;
	private String nextPage;
	/**
	 * getFavoritesList returns this live list, and setFavoritesList stores the reference it is
	 * given without copying it.
	 */
	private List<UserCollectionItemBean> favoritesList = new ArrayList<UserCollectionItemBean>();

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

	public List<UserCollectionItemBean> getFavoritesList() {
		return favoritesList;
	}

	public void setFavoritesList(List<UserCollectionItemBean> favoritesList) {
		this.favoritesList = favoritesList;
	}
}
