package com.calnolor.peoplevideo.viewflow;

/**
 * The View flow calls this method to set the corresponding title to the current
 * view at the given position.
 * 
 */
public interface TitleProvider {

	/**
	 * Called with a view's position; the returned string becomes that view's title.
	 */
	String getTitle(int position);
}
