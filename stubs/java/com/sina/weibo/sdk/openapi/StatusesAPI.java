/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.openapi.StatusesAPI (the SDK is not
 * available to this build). The real update() posts a message to Weibo with the signed-in user's token;
 * no token can be checked here, so the post fails as for a user who is not signed in (Weibo error 21332,
 * invalid access token), delivered on the main thread. No address is contacted.
 */
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

	public StatusesAPI(Oauth2AccessToken accessToken) {
	}

	public void update(String content, String lat, String lon, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onWeiboException(new WeiboException(
						"{\"error\":\"invalid_access_token\",\"error_code\":\"21332\",\"request\":\"/2/statuses/update.json\"}"));
			}
		});
	}
}
