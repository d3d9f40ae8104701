package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class ColumnBean extends BaseBean {
  
	/**
	 * Starts empty. The setter keeps the caller's list itself, so a null argument makes the getter
	 * return null.
	 */
	private List<ColumnItemBean> mList = new ArrayList<ColumnItemBean>();

	/**
	 * @return the mList
	 */
	public List<ColumnItemBean> getmList() {
		return mList;
	}

	/**
	 * @param mList the mList to set
	 */
	public void setmList(List<ColumnItemBean> mList) {
		this.mList = mList;
	}

}
