/*
 * Holds one page of comments with the reply's result code and message, total count, delete url and
 * the previous and next page values. Apart from isLastPage and the list, every field starts null.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments. isLastPage starts as an empty string and the list starts empty.
 */
public class CommentListBean extends BaseBean {
	private String resultCode;
	private String resultMsg;
	/**
	 * With an empty default, comparing isLastPage to any non-empty literal gives false instead of
	 * throwing before it is set.
	 */
	private String isLastPage = "";
	/**
	 * The total count is text, not a number.
	 */
	private String count;
	private String delUrl;
	private String prePage;
	private String nextPage;
	/**
	 * Starting empty lets callers iterate or call size before any page is set.
	 * setCommentList(null) brings null back.
	 */
	private List<CommentItemBean> commentList = new ArrayList<CommentItemBean>();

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

	public String getDelUrl() {
		return delUrl;
	}

	public void setDelUrl(String delUrl) {
		this.delUrl = delUrl;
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

	public List<CommentItemBean> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentItemBean> commentList) {
		this.commentList = commentList;
	}
}
