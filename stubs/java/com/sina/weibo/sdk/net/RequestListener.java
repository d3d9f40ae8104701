/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.net.RequestListener (the SDK is not
 * available to this build): the callbacks of an open-API request.
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
