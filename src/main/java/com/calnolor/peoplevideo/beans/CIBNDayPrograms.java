/*
 * Serializable holder for a list of CIBNProgramItem; CIBNProgramNode keeps four of them.
 */
package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

public class CIBNDayPrograms  extends BaseBean{
    private static final long serialVersionUID = 1L;
	/**
	 * Starts empty. The getter hands back this same list, so callers edit it in place.
	 */
	private List<CIBNProgramItem> mDayPrograms=new ArrayList<CIBNProgramItem>();
	/**
	 * @return the mDayPrograms
	 */
	public List<CIBNProgramItem> getmDayPrograms() {
		return mDayPrograms;
	}

	/**
	 * @param mDayPrograms the mDayPrograms to set
	 */
	public void setmDayPrograms(List<CIBNProgramItem> mDayPrograms) {
		this.mDayPrograms = mDayPrograms;
	}


}
