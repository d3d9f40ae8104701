/*
 * Shows the about screen. onCreate sets the layout and wires the back button to finish, finish
 * adds a slide animation, and onResume and onPause report the page start and end to
 * UMengAnalyticsTools.
 */
package com.calnolor.peoplevideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.welritra.R;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

	private ImageButton mCloseImageButton; // 关闭

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);
		// Runs after findViewById, so the button field is set before the listener is attached to
		// it.
		initAction();
	}

	@Override
	protected void initAction() {
		mCloseImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish() so the slide animation applies to this exit.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page end is reported before the session pause, the reverse of the order used in
		// onResume.
		UMengAnalyticsTools.onPageEnd("AboutActivity");
		UMengAnalyticsTools.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengAnalyticsTools.onPageStart("AboutActivity");
		UMengAnalyticsTools.onResume(this);
	}
}
