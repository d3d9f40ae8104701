/*
 * Adds nothing to ViewFlow. Both constructors pass straight through, so XML attributes such as
 * sidebuffer are read by ViewFlow.
 */
package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.calnolor.peoplevideo.viewflow.ViewFlow;

/**
 * The banner ViewFlow of the recommendation pages.
 */
public class MyViewFlow extends ViewFlow {

	public MyViewFlow(Context context) {
		super(context);
	}

	public MyViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
