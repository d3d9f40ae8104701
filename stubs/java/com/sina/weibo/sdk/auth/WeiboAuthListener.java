/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.auth.WeiboAuthListener (the SDK is not
 * available to this build): the callbacks of an authorisation.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onCancel();

	void onWeiboException(WeiboException e);
}
