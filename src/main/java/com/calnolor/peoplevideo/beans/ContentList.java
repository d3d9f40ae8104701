/*
 * Holds one page of ContentBean entries with first and last page flags and the urls of the
 * neighbouring pages.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of contents. isLastPage starts as an empty string and the list starts empty.
 */
public class ContentList extends BaseBean {
	/**
	 * isFirstPage has no default and starts null, unlike isLastPage.
	 */
	private String isFirstPage;
	private String isLastPage = "";
	private String preUrl;
	private String nextUrl;
	private List<ContentBean> contents = new ArrayList<ContentBean>();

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

	public String getPreUrl() {
		return preUrl;
	}

	public void setPreUrl(String preUrl) {
		this.preUrl = preUrl;
	}

	public String getNextUrl() {
		return nextUrl;
	}

	public void setNextUrl(String nextUrl) {
		this.nextUrl = nextUrl;
	}

	public List<ContentBean> getContents() {
		return contents;
	}

	public void setContents(List<ContentBean> contents) {
		// Stores the given list itself, so later changes to that list show through getContents.
		this.contents = contents;
	}
}
