/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.openapi.models.StatusList (the SDK is not
 * available to this build): a page of messages, {"statuses":[..],"total_number":n}; the app reads only
 * total_number.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusList {
	public int total_number;

	/** Returns null when the text is not a JSON object. */
	public static StatusList parse(String jsonString) {
		try {
			StatusList list = new StatusList();
			list.total_number = new JSONObject(jsonString).optInt("total_number");
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
