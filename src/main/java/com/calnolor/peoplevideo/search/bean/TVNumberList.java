/*
 * Holds one page of a series' episodes as TVItem entries, with string paging fields beside it:
 * isFirstPage and isLastPage are text, not booleans, so callers compare them as strings.
 */
package com.calnolor.peoplevideo.search.bean;

import com.calnolor.peoplevideo.beans.BaseBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a series' episodes. The list starts empty.
 */
public class TVNumberList extends BaseBean {
	private String isFirstPage;
	private String isLastPage;
	private String preUrl;
	private String nextUrl;
	/**
	 * getContents returns this same list object, so changes made through it change the page;
	 * setContents stores the reference it is given, null included.
	 */
	private List<TVItem> contents = new ArrayList<TVItem>();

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

	public List<TVItem> getContents() {
		return contents;
	}

	public void setContents(List<TVItem> contents) {
		this.contents = contents;
	}
}
