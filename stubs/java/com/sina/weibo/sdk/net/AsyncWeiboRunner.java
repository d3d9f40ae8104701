/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.net.AsyncWeiboRunner (the SDK is not
 * available to this build). The real class sends the request to the Weibo service; that service cannot
 * be reached here, so every request fails: the listener gets a WeiboException on the main thread. No
 * address is contacted.
 */
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

	public static void requestAsync(final String url, WeiboParameters params, String httpMethod,
			final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onWeiboException(new WeiboException(
						"{\"error\":\"service unavailable\",\"error_code\":\"10001\",\"request\":\"" + url + "\"}"));
			}
		});
	}
}
