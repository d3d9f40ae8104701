package com.calnolor.peoplevideo.viewflow;

/**
 * Indicator.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Binds this indicator to the ViewFlow whose position it displays.
	 */
	void setViewFlow(ViewFlow view);

	/**
	 * Sets the indicators current position. The position is synchronized when
	 * the user swipes through the views in the {@link ViewFlow}.
	 * 
	 */
	void onScrolled(int h, int v, int oldh, int oldv);
}
