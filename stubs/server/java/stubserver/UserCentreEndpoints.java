package stubserver;

import static stubserver.ContentServer.MSP;
import static stubserver.ContentServer.cat;
import static stubserver.ContentServer.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/** Content server stand-in. The user centre: favourites and play history of the session's user, order cancellations. */
final class UserCentreEndpoints {

	static final int PAGE_SIZE = 10;

	private UserCentreEndpoints() {
	}

	static void register() {
		ContentServer.on(MSP + "isFavorite.msp", UserCentreEndpoints::isFavorite);
		ContentServer.on(MSP + "addFavorite.msp", UserCentreEndpoints::addFavorite);
		ContentServer.on(MSP + "deleteFavorite.msp", UserCentreEndpoints::deleteFavorite);
		ContentServer.on(MSP + "getFavoriteList.msp", UserCentreEndpoints::favoriteList);
		ContentServer.on(MSP + "playHistory.msp", UserCentreEndpoints::playHistory);
		ContentServer.on(MSP + "myHistory.msp", UserCentreEndpoints::myHistory);
		ContentServer.on(MSP + "removeHistory.msp", UserCentreEndpoints::removeHistory);
		ContentServer.on(MSP + "unsubscribeContRecord.msp", UserCentreEndpoints::unsubscribe);
	}

	private static JSONObject favourite(JSONObject u, String objectId) {
		for (JSONObject f : UserData.listOf(data.favourites, J.s(u, "userId"))) {
			if (J.s(f, "objectId").equals(objectId)) {
				return f;
			}
		}
		return null;
	}

	/** resultCode "1" when the session's user has the object among the favourites. */
	static void isFavorite(Http h) throws Exception {
		JSONObject u = h.user();
		if (u == null) {
			h.result(false, "请先登录");
		} else {
			boolean fav = favourite(u, h.p("objectId")) != null;
			h.result(fav, fav ? "已收藏" : "未收藏");
		}
	}

	static void addFavorite(Http h) throws Exception {
		JSONObject u = h.user();
		String objectId = h.p("objectId");
		if (u == null) {
			h.result(false, "请先登录");
		} else if (cat.item(objectId) == null) {
			h.result(false, "内容不存在");
		} else if (favourite(u, objectId) != null) {
			h.result(true, "已经收藏过了");
		} else {
			UserData.listOf(data.favourites, J.s(u, "userId")).add(J.o("id", data.newId(), "objectId", objectId,
					"objectType", h.p("objectType"), "time", Catalogue.now()));
			h.result(true, "收藏成功");
		}
	}

	static void deleteFavorite(Http h) throws Exception {
		JSONObject u = h.user();
		JSONObject f = u == null ? null : favourite(u, h.p("objectId"));
		if (u == null) {
			h.result(false, "请先登录");
		} else if (f == null) {
			h.result(false, "没有收藏该内容");
		} else {
			UserData.listOf(data.favourites, J.s(u, "userId")).remove(f);
			h.result(true, "取消收藏成功");
		}
	}

	/** The user's favourites, newest first, paged by NextPage; nodeName and status are what the list shows for series and live channels. */
	static void favoriteList(Http h) throws Exception {
		JSONObject u = h.user();
		List<JSONObject> all = u == null ? new ArrayList<JSONObject>()
				: new ArrayList<JSONObject>(UserData.listOf(data.favourites, J.s(u, "userId")));
		Collections.reverse(all);
		int page = h.pInt("page", 1);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject f : Catalogue.page(all, page, PAGE_SIZE)) {
			JSONObject it = cat.item(J.s(f, "objectId"));
			String id = J.s(it, "id");
			boolean series = "0".equals(Catalogue.type(it));
			list.add(J.o("createTime", J.s(f, "time"), "contHtml", "", "publishTime", J.s(it, "publishTime"),
					"nodeName", Catalogue.isSingle(it) ? "" : J.s(it, "name"), "contImage", Catalogue.image(id),
					"delUrl", Catalogue.MSP + "deleteFavorite.msp?objectId=" + id + "&objectType=" + J.s(f, "objectType") + "&deleteType=1",
					"id", J.s(f, "id"), "author", J.s(it, "director"), "nodeId", Catalogue.isSingle(it) ? J.s(it, "node") : id,
					"times", cat.playTimes(it), "contName", J.s(it, "name"), "isFree", Catalogue.isFree(it) ? "1" : "0",
					"userId", J.s(u, "userId"), "contUrl", Catalogue.detailUrl(it), "contDesc", J.s(it, "summary"),
					"objectType", J.s(f, "objectType"), "contId", id,
					"status", series ? "共" + it.optInt("episodes") + (it.has("epName") ? J.s(it, "epName") : "集")
							: Catalogue.isLive(it) ? "直播" : "1", "lookType", Catalogue.lookType(it), "online", "1"));
		}
		JSONObject o = pageFields(u, all.size(), page, list.size(), "getFavoriteList.msp");
		J.put(o, "favoritesList", list);
		h.json(o);
	}

	/** resultCode (0 when nobody is logged in), isLastPage, count, PrePage and NextPage of a user list. */
	private static JSONObject pageFields(JSONObject u, int total, int page, int onPage, String endpoint) {
		int pages = Catalogue.pageCount(total, PAGE_SIZE);
		String base = Catalogue.MSP + endpoint + "?";
		return J.o("resultCode", u == null ? "0" : "1", "resultMsg", u == null ? "请先登录" : "",
				"isLastPage", page >= pages ? "1" : "0", "allCount", total, "count", onPage,
				"PrePage", page > 1 ? base + "page=" + (page - 1) : "", "NextPage", page < pages ? base + "page=" + (page + 1) : "");
	}

	/** Records where the user stopped watching (endTime of totalTime seconds) a video or episode. */
	static void playHistory(Http h) throws Exception {
		JSONObject u = h.user();
		JSONObject it = cat.item(h.p("objectId"));
		if (u == null) {
			h.result(false, "请先登录");
			return;
		}
		if (it == null) {
			h.result(false, "内容不存在");
			return;
		}
		List<JSONObject> records = UserData.listOf(data.history, J.s(u, "userId"));
		JSONObject r = null;
		for (JSONObject old : records) {
			if (J.s(old, "objectId").equals(J.s(it, "id"))) {
				r = old;
			}
		}
		if (r == null) {
			r = J.o("id", data.newId(), "objectId", J.s(it, "id"), "createTime", Catalogue.now());
		} else {
			records.remove(r);
		}
		J.put(r, "objectType", h.p("objectType"));
		J.put(r, "currTime", h.pInt("endTime", 0));
		J.put(r, "totalTime", h.pInt("totalTime", 0));
		J.put(r, "updateTime", Catalogue.now());
		records.add(r);
		h.result(true, "ok");
	}

	/** The user's play history, last watched first; hwId "1" marks today's records. */
	static void myHistory(Http h) throws Exception {
		JSONObject u = h.user();
		List<JSONObject> all = u == null ? new ArrayList<JSONObject>()
				: new ArrayList<JSONObject>(UserData.listOf(data.history, J.s(u, "userId")));
		Collections.reverse(all);
		int page = h.pInt("page", 1);
		String today = Catalogue.day(System.currentTimeMillis());
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject r : Catalogue.page(all, page, PAGE_SIZE)) {
			JSONObject it = cat.item(J.s(r, "objectId"));
			JSONObject shown = "ep".equals(Catalogue.type(it)) ? cat.seriesOf(it) : it;
			list.add(J.o("contId", J.s(it, "id"), "contName", J.s(it, "name"), "createTime", J.s(r, "createTime"),
					"currTime", J.s(r, "currTime"), "hwId", J.s(r, "updateTime").startsWith(today) ? "1" : "0",
					"id", J.s(r, "id"), "ip", "127.0.0.1", "isLive", "0", "mobile", J.s(u, "mobile"),
					"nodeId", Catalogue.isSingle(shown) ? J.s(shown, "node") : J.s(shown, "id"), "objectId", J.s(it, "id"),
					"objectType", J.s(r, "objectType"), "platform", "android", "playType", "1",
					"totalTime", J.s(r, "totalTime"), "udid", "", "updateTime", J.s(r, "updateTime"), "userId", J.s(u, "userId"),
					"lookType", Catalogue.lookType(shown), "contUrl", Catalogue.detailUrl(shown)));
		}
		JSONObject o = pageFields(u, all.size(), page, list.size(), "myHistory.msp");
		J.put(o, "delUrl", Catalogue.MSP + "removeHistory.msp?isAll=1");
		J.put(o, "playHistorys", list);
		h.json(o);
	}

	/** Removes history records: historyIds=id[,id...] or isAll=1. */
	static void removeHistory(Http h) throws Exception {
		JSONObject u = h.user();
		if (u == null) {
			h.result(false, "请先登录");
			return;
		}
		List<JSONObject> records = UserData.listOf(data.history, J.s(u, "userId"));
		if ("1".equals(h.p("isAll"))) {
			records.clear();
		} else {
			List<String> ids = Arrays.asList(h.p("historyIds").split(","));
			for (Iterator<JSONObject> i = records.iterator(); i.hasNext();) {
				if (ids.contains(J.s(i.next(), "id"))) {
					i.remove();
				}
			}
		}
		h.result(true, "删除成功");
	}

	/** Reported when the user cancels an order in the user centre. */
	static void unsubscribe(Http h) throws Exception {
		JSONObject u = h.user();
		data.event("unsubscribeContRecord", "userId", u == null ? "" : J.s(u, "userId"));
		h.result(true, "ok");
	}
}
