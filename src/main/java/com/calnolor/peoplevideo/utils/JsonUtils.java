package com.calnolor.peoplevideo.utils;

import org.json.JSONObject;

/**
 * JSON工具
 */
public class JsonUtils {

	/**
	 * True when the object has the key with a value that is neither JSON null nor empty text, so
	 * getString/getJSONObject/getJSONArray on it can be read.
	 */
	public static boolean isJsonDataEffective(JSONObject obj, String key) {
		return obj != null && obj.has(key) && !obj.isNull(key) && obj.optString(key).length() > 0;
	}
}
