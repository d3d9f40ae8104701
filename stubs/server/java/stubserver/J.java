package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Content server stand-in. Short helpers around org.json (whose put() throws a checked exception). */
final class J {

	private J() {
	}

	/** An object from key/value pairs; numbers are sent as strings, as the app reads them with getString. */
	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			put(o, (String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static JSONObject put(JSONObject o, String key, Object value) {
		try {
			if (value instanceof Number) {
				value = num((Number) value);
			} else if (value instanceof Collection) {
				value = arr((Collection<?>) value);
			}
			o.put(key, value == null ? "" : value);
			return o;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static JSONArray arr(Collection<?> items) {
		JSONArray a = new JSONArray();
		for (Object item : items) {
			a.put(item instanceof Number ? num((Number) item) : item);
		}
		return a;
	}

	static String num(Number n) {
		double d = n.doubleValue();
		return d == Math.rint(d) ? String.valueOf(n.longValue()) : String.valueOf(d);
	}

	/** The string value of key, "" when absent. */
	static String s(JSONObject o, String key) {
		return o == null ? "" : o.optString(key, "");
	}

	static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			throw new IllegalArgumentException("bad JSON: " + e.getMessage(), e);
		}
	}

	/** A JSONArray as strings (each element's string form). */
	static List<String> strings(JSONArray a) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(a.optString(i));
		}
		return list;
	}

	static List<JSONObject> objects(JSONArray a) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(a.optJSONObject(i));
		}
		return list;
	}
}
