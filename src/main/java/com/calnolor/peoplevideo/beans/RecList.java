package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class RecList  extends BaseBean
{
		
	/**
	 * Holds RecBean entries, not RecItemBean entries, and starts empty.
	 */
	private List<RecBean> mLists = new ArrayList<RecBean>();

	public RecList()
	{
	}

	/**
	 * Used for the CIBN list. The flag changes nothing: the list starts empty either way.
	 */
	public RecList(boolean isCIBN)
	{
	}

	public List<RecBean> getmLists()
	{
		return mLists;
	}

	public void setmLists(List<RecBean> mLists)
	{
		this.mLists = mLists;
	}

	/**
	 * Same list as getmLists().
	 */
	public List<RecBean> getmList()
	{
		return mLists;
	}

	
}
