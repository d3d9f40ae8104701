/*
 * Pairs a TVItem with a string index; both are set and read through plain accessors with no
 * validation.
 */
package com.calnolor.peoplevideo.search.bean;

public class TVItemWrap{
	private String mIndex;
	private TVItem mTVItem;
	
	public TVItem getmTVItem() {
		return mTVItem;
	}
	public void setmTVItem(TVItem mTVItem) {
		this.mTVItem = mTVItem;
	}
	public String getmIndex() {
		return mIndex;
	}
	public void setmIndex(String mIndex) {
		this.mIndex = mIndex;
	}
	
}
