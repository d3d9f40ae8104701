/*
 * Shows a settings screen with a toggle for a stored 2g/3g flag, links to the about and suggestion
 * screens, and one button that either logs out or opens login. The flag lives in shared
 * preferences under "switch_2g_3g" as "1" or "0". initSwitchButton and changeSwitchButton both
 * read it back instead of keeping it in a field. The login button's text doubles as state:
 * onResume sets it from Constant.isLogin(), and the click handler branches on that text.
 */
package com.calnolor.peoplevideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.welritra.R;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

public class SettingActivity extends BaseActivity {

	private ImageButton mCloseImageButton; // 关闭
	private ImageButton mSwitchImageButton; // 开关2g3g
	private RelativeLayout mAboutRelativeLayout; // 跳转到关于画面
	private ImageButton mAboutImageButton; // 跳转到关于画面
	private RelativeLayout mHelpRelativeLayout; // 帮助
	private RelativeLayout mSuggestRelativeLayout; // 跳转到建议画面
	private ImageButton mSuggestImageButton; // 跳转到建议画面
	private Button mLogoutButton; // 注销

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		mCloseImageButton = (ImageButton) findViewById(R.id.back_image_button);
		mSwitchImageButton = (ImageButton) findViewById(R.id.switchbutton);
		// Must come after mSwitchImageButton is looked up, since it sets that view's image.
		initSwitchButton();
		mAboutRelativeLayout = (RelativeLayout) findViewById(R.id.aboutbutton);
		mAboutImageButton = (ImageButton) findViewById(R.id.aboutImageButton);
		mHelpRelativeLayout = (RelativeLayout) findViewById(R.id.helpbutton);
		mSuggestRelativeLayout = (RelativeLayout) findViewById(R.id.suggestbutton);
		mSuggestImageButton = (ImageButton) findViewById(R.id.suggestImageButton);
		mLogoutButton = (Button) findViewById(R.id.logout_button);
		initAction();
	}

	@Override
	protected void initAction() {

		mCloseImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mSwitchImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSwitchButton();
			}
		});

		// The row and its arrow button open the same screen, so a tap on either works; the
		// suggestion row below follows the same pattern.
		mAboutRelativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoAboutActivity();
			}
		});

		mAboutImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoAboutActivity();
			}
		});

		mHelpRelativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		mSuggestRelativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoSuggestActivity();
			}
		});

		mSuggestImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoSuggestActivity();
			}
		});

		mLogoutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Button btn = (Button) v;
				String str = btn.getText().toString();
				// The label decides the action: if it reads the login string, LoginActivity opens;
				// otherwise the stored user info is cleared and the label switches to login
				// without leaving the screen.
				if (StringUtils.isNotEmpty(str)
						&& str.equals(getString(R.string.login))) {
					Intent intent = new Intent();
					intent.setClass(SettingActivity.this, LoginActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} else {
					Constant.clearUserLoginInfo();
					mLogoutButton.setText(getString(R.string.login));
				}

			}
		});

	}

	/**
	 * Any value other than "1", including a missing or empty one, shows the off image.
	 */
	private void initSwitchButton() {
		String switchFlag = SharedPreferenceUtil
				.getInfoFromShared("switch_2g_3g");
		if(StringUtils.isNotEmpty(switchFlag)&&switchFlag.equals("1")){
			mSwitchImageButton.setImageResource(R.drawable.on);
		}else{
			mSwitchImageButton.setImageResource(R.drawable.off);
		}
	}

	private void gotoAboutActivity() {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, AboutActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	private void gotoSuggestActivity() {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, SuggestionActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Flips the stored flag and the image together; an unset flag counts as off, so the first tap
	 * writes "1" and shows on.
	 */
	private void changeSwitchButton() {
		String switchFlag = SharedPreferenceUtil
				.getInfoFromShared("switch_2g_3g");
		if(StringUtils.isNotEmpty(switchFlag)&&switchFlag.equals("1")){
			mSwitchImageButton.setImageResource(R.drawable.off);
			SharedPreferenceUtil.setInfoToShared("switch_2g_3g", "0");
		}else{
			mSwitchImageButton.setImageResource(R.drawable.on);
			SharedPreferenceUtil.setInfoToShared("switch_2g_3g", "1");
		}
	}

	@Override
	protected void onResume() {
		
		// Runs on every return to this screen, so after logging in through LoginActivity the
		// button shows logout again.
		if(!Constant.isLogin()){
			mLogoutButton.setText(getString(R.string.login));
		}else{
			mLogoutButton.setText(getString(R.string.logout_button));
		}
		super.onResume();
		UMengAnalyticsTools.onPageStart("SettingActivity");
		UMengAnalyticsTools.onResume(this);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMengAnalyticsTools.onPageEnd("SettingActivity");
		UMengAnalyticsTools.onPause(this);
	}
}
