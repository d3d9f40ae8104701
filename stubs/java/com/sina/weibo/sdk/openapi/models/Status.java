/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.openapi.models.Status (the SDK is not
 * available to this build): one posted message of the open API's JSON answer. The app only parses it.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Status {

	/** Returns null when the text is not a JSON object. */
	public static Status parse(String jsonString) {
		try {
			new JSONObject(jsonString);
			return new Status();
		} catch (JSONException e) {
			return null;
		}
	}
}
