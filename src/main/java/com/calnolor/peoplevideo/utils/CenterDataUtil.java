package com.calnolor.peoplevideo.utils;

import java.util.HashMap;

/**
 * 个人中心图片缓存: image addresses of the user centre's items, looked up by nodeId or contId.
 * Nothing in the app stores an address here yet, so every lookup answers null and the lists keep
 * the image the server sent.
 */
public class CenterDataUtil {
	private static final HashMap<String, String> data = new HashMap<String, String>();

	public static String getData(String key) {
		return data.get(key);
	}
}
