package com.calnolor.peoplevideo.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An XListView open to further customisation by screens that need one of their own.
 */
public class DeepCustomizationXlistView extends XListView {

	public DeepCustomizationXlistView(Context context) {
		super(context);
	}

	public DeepCustomizationXlistView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
