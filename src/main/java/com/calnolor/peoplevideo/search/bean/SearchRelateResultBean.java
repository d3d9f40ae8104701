/*
 * Carries a paged search answer: a result count, first- and last-page markers, previous and next
 * page URLs, and the list of related items.
 */
package com.calnolor.peoplevideo.search.bean;

import com.calnolor.peoplevideo.beans.BaseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of related videos found by a search. isLastPage starts as an empty string and the
 * list starts empty.
 */
public class SearchRelateResultBean extends BaseBean {
	/**
	 * count and the page markers are strings. Nothing here parses them or checks count against the
	 * list size.
	 */
	private String count;
	private String isFirstPage;
	private String isLastPage = "";
	/**
	 * preUrl and nextUrl are null until set, for example on a first or last page where the server
	 * sends none.
	 */
	private String preUrl;
	private String nextUrl;
	private List<SearchRelateItem> relatedResourceList = new ArrayList<SearchRelateItem>();

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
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

	public List<SearchRelateItem> getRelatedResourceList() {
		return relatedResourceList;
	}

	public void setRelatedResourceList(List<SearchRelateItem> relatedResourceList) {
		// Passing null replaces the empty default list, after which getRelatedResourceList returns
		// null.
		this.relatedResourceList = relatedResourceList;
	}
}
