/*
 * Holds one page of second-level content: the content and recommendation item lists, which the
 * constructor creates empty, plus paging flags, a page maximum, a next-page URL and content ids.
 * Extends BaseBean, and each accessor reads or replaces its field directly, with no parsing or
 * validation.
 */
package com.calnolor.applicationdownLoad.beans;

import com.calnolor.peoplevideo.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelDataBean extends BaseBean {
	/**
	 * The list fields have no initializers, so these assignments are what keep a new bean's lists
	 * non-null.
	 */
	public SecondLevelDataBean() {
		contentList = new ArrayList<>();
		recommendList = new ArrayList<>();
	}

	private List<NBRectItem> contentList;
	private List<NBRectItem> recommendList;
	/**
	 * Paging values are kept as raw strings, so callers parse or compare them themselves.
	 */
	private String isFirstPage;
	private String isLastPage;
	private String pageMax;
	private String nextUrl;
	private String contIds;

	public List<NBRectItem> getContentList() {
		return contentList;
	}

	public void setContentList(List<NBRectItem> contentList) {
		this.contentList = contentList;
	}

	public List<NBRectItem> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<NBRectItem> recommendList) {
		this.recommendList = recommendList;
	}

	public String getIsFirstPage() {
		return isFirstPage;
	}

	public void setIsFirstPage(String isFirstPage) {
		this.isFirstPage = isFirstPage;
	}

	public String getIsLastPage() {
		return isLastPage;
	}

	public void setIsLastPage(String isLastPage) {
		this.isLastPage = isLastPage;
	}

	public String getPageMax() {
		return pageMax;
	}

	public void setPageMax(String pageMax) {
		this.pageMax = pageMax;
	}

	public String getNextUrl() {
		return nextUrl;
	}

	public void setNextUrl(String nextUrl) {
		this.nextUrl = nextUrl;
	}

	public String getContIds() {
		return contIds;
	}

	public void setContIds(String contIds) {
		this.contIds = contIds;
	}

}
