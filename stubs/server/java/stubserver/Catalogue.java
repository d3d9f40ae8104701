package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Content server stand-in.
 * The catalogue file (catalogue.json) with its indexes, the URLs the server hands out and the
 * list-item shape that several screens share. Read-only after loading.
 */
final class Catalogue {

	/** Every URL the server puts into an answer starts here (hosts file: client.example = 127.0.0.1). */
	static final String BASE = "http://client.example/clt/";
	static final String PAGES = BASE + "pages/clt/rmsx/";
	static final String MSP = BASE + "clt/";

	final JSONObject raw;
	final List<JSONObject> columns = new ArrayList<JSONObject>();
	final Map<String, JSONObject> nodes = new LinkedHashMap<String, JSONObject>();
	/** node id -> id of its top-level column */
	final Map<String, String> topOf = new HashMap<String, String>();
	/** contents and the episodes generated for series, by id */
	final Map<String, JSONObject> items = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> apps = new LinkedHashMap<String, JSONObject>();

	Catalogue(File file) throws IOException {
		raw = J.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		for (JSONObject col : J.objects(raw.optJSONArray("columns"))) {
			columns.add(col);
			nodes.put(J.s(col, "nodeId"), col);
			topOf.put(J.s(col, "nodeId"), J.s(col, "nodeId"));
			for (JSONObject child : J.objects(col.optJSONArray("children"))) {
				nodes.put(J.s(child, "nodeId"), child);
				topOf.put(J.s(child, "nodeId"), J.s(col, "nodeId"));
			}
		}
		for (JSONObject it : J.objects(raw.optJSONArray("contents"))) {
			items.put(J.s(it, "id"), it);
			int count = it.optInt("episodes");
			for (int i = 1; i <= count; i++) {
				JSONObject ep = episode(it, i);
				items.put(J.s(ep, "id"), ep);
			}
		}
		for (JSONObject app : J.objects(raw.optJSONArray("apps"))) {
			apps.put(J.s(app, "contId"), app);
		}
	}

	/** Episode i of a series: free ("MF") up to the series' "free" count, else the series' orderType. */
	private static JSONObject episode(JSONObject series, int i) {
		String no = (i < 10 ? "0" : "") + i;
		String unit = series.has("epName") ? J.s(series, "epName") : "集";
		boolean free = !series.has("free") || i <= series.optInt("free");
		return J.o("id", J.s(series, "id") + no, "type", "ep", "series", J.s(series, "id"), "index", i,
				"name", J.s(series, "name") + " 第" + no + unit, "shortName", "第" + i + unit,
				"length", series.optInt("epLength", 1800), "publishTime", J.s(series, "publishTime"),
				"orderType", free ? "MF" : J.s(series, "orderType"), "price", J.s(series, "price"),
				"summary", J.s(series, "summary"));
	}

	JSONObject item(String id) {
		return id == null || id.isEmpty() ? null : items.get(id);
	}

	static String type(JSONObject it) {
		return J.s(it, "type");
	}

	static boolean isSingle(JSONObject it) {
		return "1".equals(type(it)) || "2".equals(type(it));
	}

	static boolean isLive(JSONObject it) {
		return "4".equals(type(it)) || "5".equals(type(it));
	}

	static boolean isFree(JSONObject it) {
		return "MF".equals(J.s(it, "orderType"));
	}

	JSONObject seriesOf(JSONObject ep) {
		return items.get(J.s(ep, "series"));
	}

	List<JSONObject> episodes(JSONObject series) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 1; i <= series.optInt("episodes"); i++) {
			list.add(items.get(J.s(series, "id") + (i < 10 ? "0" : "") + i));
		}
		return list;
	}

	/** Contents (no episodes) of a node; a top-level column holds those of all its children. */
	List<JSONObject> contentsOf(String nodeId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject it : items.values()) {
			String node = J.s(it, "node");
			if (!node.isEmpty() && (node.equals(nodeId) || nodeId.equals(topOf.get(node)))) {
				list.add(it);
			}
		}
		return list;
	}

	/** lookType the detail screen gets: "3" (variety list) where the catalogue says so, "4" for live. */
	static String lookType(JSONObject it) {
		if (it.has("lookType")) {
			return J.s(it, "lookType");
		}
		return isLive(it) ? "4" : "1";
	}

	// ---- URLs ----

	static String image(String key) {
		return BASE + "publish/i1/" + key + "_1_zhb.jpg";
	}

	/** Video of one quality (1..3); the name ends "_gq.3gp" as the download service wants. */
	static String media(String contId, int quality) {
		return BASE + "publish/v1/" + quality + "/" + contId + "_gq.3gp";
	}

	static String liveStream(String id) {
		return BASE + "publish/live/" + id + "_gq.3gp";
	}

	static String apk(JSONObject app) {
		return BASE + "publish/apk/" + J.s(app, "package") + "_" + J.s(app, "version") + ".apk";
	}

	static String nodeUrl(String nodeId) {
		return PAGES + "childNode.jsp?n=" + nodeId + "&lookType=1";
	}

	static String contentListUrl(JSONObject node) {
		return PAGES + "contentList.jsp?n=" + J.s(node, "nodeId") + "&lookType=" + J.s(node, "lookType") + "&isMobile=0";
	}

	/** "c=..&n=.." of an item: the contId for single videos, the item's own id as n otherwise. */
	static String detailQuery(JSONObject it) {
		return isSingle(it) ? "c=" + J.s(it, "id") + "&n=" + J.s(it, "node") : "c=&n=" + J.s(it, "id");
	}

	static String detailUrl(JSONObject it) {
		return PAGES + "detailContent.jsp?" + detailQuery(it) + "&objType=" + type(it);
	}

	// ---- computed values ----

	int playTimes(JSONObject it) {
		return it.optInt("playTimes") + ContentServer.data.plays(J.s(it, "id"));
	}

	int commentNum(String objectId) {
		JSONArray given = raw.optJSONObject("comments") == null ? null : raw.optJSONObject("comments").optJSONArray(objectId);
		return (given == null ? 0 : given.length()) + ContentServer.data.comments(objectId).size();
	}

	/** Product fields of paid content (the order SDK keys); free content has empty ones. */
	static void product(JSONObject out, JSONObject it, String seriesId) {
		String own = seriesId == null ? J.s(it, "id") : seriesId;
		boolean paid = !isFree(it);
		J.put(out, "productId", paid ? "PRD" + own : "");
		J.put(out, "productName", paid ? J.s(it, "name") + "点播" : "");
		J.put(out, "price", paid ? J.s(it, "price") : "0");
		J.put(out, "productNodeId", "4".equals(type(it)) ? J.s(it, "id") : paid ? own : "");
		J.put(out, "productContentId", paid && !"0".equals(type(it)) ? J.s(it, "id") : "");
	}

	/** The item shape of content lists (home, contentList, recommendations). */
	JSONObject listItem(JSONObject it) {
		JSONObject o = J.o("contId", J.s(it, "id"), "contName", J.s(it, "name"), "publishTime", J.s(it, "publishTime"),
				"commentNum", commentNum(J.s(it, "id")), "playTimes", playTimes(it), "contImage", image(J.s(it, "id")),
				"contPlayUrl", isSingle(it) ? media(J.s(it, "id"), 3) : "", "contUrl", detailUrl(it),
				"objType", type(it), "lookType", lookType(it),
				"productNodeId", "4".equals(type(it)) ? J.s(it, "id") : isFree(it) ? "" : J.s(it, "id"),
				"filmLength", duration(it.optInt("length", it.optInt("epLength") * it.optInt("episodes"))),
				"contSummary", J.s(it, "summary"));
		if ("5".equals(type(it))) {
			List<JSONObject> today = programmes(it, 0);
			int now = playingIndex(today);
			if (now >= 0) {
				J.put(o, "livingName", J.s(today.get(now), "name"));
				J.put(o, "timeStr", hhmm(today.get(now).optLong("start")));
			}
			if (now + 1 < today.size()) {
				JSONObject next = today.get(now + 1);
				J.put(o, "willContId", J.s(next, "contId"));
				J.put(o, "willContName", J.s(next, "name"));
				J.put(o, "willTimeStr", hhmm(next.optLong("start")));
			}
		}
		return o;
	}

	/** Orders a list in place: 0 newest (publishTime), 2 most watched (playTimes), 3 best scored; other values keep catalogue order. */
	void order(List<JSONObject> list, int order) {
		Comparator<JSONObject> c = null;
		if (order == 0) {
			c = new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return J.s(b, "publishTime").compareTo(J.s(a, "publishTime"));
				}
			};
		} else if (order == 2) {
			c = new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return playTimes(b) - playTimes(a);
				}
			};
		} else if (order == 3) {
			c = new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return Double.compare(b.optDouble("score"), a.optDouble("score"));
				}
			};
		}
		if (c != null) {
			Collections.sort(list, c);
		}
	}

	/** Does an item match a search keyword (name, people, style or summary)? */
	static boolean matches(JSONObject it, String keyword) {
		if (keyword.isEmpty()) {
			return false;
		}
		String k = keyword.toLowerCase(Locale.ROOT);
		for (String field : new String[] { "name", "director", "actors", "style", "summary" }) {
			if (J.s(it, field).toLowerCase(Locale.ROOT).contains(k)) {
				return true;
			}
		}
		return false;
	}

	// ---- paging ----

	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int pageCount(int total, int size) {
		return Math.max(1, (total + size - 1) / size);
	}

	/** Puts isFirstPage, isLastPage ("1" = yes), preUrl and nextUrl; base already carries a query. */
	static JSONObject paging(JSONObject o, String base, int page, int total, int size) {
		int pages = pageCount(total, size);
		J.put(o, "isFirstPage", page <= 1 ? "1" : "0");
		J.put(o, "isLastPage", page >= pages ? "1" : "0");
		J.put(o, "preUrl", page > 1 ? base + "&page=" + (page - 1) : "");
		J.put(o, "nextUrl", page < pages ? base + "&page=" + (page + 1) : "");
		return o;
	}

	// ---- live programme sheets ----

	/** The programmes of a live channel on today + dayOffset: nodeId, contId, name, start and end (ms). */
	List<JSONObject> programmes(JSONObject live, int dayOffset) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, dayOffset);
		long midnight = day.getTimeInMillis();
		day.add(Calendar.DAY_OF_MONTH, 1);
		long nextMidnight = day.getTimeInMillis();
		JSONArray sheet = live.optJSONArray("programmes");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; sheet != null && i < sheet.length(); i++) {
			JSONArray p = sheet.optJSONArray(i);
			long start = midnight + minutes(p.optString(0)) * 60000L;
			long end = i + 1 < sheet.length() ? midnight + minutes(sheet.optJSONArray(i + 1).optString(0)) * 60000L : nextMidnight;
			list.add(J.o("nodeId", J.s(live, "id"), "contId", J.s(live, "id") + (dayOffset + 2) + (i < 10 ? "0" : "") + i,
					"name", p.optString(1), "start", start, "end", end));
		}
		return list;
	}

	static int playingIndex(List<JSONObject> programmes) {
		long now = System.currentTimeMillis();
		for (int i = 0; i < programmes.size(); i++) {
			if (programmes.get(i).optLong("start") <= now && now < programmes.get(i).optLong("end")) {
				return i;
			}
		}
		return -1;
	}

	private static int minutes(String hhmm) {
		String[] p = hhmm.split(":");
		return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
	}

	// ---- time ----

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
	}

	static String now() {
		return time(System.currentTimeMillis());
	}

	static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
	}

	/** A film length as the list shows it: "mm:ss", or "H:mm:ss" from an hour on. */
	static String duration(int seconds) {
		return seconds >= 3600 ? String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
				: String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	static String hhmm(long millis) {
		return new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(millis));
	}

	static long parseTime(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
