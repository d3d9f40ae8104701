/*
 * Holds one search keyword and the URL its results come from, both strings that start null.
 */
package com.calnolor.peoplevideo.search.bean;

import com.calnolor.peoplevideo.beans.BaseBean;

public class Key extends BaseBean {
	private String word;
	private String url;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
