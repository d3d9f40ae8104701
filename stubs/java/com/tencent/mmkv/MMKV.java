/*
 * Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), a key-value store whose real library loads an
 * Android native library. This one is a small working store held in the process: values live in memory
 * for as long as the process does. defaultMMKV() needs no initialize() call (the app never makes one).
 */
package com.tencent.mmkv;

import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
	private static final MMKV DEFAULT = new MMKV();

	private final ConcurrentHashMap<String, Object> mValues = new ConcurrentHashMap<String, Object>();

	public static MMKV defaultMMKV() {
		return DEFAULT;
	}

	public boolean encode(String key, String value) {
		if (value == null) {
			mValues.remove(key);
		} else {
			mValues.put(key, value);
		}
		return true;
	}

	public boolean encode(String key, int value) {
		mValues.put(key, value);
		return true;
	}

	public void removeValueForKey(String key) {
		mValues.remove(key);
	}

	/** null when the key holds no string. */
	public String decodeString(String key) {
		Object value = mValues.get(key);
		return value instanceof String ? (String) value : null;
	}

	/** 0 when the key holds no int. */
	public int decodeInt(String key) {
		Object value = mValues.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}
}
