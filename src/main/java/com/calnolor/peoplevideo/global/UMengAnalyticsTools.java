/*
 * Static wrappers around MobclickAgent. The page and resume/pause calls each run on a new thread,
 * so the caller never blocks; because each call has its own thread, a start and its matching end
 * are not guaranteed to reach the agent in call order. The duration-track and online-config calls
 * run on the caller's thread.
 */
package com.calnolor.peoplevideo.global;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMengAnalyticsTools {

	/**
	 * 
	 * @param value
	 *            false为场景模式 ，true为最能详细统计Activity停留时间长度的模式
	 */
	public static void openActivityDurationTrack(boolean value) {
		MobclickAgent.openActivityDurationTrack(value);
	}

	public static void updateOnlineConfig(Context context) {
		MobclickAgent.updateOnlineConfig(context);
	}

	/**
	 * 加在每个Fragment 页面 显示时候
	 * 
	 * @param cls
	 */
	public static void onPageStart(final String cls) {
		// A new thread is created for every call and none is reused.
		new Thread() {
			public void run() {
				MobclickAgent.onPageStart(cls);
			}
		}.start();

	}

	/**
	 * 加在每个Fragment 页面 退出时候
	 * 
	 * @param cls
	 */
	public static void onPageEnd(final String cls) {
		new Thread() {
			public void run() {
				MobclickAgent.onPageEnd(cls);
			}
		}.start();

	}

	
	/**
	 * 加在每个Activity 不统计Activity停留时间长度，只统计摸个Activity
	 * 
	 * @param context
	 */
	public static void onResume(final Context context) {
		new Thread() {
			public void run() {
				MobclickAgent.onResume(context);
			}
		}.start();

	}
	
	
	/**
	 * 加在每个Activity 不统计Activity停留时间长度，只统计摸个Activity
	 * 
	 * @param context
	 */
	public static void onPause(final Context context) {
		new Thread() {
			public void run() {
				MobclickAgent.onPause(context);
			}
		}.start();

	}
}
