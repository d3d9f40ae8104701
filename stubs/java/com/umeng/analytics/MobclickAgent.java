/*
 * Stand-in for the UMeng analytics SDK's com.umeng.analytics.MobclickAgent (the SDK is not available to
 * this build). The real calls record page and activity visits and send them to UMeng; there is no UMeng
 * service here, so every call records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void openActivityDurationTrack(boolean value) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
