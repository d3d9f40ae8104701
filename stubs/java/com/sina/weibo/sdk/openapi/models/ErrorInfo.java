/*
 * Stand-in for the Sina Weibo Android SDK's com.sina.weibo.sdk.openapi.models.ErrorInfo (the SDK is not
 * available to this build): an error answer of the open API, {"error":..,"error_code":..,"request":..}.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
	public String error;
	public String error_code;
	public String request;

	/** Text that is not an error answer is kept whole as the error. */
	public static ErrorInfo parse(String jsonString) {
		ErrorInfo info = new ErrorInfo();
		try {
			JSONObject json = new JSONObject(jsonString);
			info.error = json.optString("error");
			info.error_code = json.optString("error_code");
			info.request = json.optString("request");
		} catch (JSONException e) {
			info.error = jsonString;
			info.error_code = "";
			info.request = "";
		}
		return info;
	}

	@Override
	public String toString() {
		return "error: " + error + ", error_code: " + error_code + ", request: " + request;
	}
}
