/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.auth.Oauth2AccessToken (the SDK is not
 * available to this build): an access token with its expiry time, read from the token service's JSON
 * answer ({"access_token":..,"expires_in":<seconds>}).
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Oauth2AccessToken {
	private String mToken = "";
	private long mExpiresTime = 0;

	public Oauth2AccessToken(String token, String expiresIn) {
		mToken = token;
		if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
			mExpiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	/** Returns null when the answer is not a token. */
	public static Oauth2AccessToken parseAccessToken(String response) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(response);
			return new Oauth2AccessToken(json.optString("access_token"), json.optString("expires_in"));
		} catch (JSONException e) {
			return null;
		}
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(mToken) && mExpiresTime != 0
				&& System.currentTimeMillis() < mExpiresTime;
	}

	public String getToken() {
		return mToken;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}
}
