/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.net.WeiboParameters (the SDK is not
 * available to this build): the parameters of a request, kept in order.
 */
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters {
	private final LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		mParams.put(key, value);
	}
}
