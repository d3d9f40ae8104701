/*
 * Subclasses ViewPager with only the two standard constructors; the AttributeSet one lets it be
 * inflated from XML layouts.
 */
package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the app store screens.
 */
public class APPViewPager extends ViewPager {

	public APPViewPager(Context context) {
		super(context);
	}

	public APPViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
