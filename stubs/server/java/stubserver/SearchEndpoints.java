package stubserver;

import static stubserver.ContentServer.JSP;
import static stubserver.ContentServer.cat;
import static stubserver.ContentServer.data;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/** Content server stand-in. Search: hot keys (most searched first), works (films and series) and related videos for a keyword. */
final class SearchEndpoints {

	static final int PAGE_SIZE = 10;

	private SearchEndpoints() {
	}

	static void register() {
		ContentServer.on(JSP + "keyWordsData.jsp", SearchEndpoints::keyWords);
		ContentServer.on(JSP + "searchWorksData.jsp", SearchEndpoints::works);
		ContentServer.on(JSP + "searchRelatedData.jsp", SearchEndpoints::related);
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/** The catalogue's hot keys, those searched most often first. */
	static void keyWords(Http h) throws Exception {
		List<String> words = J.strings(cat.raw.optJSONArray("hotKeys"));
		final List<String> listed = new ArrayList<String>(words);
		Collections.sort(words, new Comparator<String>() {
			public int compare(String a, String b) {
				int d = count(b) - count(a);
				return d != 0 ? d : listed.indexOf(a) - listed.indexOf(b);
			}
		});
		List<JSONObject> keys = new ArrayList<JSONObject>();
		for (String w : words) {
			keys.add(J.o("word", w, "url", Catalogue.PAGES + "searchRelatedData.jsp?keyWord=" + enc(w) + "&orderType=0"));
		}
		h.json(J.o("keys", keys));
	}

	private static int count(String word) {
		Integer n = data.searches.get(word);
		return n == null ? 0 : n;
	}

	/** Films and series matching the keyword, newest first; a series carries its first episodes. */
	static void works(Http h) throws Exception {
		String kw = h.p("keyWord");
		int page = h.pInt("page", 1);
		int size = h.pInt("pageSize", PAGE_SIZE);
		if (page == 1 && !"1".equals(h.p("isAll"))) {
			data.searches.put(kw, count(kw) + 1);
		}
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject it : cat.items.values()) {
			String t = Catalogue.type(it);
			if (("0".equals(t) || "1".equals(t)) && Catalogue.matches(it, kw)) {
				all.add(it);
			}
		}
		cat.order(all, 0);
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject it : Catalogue.page(all, page, size)) {
			String id = J.s(it, "id");
			boolean series = "0".equals(Catalogue.type(it));
			JSONObject o = J.o("contId", id, "nodeId", series ? id : J.s(it, "node"), "contName", J.s(it, "name"),
					"creator", J.s(it, "director"), "actors", J.s(it, "actors"), "AREA", J.s(it, "area"),
					"contImage", Catalogue.image(id), "objType", Catalogue.type(it), "lookType", Catalogue.lookType(it));
			if (series) {
				List<JSONObject> eps = cat.episodes(it);
				List<JSONObject> tv = new ArrayList<JSONObject>();
				for (JSONObject ep : Catalogue.page(eps, 1, PAGE_SIZE)) {
					tv.add(J.o("contId", J.s(ep, "id"), "contName", J.s(ep, "name"),
							"productId", Catalogue.isFree(ep) ? "" : "PRD" + id, "orderType", J.s(ep, "orderType"),
							"playUrl", Catalogue.media(J.s(ep, "id"), 3)));
				}
				JSONObject list = Catalogue.paging(J.o(), Catalogue.PAGES + "nodeContents.jsp?n=" + id, 1, eps.size(), PAGE_SIZE);
				J.put(o, "tvNumberList", J.put(list, "contents", tv));
			}
			result.add(o);
		}
		String base = Catalogue.PAGES + "searchWorksData.jsp?keyWord=" + enc(kw) + ("1".equals(h.p("isAll")) ? "&isAll=1" : "")
				+ "&pageSize=" + size;
		JSONObject o = Catalogue.paging(J.o("count", all.size()), base, page, all.size(), size);
		J.put(o, "searchResult", result);
		h.json(o);
	}

	/** Videos, films and series matching the keyword in the asked order (0 newest, 2 most watched, 3 best scored). */
	static void related(Http h) throws Exception {
		String kw = h.p("keyWord");
		int page = h.pInt("page", 1);
		int order = h.pInt("orderType", 0);
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject it : cat.items.values()) {
			String t = Catalogue.type(it);
			if (("0".equals(t) || Catalogue.isSingle(it)) && Catalogue.matches(it, kw)) {
				all.add(it);
			}
		}
		cat.order(all, order);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject it : Catalogue.page(all, page, PAGE_SIZE)) {
			JSONObject full = cat.listItem(it);
			list.add(J.o("contId", J.s(full, "contId"), "contName", J.s(full, "contName"), "commentNum", J.s(full, "commentNum"),
					"filmLength", J.s(full, "filmLength"), "contImage", J.s(full, "contImage"),
					"contUrl", Catalogue.detailQuery(it), "objType", J.s(full, "objType"),
					"contSummary", J.s(full, "contSummary"), "lookType", J.s(full, "lookType")));
		}
		String base = Catalogue.PAGES + "searchRelatedData.jsp?keyWord=" + enc(kw) + "&orderType=" + order;
		JSONObject o = Catalogue.paging(J.o("count", all.size()), base, page, all.size(), PAGE_SIZE);
		J.put(o, "relatedResourceList", list);
		h.json(o);
	}
}
