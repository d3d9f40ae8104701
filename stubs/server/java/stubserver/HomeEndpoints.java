package stubserver;

import static stubserver.ContentServer.JSP;
import static stubserver.ContentServer.MSP;
import static stubserver.ContentServer.cat;
import static stubserver.ContentServer.data;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Content server stand-in. Start and home screens: update check, splash ad, home page, columns and content lists, ad clicks. */
final class HomeEndpoints {

	static final int PAGE_SIZE = 8;

	private HomeEndpoints() {
	}

	static void register() {
		ContentServer.on(MSP + "update.msp", HomeEndpoints::update);
		ContentServer.on(JSP + "loading.jsp", HomeEndpoints::loading);
		ContentServer.on(JSP + "home.jsp", HomeEndpoints::home);
		ContentServer.on(JSP + "index.jsp", HomeEndpoints::index);
		ContentServer.on(JSP + "childNode.jsp", HomeEndpoints::childNode);
		ContentServer.on(JSP + "contentList.jsp", HomeEndpoints::contentList);
		ContentServer.on(MSP + "adClick.msp", HomeEndpoints::adClick);
		ContentServer.on(JSP + "adPage.jsp", HomeEndpoints::adPage);
	}

	/** The newest version; the APK URL carries a query (the splash screen cuts the file name at "?"). */
	static void update(Http h) throws Exception {
		JSONObject u = cat.raw.optJSONObject("update");
		String version = J.s(u, "version");
		h.json(J.o("resultCode", "1", "resultMsg", J.s(u, "resultMsg"), "flag", J.s(u, "flag"), "version", version,
				"downloadUrl", Catalogue.BASE + "publish/apk/peoplevideo_" + version + ".apk?ver=" + version));
	}

	/** The splash ad: image, time window (yyyy-MM-dd HH:mm:ss) and seconds to show. */
	static void loading(Http h) throws Exception {
		JSONObject l = cat.raw.optJSONObject("loading");
		h.json(J.o("name", J.s(l, "name"), "nodeId", J.s(l, "nodeId"), "startTime", J.s(l, "startTime"),
				"endTime", J.s(l, "endTime"), "showTime", J.s(l, "showTime"), "image", Catalogue.image("loading" + J.s(l, "adId")),
				"adUrl", adPageUrl(J.s(l, "adId")), "adId", J.s(l, "adId"), "adText", J.s(l, "adText"), "adPos", J.s(l, "adPos")));
	}

	/** Banner (headList), recommendation groups (their newest/most watched/best items) and the app store links. */
	static void home(Http h) throws Exception {
		JSONObject home = cat.raw.optJSONObject("home");
		List<JSONObject> head = new ArrayList<JSONObject>();
		JSONArray banner = home.optJSONArray("banner");
		for (int i = 0; i < banner.length(); i++) {
			JSONObject ad = banner.optJSONObject(i);
			if (ad != null) {
				String adId = J.s(ad, "ad");
				head.add(J.o("contId", adId, "contName", J.s(ad, "name"), "publishTime", "", "objType", "3",
						"contImage", Catalogue.image("ad" + adId), "contUrl", adPageUrl(adId), "lookType", "1",
						"adPos", J.s(ad, "adPos"), "adId", adId));
			} else {
				JSONObject it = cat.item(banner.optString(i));
				head.add(J.o("contId", J.s(it, "id"), "contName", J.s(it, "name"), "publishTime", J.s(it, "publishTime"),
						"objType", Catalogue.type(it), "contImage", Catalogue.image(J.s(it, "id")),
						"contUrl", Catalogue.detailUrl(it), "lookType", Catalogue.lookType(it), "adPos", "", "adId", ""));
			}
		}
		List<JSONObject> groups = new ArrayList<JSONObject>();
		for (JSONObject g : J.objects(home.optJSONArray("groups"))) {
			String nodeId = J.s(g, "node");
			JSONObject node = cat.nodes.get(nodeId);
			List<JSONObject> items = cat.contentsOf(nodeId);
			cat.order(items, g.optInt("order", 0));
			List<JSONObject> contents = new ArrayList<JSONObject>();
			for (JSONObject it : Catalogue.page(items, 1, g.optInt("count", 6))) {
				contents.add(cat.listItem(it));
			}
			groups.add(J.o("name", J.s(g, "name"), "nodeId", nodeId, "nickName", node.has("nickName") ? J.s(node, "nickName") : J.s(node, "name"),
					"image", Catalogue.image("node" + nodeId), "nodeUrl", Catalogue.nodeUrl(cat.topOf.get(nodeId)),
					"moreUrl", Catalogue.PAGES + "contentList.jsp?n=" + nodeId + "&lookType=" + J.s(g, "lookType") + "&isMobile=0",
					"objType", "1", "lookType", J.s(g, "lookType"), "contents", contents));
		}
		h.json(J.o("appListUrl", Catalogue.PAGES + "appList.jsp?type=app", "appListNum", storeSize("app"),
				"gameListUrl", Catalogue.PAGES + "appList.jsp?type=game", "gameListNum", storeSize("game"),
				"headList", head, "recommendList", groups));
	}

	/** How many apps a store (app or game) offers: the red "new" dot shows when this changes. */
	static int storeSize(String type) {
		Set<String> ids = new LinkedHashSet<String>();
		JSONObject store = cat.raw.optJSONObject("store").optJSONObject(type);
		for (JSONObject tab : J.objects(store.optJSONArray("tabs"))) {
			ids.addAll(J.strings(tab.optJSONArray("apps")));
		}
		return ids.size();
	}

	/** The columns (top-level nodes). */
	static void index(Http h) throws Exception {
		List<JSONObject> nodes = new ArrayList<JSONObject>();
		for (JSONObject col : cat.columns) {
			String id = J.s(col, "nodeId");
			nodes.add(J.o("name", J.s(col, "name"), "nodeId", id, "nickName", J.s(col, "nickName"),
					"image", Catalogue.image("node" + id), "nodeUrl", Catalogue.nodeUrl(id)));
		}
		h.json(J.o("nodes", nodes));
	}

	/**
	 * All columns with their sub-columns; selectNodeId is the column of node n. The columns keep
	 * their cyclic order but start after n's column, which comes last: the sub-column screen finds
	 * it by selectNodeId, the channel pages (RecommendFragment, OriginalFragment) read the
	 * sub-columns of the last column listed.
	 */
	static void childNode(Http h) throws Exception {
		String top = cat.topOf.get(h.p("n"));
		if (top == null) {
			h.notFound("栏目不存在");
			return;
		}
		List<JSONObject> columns = new ArrayList<JSONObject>(cat.columns);
		while (!J.s(columns.get(columns.size() - 1), "nodeId").equals(top)) {
			columns.add(columns.remove(0));
		}
		List<JSONObject> nodeList = new ArrayList<JSONObject>();
		for (JSONObject col : columns) {
			String id = J.s(col, "nodeId");
			List<JSONObject> children = new ArrayList<JSONObject>();
			for (JSONObject child : J.objects(col.optJSONArray("children"))) {
				String cid = J.s(child, "nodeId");
				children.add(J.o("name", J.s(child, "name"), "nodeId", cid, "lookType", J.s(child, "lookType"),
						"image", Catalogue.image("node" + cid), "nodeUrl", Catalogue.contentListUrl(child)));
			}
			nodeList.add(J.o("name", J.s(col, "name"), "nodeId", id, "nickName", J.s(col, "nickName"),
					"clickedImage", Catalogue.image("node" + id + "_on"), "image", Catalogue.image("node" + id),
					"nodeUrl", Catalogue.nodeUrl(id), "childNodeList", children));
		}
		h.json(J.o("selectNodeId", top, "nodeList", nodeList));
	}

	/** One page of a node's contents in the asked order (order: 0 newest, 2 most watched, 3 best scored, else as listed). */
	static void contentList(Http h) throws Exception {
		String n = h.p("n");
		JSONObject node = cat.nodes.get(n);
		if (node == null) {
			h.notFound("栏目不存在");
			return;
		}
		List<JSONObject> all = cat.contentsOf(n);
		cat.order(all, h.pInt("order", 0));
		int size = h.pInt("pageSize", PAGE_SIZE);
		int page = h.pInt("page", 1);
		String base = Catalogue.PAGES + "contentList.jsp?n=" + n + "&lookType=" + (node.has("lookType") ? J.s(node, "lookType") : "1")
				+ "&isMobile=0" + (h.p("pageSize").isEmpty() ? "" : "&pageSize=" + size);
		List<JSONObject> contents = new ArrayList<JSONObject>();
		for (JSONObject it : Catalogue.page(all, page, size)) {
			contents.add(cat.listItem(it));
		}
		JSONObject o = Catalogue.paging(J.o(), base, page, all.size(), size);
		J.put(o, "contents", contents);
		h.json(o);
	}

	static void adClick(Http h) throws Exception {
		data.event("adClick", "adPos", h.p("adPos"), "adId", h.p("adId"), "c", h.p("c"));
		h.result(true, "ok");
	}

	static String adPageUrl(String adId) {
		return Catalogue.PAGES + "adPage.jsp?adId=" + adId;
	}

	/** The page an ad links to. */
	static void adPage(Http h) throws Exception {
		h.html("<html><head><meta charset=\"UTF-8\"><title>活动</title></head><body><h3>活动页面</h3><p>广告编号 "
				+ h.p("adId").replaceAll("[^0-9A-Za-z]", "") + "</p></body></html>");
	}
}
