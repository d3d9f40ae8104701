/*
 * Answers the detail screen's requests from the loaded catalogue (cat) and the runtime store
 * (data); register() ties each JSP or MSP path to a handler that takes an Http. Handlers look ids
 * up through cat.item, where type "0" is a series, "ep" a generated episode and "4"/"5" a live
 * channel, and answer notFound or a failing result when the id is missing or of the wrong type.
 * Episodes, related items and comments are cut with Catalogue.page, so page 1 is the first page.
 * Plays, downloads and order reports go to data. A comment added here lands in
 * data.comments(objectId), which later commentList and commentNum answers count.
 */
package stubserver;

import static stubserver.ContentServer.JSP;
import static stubserver.ContentServer.MSP;
import static stubserver.ContentServer.cat;
import static stubserver.ContentServer.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Content server stand-in. The detail screen: details per content type, episodes, related items, comments, play and download addresses, live programme sheets. */
final class DetailEndpoints {

	/** Episodes per page of a variety show (lookType 3, a list that loads more); other series come whole (a grid that does not). */
	static final int EPISODE_PAGE = 10;
	static final int RELATED_PAGE = 6;
	static final int COMMENT_PAGE = 10;
	static final String[] QUALITY_NAMES = { "流畅", "标清", "高清" };

	private DetailEndpoints() {
	}

	static void register() {
		ContentServer.on(JSP + "detailContent.jsp", DetailEndpoints::detailContent);
		ContentServer.on(JSP + "nodeContents.jsp", DetailEndpoints::nodeContents);
		ContentServer.on(JSP + "recommendData.jsp", DetailEndpoints::recommendData);
		ContentServer.on(JSP + "cibnPrograms.jsp", DetailEndpoints::cibnPrograms);
		ContentServer.on(MSP + "commentList.msp", DetailEndpoints::commentList);
		ContentServer.on(MSP + "comment.msp", DetailEndpoints::comment);
		ContentServer.on(MSP + "play.msp", DetailEndpoints::play);
		ContentServer.on(MSP + "download.msp", DetailEndpoints::download);
		ContentServer.on(MSP + "orderContRecord.msp", DetailEndpoints::orderContRecord);
		ContentServer.on(MSP + "livingList.msp", DetailEndpoints::livingList);
	}

	/**
	 * Details of c (objType 1/2) or n (other types, the series or channel id); the answer's shape
	 * follows the item's type: a video, a series with its first page of episodes, or a live channel.
	 */
	static void detailContent(Http h) throws Exception {
		boolean single = "1".equals(h.p("objType")) || "2".equals(h.p("objType"));
		String first = single ? h.p("c") : h.p("n"), second = single ? h.p("n") : h.p("c");
		JSONObject it = cat.item(first.isEmpty() ? second : first);
		if (it == null || "ep".equals(Catalogue.type(it))) {
			h.notFound("内容不存在");
			return;
		}
		String id = J.s(it, "id");
		String interval = J.s(cat.raw.optJSONObject("ads"), "adIntervalTime");
		JSONObject o;
		if ("0".equals(Catalogue.type(it))) {
			o = J.o("nodeId", id, "contImage", Catalogue.image(id), "nodeName", J.s(it, "name"),
					"nodeDirector", J.s(it, "director"), "nodeActor", J.s(it, "actors"), "nodeStyle", J.s(it, "style"),
					"nodeYear", J.s(it, "year"), "nodeSummary", J.s(it, "summary"));
			J.put(o, "contentList", episodes(it, 1));
		} else {
			o = J.o("contId", id, "contImage", Catalogue.image(id), "contName", J.s(it, "name"),
					"contDirector", J.s(it, "director"), "contActor", J.s(it, "actors"), "contStyle", J.s(it, "style"),
					"contYear", J.s(it, "year"), "contSummary", J.s(it, "summary"), "conComment", cat.commentNum(id),
					"playUrl", "5".equals(Catalogue.type(it)) ? Catalogue.PAGES + "cibnPrograms.jsp?n=" + id
							: Catalogue.isLive(it) ? Catalogue.liveStream(id) : Catalogue.media(id, 3));
		}
		J.put(o, "orderType", J.s(it, "orderType"));
		J.put(o, "resourceFrom", it.optString("resourceFrom", "0"));
		J.put(o, "adIntervalTime", interval);
		Catalogue.product(o, it, null);
		h.json(o);
	}

	/** Next pages of a series' episodes (nextUrl of the detail's contentList). */
	static void nodeContents(Http h) throws Exception {
		JSONObject series = cat.item(h.p("n"));
		if (series == null || !"0".equals(Catalogue.type(series))) {
			h.notFound("剧集不存在");
			return;
		}
		h.json(episodes(series, h.pInt("page", 1)));
	}

	static JSONObject episodes(JSONObject series, int page) {
		List<JSONObject> all = cat.episodes(series);
		int size = "3".equals(Catalogue.lookType(series)) ? EPISODE_PAGE : Math.max(1, all.size());
		List<JSONObject> contents = new ArrayList<JSONObject>();
		for (JSONObject ep : Catalogue.page(all, page, size)) {
			JSONObject o = J.o("contId", J.s(ep, "id"), "contName", J.s(ep, "name"), "shortName", J.s(ep, "shortName"),
					"orderType", J.s(ep, "orderType"), "resourceFrom", series.optString("resourceFrom", "0"),
					"playUrl", Catalogue.media(J.s(ep, "id"), 3), "imageUrl", Catalogue.image(J.s(ep, "id")));
			Catalogue.product(o, ep, J.s(series, "id"));
			contents.add(o);
		}
		JSONObject o = Catalogue.paging(J.o(), Catalogue.PAGES + "nodeContents.jsp?n=" + J.s(series, "id"), page, all.size(), size);
		J.put(o, "contents", contents);
		return o;
	}

	/** Items related to a video: the catalogue's list for it, else the other items of its node. */
	static void recommendData(Http h) throws Exception {
		String id = h.p("contid");
		JSONObject it = cat.item(id);
		if (it == null) {
			h.notFound("内容不存在");
			return;
		}
		List<JSONObject> all = new ArrayList<JSONObject>();
		JSONObject related = cat.raw.optJSONObject("related");
		if (related != null && related.has(id)) {
			for (String r : J.strings(related.optJSONArray(id))) {
				all.add(cat.item(r));
			}
		} else {
			for (JSONObject other : cat.contentsOf(J.s(it, "node"))) {
				if (!other.equals(it)) {
					all.add(other);
				}
			}
		}
		int page = h.pInt("page", 1);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject r : Catalogue.page(all, page, RELATED_PAGE)) {
			// the detail screen prefixes "detailContent.jsp?" itself, so contUrl is only the query
			list.add(J.put(cat.listItem(r), "contUrl", Catalogue.detailQuery(r)));
		}
		JSONObject o = Catalogue.paging(J.o(), Catalogue.PAGES + "recommendData.jsp?contid=" + id, page, all.size(), RELATED_PAGE);
		J.put(o, "recommendList", list);
		h.json(o);
	}

	/** Comments of an object (catalogue ones and those users wrote), newest first, paged by NextPage. */
	static void commentList(Http h) throws Exception {
		String objectId = h.p("objectId");
		JSONObject it = cat.item(objectId);
		List<JSONObject> all = new ArrayList<JSONObject>();
		JSONObject given = cat.raw.optJSONObject("comments");
		JSONArray rows = given == null ? null : given.optJSONArray(objectId);
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONArray r = rows.optJSONArray(i);
			all.add(J.o("id", "c" + objectId + "_" + i, "userId", "", "name", "", "sname", r.optString(0), "content", r.optString(1), "time", r.optString(2)));
		}
		all.addAll(data.comments(objectId));
		Collections.reverse(all); // equal times: the later comment first
		Collections.sort(all, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return J.s(b, "time").compareTo(J.s(a, "time"));
			}
		});
		int page = h.pInt("page", 1);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : Catalogue.page(all, page, COMMENT_PAGE)) {
			list.add(J.o("contId", objectId, "content", J.s(c, "content"), "createTime", J.s(c, "time"), "delUrl", "",
					"id", J.s(c, "id"), "ip", "127.0.0.1", "objectName", J.s(it, "name"),
					"pic", Catalogue.image("user" + J.s(c, "userId")), "sName", J.s(c, "sname"), "updateTime", J.s(c, "time"),
					"userId", J.s(c, "userId"), "userName", J.s(c, "name")));
		}
		String base = Catalogue.MSP + "commentList.msp?objectId=" + objectId + "&objectType=" + h.p("objectType");
		int pages = Catalogue.pageCount(all.size(), COMMENT_PAGE);
		h.json(J.o("resultCode", "1", "resultMsg", "", "count", all.size(), "isLastPage", page >= pages ? "1" : "0",
				"delUrl", "", "PrePage", page > 1 ? base + "&page=" + (page - 1) : "",
				"NextPage", page < pages ? base + "&page=" + (page + 1) : "", "commentList", list));
	}

	/** A logged-in user's comment on an object. */
	static void comment(Http h) throws Exception {
		JSONObject u = h.user();
		String objectId = h.p("objectId");
		if (u == null) {
			h.result(false, "请先登录");
		} else if (cat.item(objectId) == null) {
			h.result(false, "内容不存在");
		} else if (h.p("content").isEmpty()) {
			h.result(false, "评论内容不能为空");
		} else {
			data.comments(objectId).add(J.o("id", data.newId(), "userId", J.s(u, "userId"), "name", J.s(u, "name"),
					"sname", J.s(u, "sname"), "content", h.p("content"), "time", Catalogue.now()));
			h.result(true, "评论成功");
		}
	}

	/** Play address of a video or episode in quality 1..3 (and its other qualities, and the catalogue's ads); counts the play. */
	static void play(Http h) throws Exception {
		JSONObject it = cat.item(h.p("c"));
		if (it == null || "0".equals(Catalogue.type(it))) {
			h.notFound("内容不存在");
			return;
		}
		String id = J.s(it, "id");
		int q = Math.max(1, Math.min(3, h.pInt("quality", 3)));
		data.played(id);
		if ("ep".equals(Catalogue.type(it))) {
			data.played(J.s(it, "series"));
		}
		List<JSONObject> qualities = new ArrayList<JSONObject>();
		for (int k = 1; k <= 3; k++) {
			qualities.add(J.o("playUrl", playUrl(it, k), "isSelected", k == q ? "1" : "0", "quality", k, "qualityName", QUALITY_NAMES[k - 1]));
		}
		JSONObject o = J.o("playUrl", playUrl(it, q), "fromPf", "0", "contName", J.s(it, "name"),
				"isChapter", "ep".equals(Catalogue.type(it)) ? "1" : "0", "qualitys", qualities);
		JSONObject ads = cat.raw.optJSONObject("ads");
		for (String slot : new String[] { "prePlay", "pausePlay" }) {
			if (ads != null && ads.has(slot)) {
				J.put(o, slot, ad(ads.optJSONObject(slot), id));
			}
		}
		List<JSONObject> full = new ArrayList<JSONObject>();
		for (JSONObject a : J.objects(ads == null ? null : ads.optJSONArray("fullScreenAds"))) {
			full.add(ad(a, id));
		}
		J.put(o, "fullScreenAds", full);
		h.json(o);
	}

	static String playUrl(JSONObject it, int quality) {
		return Catalogue.isLive(it) ? Catalogue.liveStream(J.s(it, "id")) : Catalogue.media(J.s(it, "id"), quality);
	}

	/** An ad of the catalogue as the player reads it (image and link computed from its adId). */
	static JSONObject ad(JSONObject a, String contId) {
		String adId = J.s(a, "adId");
		return J.o("nodeId", "", "adId", adId, "adPos", J.s(a, "adPos"), "adRelationContentId", contId,
				"adText", J.s(a, "adText"), "adType", J.s(a, "adType"), "adUrl", HomeEndpoints.adPageUrl(adId),
				"startTime", "", "endTime", "", "name", J.s(a, "name"), "playUrl", J.s(a, "playUrl"),
				"showTime", a.optString("showTime", "5"), "image", Catalogue.image("ad" + adId));
	}

	/** Download addresses (quality mediaType) of the contents "c=id;id;..." for a logged-in user. */
	static void download(Http h) throws Exception {
		JSONObject u = h.user();
		if (u == null) {
			h.result(false, "请先登录");
			return;
		}
		int q = Math.max(1, Math.min(3, h.pInt("mediaType", 3)));
		List<JSONObject> list = new ArrayList<JSONObject>();
		long now = System.currentTimeMillis();
		for (String id : h.p("c").split(";")) {
			JSONObject it = cat.item(id.trim());
			if (it == null || "0".equals(Catalogue.type(it)) || Catalogue.isLive(it)) {
				continue;
			}
			String url = Catalogue.media(J.s(it, "id"), q);
			list.add(J.o("nodeId", it.has("series") ? J.s(it, "series") : J.s(it, "node"), "desc", J.s(it, "summary"),
					"address", url, "imageUrl", Catalogue.image(J.s(it, "id")), "contName", J.s(it, "name"),
					"today", Catalogue.day(now), "downloadUrl", url, "cacheFlag", "1",
					"cacheEt", Catalogue.day(now + 30L * 24 * 3600 * 1000), "contId", J.s(it, "id")));
			data.event("download", "userId", J.s(u, "userId"), "contId", J.s(it, "id"), "quality", q);
		}
		if (list.isEmpty()) {
			h.result(false, "没有可下载的内容");
			return;
		}
		h.json(J.o("resultCode", "1", "resultMsg", "已加入下载列表", "list", list));
	}

	/** Reported after an order through the pay SDK. */
	static void orderContRecord(Http h) throws Exception {
		JSONObject u = h.user();
		data.event("orderContRecord", "userId", u == null ? "" : J.s(u, "userId"));
		h.result(true, "ok");
	}

	/** A CIBN channel's sheet for four days (startTime/endTime "HH:mm", startDate "yyyy-MM-dd") and its stream. */
	static void cibnPrograms(Http h) throws Exception {
		JSONObject live = cat.item(h.p("n"));
		if (live == null || !Catalogue.isLive(live)) {
			h.notFound("频道不存在");
			return;
		}
		String id = J.s(live, "id");
		JSONObject o = J.o("nodeId", id, "name", J.s(live, "name"), "image", Catalogue.image(id),
				"day", Catalogue.day(System.currentTimeMillis()), "playUrl", Catalogue.liveStream(id));
		String[] days = { "beforeYesterday", "yesterday", "today", "tomorrow" };
		long now = System.currentTimeMillis();
		for (int d = 0; d < days.length; d++) {
			List<JSONObject> sheet = new ArrayList<JSONObject>();
			for (JSONObject p : cat.programmes(live, d - 2)) {
				long start = p.optLong("start"), end = p.optLong("end");
				boolean sameDay = Catalogue.day(start).equals(Catalogue.day(end));
				sheet.add(J.o("nodeId", id, "contId", J.s(p, "contId"), "name", J.s(p, "name"),
						"startTime", Catalogue.hhmm(start), "startDate", Catalogue.day(start),
						"endTime", sameDay ? Catalogue.hhmm(end) : "23:59",
						"liveFlag", end <= now ? "0" : start <= now ? "1" : "2"));
			}
			J.put(o, days[d], sheet);
		}
		h.json(o);
	}

	/**
	 * The programme sheet of a live channel (the pay SDK stand-in asks for it with the channel's
	 * productNodeId): {"programs":[{nodeId, contId, name, startTime, endTime}]}, times
	 * "yyyy-MM-dd HH:mm:ss", for today or today + day (-2..1).
	 */
	static void livingList(Http h) throws Exception {
		JSONObject live = cat.item(h.p("nodeId"));
		List<JSONObject> programs = new ArrayList<JSONObject>();
		if (live != null && "4".equals(Catalogue.type(live))) {
			for (JSONObject p : cat.programmes(live, Math.max(-2, Math.min(1, h.pInt("day", 0))))) {
				programs.add(J.o("nodeId", J.s(p, "nodeId"), "contId", J.s(p, "contId"), "name", J.s(p, "name"),
						"startTime", Catalogue.time(p.optLong("start")), "endTime", Catalogue.time(p.optLong("end"))));
			}
		}
		h.json(J.o("programs", programs));
	}
}
