package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Does not extend BaseBean, so it is not Serializable through that parent.
 */
public class LivePrograms {
	private List<LiveProgramItem> mContent=new ArrayList<LiveProgramItem>();

	/**
	 * @return the mContent
	 */
	public List<LiveProgramItem> getmContent() {
		return mContent;
	}

	/**
	 * @param mContent
	 *            the mContent to set
	 */
	public void setmContent(List<LiveProgramItem> mContent) {
		this.mContent = mContent;
	}

}
