package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Content server stand-in.
 * What users did: accounts, sessions, issued SMS codes, favourites, play history, comments,
 * feedback, play counts, searches and the reported app/ad/order events. Kept in memory; every
 * access runs under the server's lock.
 */
final class UserData {

	static final long CODE_VALID_MS = 10 * 60 * 1000L;

	/** accounts by login name (the phone number) */
	final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	/** phone -> {code, issued at ms} */
	final Map<String, String[]> codes = new HashMap<String, String[]>();
	/** user id -> favourites / history records, newest last */
	final Map<String, List<JSONObject>> favourites = new HashMap<String, List<JSONObject>>();
	final Map<String, List<JSONObject>> history = new HashMap<String, List<JSONObject>>();
	/** object id -> comments users wrote, newest last */
	private final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	private final Map<String, Integer> plays = new HashMap<String, Integer>();
	final Map<String, Integer> searches = new HashMap<String, Integer>();
	/** activeApp / installApp / downloadApp / adClick / orderContRecord / unsubscribeContRecord reports */
	final List<JSONObject> events = new ArrayList<JSONObject>();
	private final Random random = new Random();
	private int nextId = 1;

	UserData(Catalogue cat) {
		for (JSONObject u : J.objects(cat.raw.optJSONArray("users"))) {
			JSONObject user = addUser(J.s(u, "name"), J.s(u, "psw"), J.s(u, "sname"), u);
			for (JSONObject r : J.objects(u.optJSONArray("history"))) {
				listOf(history, J.s(user, "userId")).add(J.o("id", newId(), "objectId", J.s(r, "objectId"),
						"objectType", J.s(r, "objectType"), "currTime", r.optInt("currTime"), "totalTime", r.optInt("totalTime"),
						"createTime", J.s(r, "time"), "updateTime", J.s(r, "time")));
			}
		}
	}

	String newId() {
		return String.valueOf(nextId++);
	}

	JSONObject addUser(String name, String psw, String sname, JSONObject extra) {
		JSONObject u = J.o("userId", String.valueOf(10000 + users.size() + 1), "name", name, "mobile", name,
				"psw", psw, "sname", sname, "sex", J.s(extra, "sex"), "area", J.s(extra, "area"),
				"mail", J.s(extra, "mail"), "birthday", J.s(extra, "birthday"), "registerTime", Catalogue.now());
		users.put(name, u);
		return u;
	}

	/** The 16 fields the app's UserLoginBean reads. */
	static JSONObject userInfo(JSONObject u, String token) {
		return J.o("area", J.s(u, "area"), "birthday", J.s(u, "birthday"), "blood", "", "constellation", "",
				"endTime", "", "isFree", "0", "mail", J.s(u, "mail"), "mobile", J.s(u, "mobile"), "name", J.s(u, "name"),
				"perDesc", "", "pic", Catalogue.image("user" + J.s(u, "userId")), "profession", "",
				"sex", J.s(u, "sex"), "sname", J.s(u, "sname"), "token", token, "userId", J.s(u, "userId"));
	}

	/** Opens a session for the user; the token is the cookie value. */
	String login(JSONObject u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, J.s(u, "name"));
		return token;
	}

	JSONObject sessionUser(String token) {
		String name = sessions.get(token);
		return name == null ? null : users.get(name);
	}

	String issueCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		return code;
	}

	/** Is code the one last issued to phone, within its validity? A matching code is used up. */
	boolean useCode(String phone, String code) {
		String[] issued = codes.get(phone);
		boolean ok = issued != null && issued[0].equals(code)
				&& System.currentTimeMillis() - Long.parseLong(issued[1]) < CODE_VALID_MS;
		if (ok) {
			codes.remove(phone);
		}
		return ok;
	}

	static List<JSONObject> listOf(Map<String, List<JSONObject>> map, String key) {
		List<JSONObject> list = map.get(key);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			map.put(key, list);
		}
		return list;
	}

	List<JSONObject> comments(String objectId) {
		return listOf(comments, objectId);
	}

	int plays(String id) {
		Integer n = plays.get(id);
		return n == null ? 0 : n;
	}

	void played(String id) {
		plays.put(id, plays(id) + 1);
	}

	void event(String kind, Object... kv) {
		JSONObject e = J.o(kv);
		J.put(e, "event", kind);
		J.put(e, "time", Catalogue.now());
		events.add(e);
	}
}
