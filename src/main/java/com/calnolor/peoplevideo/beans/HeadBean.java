/*
 * Serializable wrapper around a HeadItemBean list that starts empty; the getter returns that same
 * list.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class HeadBean extends BaseBean
{
	private List<HeadItemBean> mLists = new ArrayList<HeadItemBean>();

	public List<HeadItemBean> getmLists()
	{
		return mLists;
	}

	public void setmLists(List<HeadItemBean> mLists)
	{
		this.mLists = mLists;
	}
}
