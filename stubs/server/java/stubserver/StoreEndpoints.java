package stubserver;

import static stubserver.ContentServer.JSP;
import static stubserver.ContentServer.MSP;
import static stubserver.ContentServer.cat;
import static stubserver.ContentServer.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/** Content server stand-in. The app and game store: tabs, paged lists with a banner, app details, and the open/install/download reports. */
final class StoreEndpoints {

	static final int PAGE_SIZE = 5;
	static final int BANNER_SIZE = 3;

	private StoreEndpoints() {
	}

	static void register() {
		ContentServer.on(JSP + "appList.jsp", StoreEndpoints::appList);
		ContentServer.on(JSP + "appNode.jsp", StoreEndpoints::appNode);
		ContentServer.on(JSP + "appDetail.jsp", StoreEndpoints::appDetail);
		for (final String report : new String[] { "activeApp", "installApp", "downloadApp" }) {
			ContentServer.on(MSP + report + ".msp", new ContentServer.Handler() {
				public void handle(Http h) throws Exception {
					report(h, report);
				}
			});
		}
	}

	static String size(long bytes) {
		return bytes >= 1024 * 1024 ? String.format(Locale.ROOT, "%.1fM", bytes / 1048576.0) : (bytes + 1023) / 1024 + "K";
	}

	static JSONObject appItem(JSONObject app) {
		String id = J.s(app, "contId");
		return J.o("contId", id, "name", J.s(app, "name"), "url", Catalogue.PAGES + "appDetail.jsp?c=" + id,
				"companyName", J.s(app, "companyName"), "description", J.s(app, "description"),
				"downloadUrl", Catalogue.apk(app), "bigPic", Catalogue.image("appbig" + id), "pic", Catalogue.image("app" + id),
				"apkName", J.s(app, "package"), "size", size(app.optLong("bytes")), "version", J.s(app, "version"));
	}

	private static JSONObject store(Http h) {
		JSONObject stores = cat.raw.optJSONObject("store");
		return stores == null ? null : stores.optJSONObject(h.p("type"));
	}

	/** A store's tabs (type=app or game) and the apps it recommends in its pop-up. */
	static void appList(Http h) throws Exception {
		JSONObject store = store(h);
		if (store == null) {
			h.notFound("没有这个应用商店");
			return;
		}
		List<JSONObject> tabs = new ArrayList<JSONObject>();
		for (JSONObject tab : J.objects(store.optJSONArray("tabs"))) {
			tabs.add(J.o("name", J.s(tab, "name"), "nodeId", J.s(tab, "nodeId"),
					"url", Catalogue.PAGES + "appNode.jsp?n=" + J.s(tab, "nodeId")));
		}
		List<JSONObject> recommend = new ArrayList<JSONObject>();
		for (String id : J.strings(store.optJSONArray("recommend"))) {
			recommend.add(appItem(cat.apps.get(id)));
		}
		h.json(J.o("nodeList", tabs, "recommendList", recommend));
	}

	/** One page of a tab's apps; the banner shows the tab's best scored apps. */
	static void appNode(Http h) throws Exception {
		JSONObject tab = null;
		for (String type : new String[] { "app", "game" }) {
			for (JSONObject t : J.objects(cat.raw.optJSONObject("store").optJSONObject(type).optJSONArray("tabs"))) {
				if (J.s(t, "nodeId").equals(h.p("n"))) {
					tab = t;
				}
			}
		}
		if (tab == null) {
			h.notFound("没有这个分类");
			return;
		}
		List<JSONObject> apps = new ArrayList<JSONObject>();
		for (String id : J.strings(tab.optJSONArray("apps"))) {
			apps.add(cat.apps.get(id));
		}
		List<JSONObject> best = new ArrayList<JSONObject>(apps);
		Collections.sort(best, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(b.optDouble("score"), a.optDouble("score"));
			}
		});
		List<JSONObject> banner = new ArrayList<JSONObject>();
		for (JSONObject app : Catalogue.page(best, 1, BANNER_SIZE)) {
			banner.add(appItem(app));
		}
		int page = h.pInt("page", 1);
		List<JSONObject> contents = new ArrayList<JSONObject>();
		StringBuilder ids = new StringBuilder();
		for (JSONObject app : Catalogue.page(apps, page, PAGE_SIZE)) {
			contents.add(appItem(app));
			ids.append(ids.length() == 0 ? "" : ",").append(J.s(app, "contId"));
		}
		JSONObject o = Catalogue.paging(J.o("recommends", banner, "contents", contents,
				"pageMax", Catalogue.pageCount(apps.size(), PAGE_SIZE), "contIds", ids.toString()),
				Catalogue.PAGES + "appNode.jsp?n=" + J.s(tab, "nodeId"), page, apps.size(), PAGE_SIZE);
		h.json(o);
	}

	/** An app's details with three screenshots. */
	static void appDetail(Http h) throws Exception {
		JSONObject app = cat.apps.get(h.p("c"));
		if (app == null) {
			h.notFound("应用不存在");
			return;
		}
		String id = J.s(app, "contId");
		List<JSONObject> images = new ArrayList<JSONObject>();
		for (int k = 1; k <= 3; k++) {
			images.add(J.o("url", Catalogue.image("app" + id + "_s" + k), "name", "截图" + k, "desc", J.s(app, "name") + "截图" + k,
					"tags", J.s(app, "category"), "width", "480", "height", "800"));
		}
		JSONObject content = J.o("contId", id, "name", J.s(app, "name"), "score", J.s(app, "score"),
				"size", size(app.optLong("bytes")), "companyName", J.s(app, "companyName"), "description", J.s(app, "description"),
				"remark", "版本" + J.s(app, "version") + "，" + J.s(app, "updateTime") + "更新", "androidUrl", Catalogue.apk(app),
				"apkName", J.s(app, "package"), "iosUrl", "", "itunesId", "", "updateTime", J.s(app, "updateTime"),
				"pic", Catalogue.image("app" + id), "category", J.s(app, "category"), "version", J.s(app, "version"), "images", images);
		h.json(J.o("resultCode", "1", "resultMsg", "", "systemTime", Catalogue.now(), "content", content));
	}

	/**
	 * A store app's APK bytes at the catalogue's store.apkBytesPerSecond (0 or absent: at once), the
	 * way a phone's network would bring them, so a download can be watched and paused midway.
	 */
	static Http.Body paced(final Http.Body body) {
		final long rate = cat.raw.optJSONObject("store").optLong("apkBytesPerSecond", 0);
		if (rate <= 0) {
			return body;
		}
		return new Http.Body() {
			public long length() {
				return body.length();
			}

			public void read(long pos, byte[] buf, int len) {
				try {
					Thread.sleep(len * 1000L / rate);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				body.read(pos, buf, len);
			}
		};
	}

	/** activeApp / installApp / downloadApp with c=contId[,contId...]: recorded per app. */
	static void report(Http h, String kind) throws Exception {
		JSONObject u = h.user();
		for (String id : h.p("c").split(",")) {
			if (cat.apps.containsKey(id.trim())) {
				data.event(kind, "contId", id.trim(), "userId", u == null ? "" : J.s(u, "userId"));
			}
		}
		h.result(true, "ok");
	}
}
