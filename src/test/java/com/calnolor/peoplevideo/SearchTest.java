/*
 * Works the search screen under Robolectric the way a user does, reading most expectations from
 * the same server endpoints the app queries, so the tests follow what the catalogue holds. The
 * user-step helpers launch SearchActivity through a Host, type and submit keywords, and wait for
 * the progress dialog and the result panes. The server helpers fetch the hot key, works and
 * related-result JSON directly and pull names out of its arrays. Lists are read by unwrapping
 * their header adapters, and searchRequests counts search calls in the server's log to show when
 * nothing was asked.
 */
package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SearchActivity;
import com.welritra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import stubserver.ContentServer;

/** Search: SearchActivity against the content server, the way a user works it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

	/**
	 * Base of the search pages on the server; the helpers append a page name and its query.
	 */
	static final String JSP = "http://video-server.example/clt/pages/clt/rmsx/";
	/** Upper bound of a wait (it ends as soon as its condition holds); the first screen in a sandbox loads slowly on a busy machine. */
	static final long WAIT = 60000;

	/**
	 * Both are set by open, or by a test itself, and read by the helper methods, so each test sets
	 * them before using any helper.
	 */
	Host host;
	SearchActivity a;

	// ---- the user's steps ----

	SearchActivity open() {
		host = new Host();
		a = host.launch(SearchActivity.class, new Intent());
		GridView grid = (GridView) a.findViewById(R.id.seach_hot_key_grid_view);
		// The screen counts as ready once the hot key grid has at least one cell.
		assertTrue("hot keys shown", host.runUntil(WAIT, () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
		return a;
	}

	/** Types the keyword, taps 搜索 and waits until the progress dialog is gone. */
	void search(String kw) {
		// The expected works count is read from the server before typing, so the wait below ends
		// only when this keyword's label replaces an earlier search's; e.g. after 山间信使, searching
		// 剧 waits until the label reads 全部作品(5).
		String all = "全部作品(" + serverCount(kw) + ")";
		((EditText) a.findViewById(R.id.search_edit_text)).setText(kw);
		a.findViewById(R.id.search_button).performClick();
		assertTrue("search done", host.runUntil(WAIT, () -> !dialogShowing() && a.findViewById(R.id.search_detail_linear_layout).isShown()
				&& all.equals(text(R.id.all_video_text_view))));
		// A further 300 ms after the panel settles, before the tests read it.
		host.run(300);
	}

	static boolean dialogShowing() {
		// Only the latest dialog is checked; null means none was ever shown, which counts as not
		// showing.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	ListView list(int id) {
		return (ListView) a.findViewById(id);
	}

	/** The list's own rows (no header or footer), each row's visible texts flattened. */
	static List<String> rows(ListView l) {
		List<String> out = new ArrayList<String>();
		// Unwrapping the HeaderViewListAdapter skips the header and footer rows; getView with a
		// null convertView builds each row fresh, so the result does not depend on which rows are
		// on screen.
		ListAdapter wrapped = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < wrapped.getCount(); i++) {
			out.addAll(Host.texts(wrapped.getView(i, null, l)));
		}
		return out;
	}

	/** The works header above the related results (added after the list's own pull header). */
	View head() {
		ListView l = list(R.id.search_detail_xlist_view);
		// Position 0 is the list's pull header, so the works header is the adapter's item 1.
		return l.getAdapter().getView(1, null, l);
	}

	void clickFooter(ListView l) {
		ListAdapter ad = l.getAdapter();
		// The footer sits at the adapter's last position; clicking it asks for the next page.
		ad.getView(ad.getCount() - 1, null, l).performClick();
	}

	void back() {
		// A full key press, down then up, as the back key sends it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	// ---- what the server holds ----

	static JSONObject get(String url) {
		try {
			InputStream in = new URL(url).openStream();
			// The \A delimiter makes next() return the whole stream as one token; any failure, an
			// empty body included, surfaces as a RuntimeException, so callers, lambdas among them,
			// need no throws clause.
			String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return new JSONObject(s);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String enc(String s) {
		try {
			// A keyword such as 100% goes out as 100%25.
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static List<String> names(JSONObject o, String key, String field) {
		List<String> out = new ArrayList<String>();
		JSONArray arr = o.optJSONArray(key);
		// A missing key gives an empty list; a missing field in an element gives an empty string.
		for (int i = 0; arr != null && i < arr.length(); i++) {
			out.add(arr.optJSONObject(i).optString(field));
		}
		return out;
	}

	/**
	 * orderType as the sort test pairs it with the buttons: 0 newest, 2 most watched, 3 highest
	 * score.
	 */
	static JSONObject related(String kw, int order, int page) {
		return get(JSP + "searchRelatedData.jsp?keyWord=" + enc(kw) + "&orderType=" + order + "&page=" + page);
	}

	static JSONObject works(String kw, int page) {
		return get(JSP + "searchWorksData.jsp?keyWord=" + enc(kw) + "&isAll=1&page=" + page);
	}

	static String serverCount(String kw) {
		// Page 1 of the works query supplies the n shown in 全部作品(n).
		return works(kw, 1).optString("count");
	}

	static long searchRequests() {
		// Counts both search pages over the whole log; tests compare a value taken before and
		// after an action.
		return ContentServer.requestLog().stream().filter(l -> l.contains("searchWorksData") || l.contains("searchRelatedData")).count();
	}

	// ---- jobs ----

	/** The home screen's search button opens SearchActivity, whose hot keys are the server's. */
	@Test
	public void homeSearchButtonOpensSearchWithHotKeys() {
		host = new Host();
		Activity main = host.launch(MainActivity.class, new Intent());
		// Waits until the home tab has the search button, since the first screen may load slowly.
		assertTrue("home tab shown", host.runUntil(WAIT, () -> main.findViewById(R.id.tvSearch) != null));
		main.findViewById(R.id.tvSearch).performClick();
		assertTrue(host.runUntil(WAIT, () -> host.top() instanceof SearchActivity));
		a = (SearchActivity) host.top();
		GridView grid = (GridView) a.findViewById(R.id.seach_hot_key_grid_view);
		assertTrue(host.runUntil(WAIT, () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			shown.addAll(Host.texts(grid.getAdapter().getView(i, null, grid)));
		}
		// The grid's texts in order must equal the server's keys, word by word.
		assertEquals(names(get(JSP + "keyWordsData.jsp"), "keys", "word"), shown);
		assertTrue(shown.contains("纪录片"));
		assertTrue(a.findViewById(R.id.search_hot_key_linear_layout).isShown());
	}

	/** Tapping a hot key puts it in the box and searches it. */
	@Test
	public void tappingHotKeySearchesIt() {
		open();
		GridView grid = (GridView) a.findViewById(R.id.seach_hot_key_grid_view);
		// Cell 3 is built fresh and its label clicked, so the grid needs at least four hot keys.
		View cell = grid.getAdapter().getView(3, null, grid);
		String word = ((TextView) cell.findViewById(R.id.searchkey)).getText().toString();
		cell.findViewById(R.id.searchkey).performClick();
		assertTrue(host.runUntil(WAIT, () -> !dialogShowing() && a.findViewById(R.id.search_detail_linear_layout).isShown()));
		assertEquals(word, text(R.id.search_edit_text));
		// The header count comes from the related query with order 0 and page 1, the default a hot
		// key search asks for.
		assertEquals("共找到" + related(word, 0, 1).optString("count") + "个结果", ((TextView) head().findViewById(R.id.find_video_count_text_view)).getText().toString());
		assertFalse(a.findViewById(R.id.search_hot_key_linear_layout).isShown());
	}

	/**
	 * S3: two keywords give their own works header and related list from the catalogue; a series
	 * shows its episode slots even after a film's header hid them.
	 */
	@Test
	public void keywordsShowTheirOwnWorksAndRelatedResults() {
		open();
		search("山间信使");
		assertEquals(Arrays.asList("山间信使", "李青 张岚", "中国大陆", "播放"), Host.texts(head().findViewById(R.id.video_head_part_one)));
		// A film fills only part one (name, cast, region and 播放), with no episode slots.
		assertEquals(View.GONE, head().findViewById(R.id.video_head_part_two).getVisibility());
		assertEquals(names(related("山间信使", 0, 1), "relatedResourceList", "contName"), rows(list(R.id.search_detail_xlist_view)));

		search("剧");
		assertEquals("全部作品(5)", text(R.id.all_video_text_view));
		List<String> top2 = names(works("剧", 1), "searchResult", "contName").subList(0, 2);
		// For 剧 the first work is a series, so part one adds slots 1 to 5 and 全部; the second work
		// fills part two, which reappears even though the film search had hidden it.
		assertEquals(Arrays.asList(top2.get(0), "陈刚 孟瑶 林涛", "中国大陆", "播放", "1", "2", "3", "4", "5", "全部"),
				Host.texts(head().findViewById(R.id.video_head_part_one)));
		assertEquals(top2.get(1), Host.texts(head().findViewById(R.id.video_head_part_two)).get(0));
		List<String> rel = rows(list(R.id.search_detail_xlist_view));
		assertEquals(names(related("剧", 0, 1), "relatedResourceList", "contName"), rel);
		// Five related rows, matching the 共找到5个结果 checked next.
		assertEquals(5, rel.size());
		assertEquals("共找到5个结果", ((TextView) head().findViewById(R.id.find_video_count_text_view)).getText().toString());
	}

	/** 最多观看 / 最高评分 / 最新 reorder the related list as the server orders it. */
	@Test
	public void sortButtonsReorderRelatedResults() {
		open();
		search("的");
		ListView l = list(R.id.search_detail_xlist_view);
		List<String> newest = names(related("的", 0, 1), "relatedResourceList", "contName");
		assertEquals(newest, rows(l));
		int[] buttons = { R.id.watch_text_view, R.id.score_text_view, R.id.newest_text_view };
		// orders[i] is the orderType button i must request; ending on newest also checks the
		// return to the default order.
		int[] orders = { 2, 3, 0 };
		List<List<String>> seen = new ArrayList<List<String>>();
		for (int i = 0; i < buttons.length; i++) {
			TextView b = (TextView) head().findViewById(buttons[i]);
			b.performClick();
			List<String> want = names(related("的", orders[i], 1), "relatedResourceList", "contName");
			// The wait's result is not asserted; the assertEquals after it reports the actual rows
			// if the order never arrives.
			host.runUntil(WAIT, () -> rows(l).equals(want));
			assertEquals(want, rows(l));
			// The button just pressed turns blue.
			assertEquals(a.getResources().getColor(R.color.blue), b.getCurrentTextColor());
			seen.add(want);
		}
		// The three orderings must differ, or the loop would not tell the buttons apart.
		assertNotEquals(newest, seen.get(0));
		assertNotEquals(newest, seen.get(1));
		assertNotEquals(seen.get(0), seen.get(1));
	}

	/** The footer loads the next page of related results and appends it. */
	@Test
	public void loadMoreAppendsRelatedResults() {
		open();
		search("纪录片");
		ListView l = list(R.id.search_detail_xlist_view);
		List<String> page1 = names(related("纪录片", 0, 1), "relatedResourceList", "contName");
		List<String> want = new ArrayList<String>(page1);
		want.addAll(names(related("纪录片", 0, 2), "relatedResourceList", "contName"));
		assertEquals(page1, rows(l));
		// The keyword needs a second page for the footer to have something to load.
		assertTrue(want.size() > page1.size());
		clickFooter(l);
		assertTrue(host.runUntil(WAIT, () -> rows(l).equals(want)));
		// After the last page the footer no longer offers 查看更多.
		assertFalse("last page: no more loading", Host.texts(l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l)).contains("查看更多"));
	}

	/** 全部作品(n) lists all works (no doubled header items), loads the next page, and a work opens its detail. */
	@Test
	public void allWorksListsEveryWorkWithLoadMore() {
		open();
		search("的");
		a.findViewById(R.id.all_video_text_view).performClick();
		ListView l = list(R.id.search_work_detail_xlist_view);
		List<String> page1 = names(works("的", 1), "searchResult", "contName");
		// firstTexts compares only each row's name, so rows with several texts still match the
		// server's names.
		assertTrue(host.runUntil(WAIT, () -> !dialogShowing() && l.getAdapter() != null && firstTexts(l).equals(page1)));
		assertTrue(l.isShown());
		List<String> want = new ArrayList<String>(page1);
		want.addAll(names(works("的", 2), "searchResult", "contName"));
		// 19 works over two pages; row 12 below is page 2's index 2, which holds when page 1 has
		// 10 works (10 + 2 = 12).
		assertEquals(19, want.size());
		clickFooter(l);
		assertTrue(host.runUntil(WAIT, () -> firstTexts(l).equals(want)));

		ListAdapter wrapped = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
		wrapped.getView(12, null, l).findViewById(R.id.play_text_view_one).performClick();
		assertTrue(host.runUntil(WAIT, () -> host.top() instanceof DetailActivity));
		JSONObject work = works("的", 2).optJSONArray("searchResult").optJSONObject(2);
		// A work's detail address is built from nodeId, contId and objType; no episode is chosen,
		// so dramasel is expected as -1.
		assertDetail("http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?n=" + work.optString("nodeId") + "&c="
				+ work.optString("contId") + "&objType=" + work.optString("objType"), work.optInt("objType"), -1, work.optString("contName"));
	}

	/** The first text (the work's name) of every row. */
	static List<String> firstTexts(ListView l) {
		List<String> out = new ArrayList<String>();
		ListAdapter wrapped = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < wrapped.getCount(); i++) {
			// Takes the first text of each row and throws if a row shows none.
			out.add(Host.texts(wrapped.getView(i, null, l)).get(0));
		}
		return out;
	}

	/** A related result opens DetailActivity on that item. */
	@Test
	public void relatedResultOpensItsDetail() {
		open();
		search("纪录片");
		JSONObject first = related("纪录片", 0, 1).optJSONArray("relatedResourceList").optJSONObject(0);
		ListView l = list(R.id.search_detail_xlist_view);
		View row = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter().getView(0, null, l);
		// The image inside item1 of the first row is the click target.
		row.findViewById(R.id.item1).findViewById(R.id.image).performClick();
		assertTrue(host.runUntil(WAIT, () -> host.top() instanceof DetailActivity));
		// A related result carries contUrl ready to append, unlike a work, whose address is built
		// from nodeId and contId.
		assertDetail("http://client.example/clt/pages/clt/rmsx/detailContent.jsp?" + first.optString("contUrl") + "&objType="
				+ first.optString("objType"), first.optInt("objType"), -1, first.optString("contName"));
	}

	/** An episode slot of a series in the works header opens the series on that episode. */
	@Test
	public void episodeSlotOpensSeriesDetailOnThatEpisode() {
		open();
		search("剧");
		JSONObject series = works("剧", 1).optJSONArray("searchResult").optJSONObject(0);
		// objType 0 marks the series whose header shows episode slots.
		assertEquals("0", series.optString("objType"));
		// Slot 3 of part one must open episode 3, seen as dramasel 3 in the extras.
		head().findViewById(R.id.section_text_view3_part1).performClick();
		assertTrue(host.runUntil(WAIT, () -> host.top() instanceof DetailActivity));
		assertDetail("http://video-server.example/clt/pages/clt/rmsx/detailContent.jsp?n=" + series.optString("nodeId") + "&c="
				+ series.optString("contId") + "&objType=0", 0, 3, series.optString("contName"));
	}

	void assertDetail(String url, int objectid, int dramasel, String name) {
		Activity d = host.top();
		Bundle b = d.getIntent().getExtras();
		assertEquals(url, b.getString("conturl"));
		assertEquals(objectid, b.getInt("objectid"));
		// An absent extra reads as -1, matching the -1 the callers pass for items with no episode.
		assertEquals(dramasel, b.getInt("dramasel", -1));
		// The wait's result is ignored so the assertion below can list every text the screen shows
		// when the name is missing.
		host.runUntil(WAIT, () -> Host.texts(d.getWindow().getDecorView()).contains(name));
		assertTrue("detail shows " + name + ": " + Host.texts(d.getWindow().getDecorView()), Host.texts(d.getWindow().getDecorView()).contains(name));
	}

	/** Back steps all works -> results -> hot keys, then leaves. */
	@Test
	public void backStepsOnePageAtATime() {
		open();
		search("剧");
		a.findViewById(R.id.all_video_text_view).performClick();
		assertTrue(host.runUntil(WAIT, () -> !dialogShowing() && a.findViewById(R.id.search_work_detail_linear_layout).isShown()));
		// Each back press shows the previous pane and hides the current one; only the third, from
		// the hot keys, finishes the activity.
		back();
		assertTrue(a.findViewById(R.id.search_detail_linear_layout).isShown());
		assertFalse(a.findViewById(R.id.search_work_detail_linear_layout).isShown());
		back();
		assertTrue(a.findViewById(R.id.search_hot_key_linear_layout).isShown());
		assertFalse(a.findViewById(R.id.search_detail_linear_layout).isShown());
		assertFalse(a.isFinishing());
		back();
		assertTrue(a.isFinishing());
	}

	/** An empty keyword only toasts; nothing is asked of the server. */
	@Test
	public void emptyKeywordToasts() {
		open();
		long before = searchRequests();
		((EditText) a.findViewById(R.id.search_edit_text)).setText("");
		a.findViewById(R.id.search_button).performClick();
		host.run(500);
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		// An unchanged count shows that no search request was sent.
		assertEquals(before, searchRequests());
		assertTrue(a.findViewById(R.id.search_hot_key_linear_layout).isShown());
	}

	/** A keyword with no match shows zero works and results, closes the dialog, and its buttons ask for nothing. */
	@Test
	public void keywordWithNoMatchShowsNothingFound() {
		open();
		// Searching a match first means the no-match state below must replace filled lists; 100%
		// must also show the works count the server gives for that exact keyword.
		search("山间信使");
		// the keyword goes into the address encoded: a "%" is searched as it is
		search("100%");
		search("无此影片");
		assertEquals("全部作品(0)", text(R.id.all_video_text_view));
		assertEquals("共找到0个结果", ((TextView) head().findViewById(R.id.find_video_count_text_view)).getText().toString());
		assertEquals(View.GONE, head().findViewById(R.id.video_head_part_one).getVisibility());
		assertEquals(View.GONE, head().findViewById(R.id.video_head_part_two).getVisibility());
		assertEquals(new ArrayList<String>(), rows(list(R.id.search_detail_xlist_view)));
		assertFalse(dialogShowing());
		// With nothing found, neither the sort button nor 全部作品(0) sends a search request, and the
		// results pane stays in front.
		long before = searchRequests();
		head().findViewById(R.id.watch_text_view).performClick();
		a.findViewById(R.id.all_video_text_view).performClick();
		host.run(500);
		assertEquals(before, searchRequests());
		assertTrue(a.findViewById(R.id.search_detail_linear_layout).isShown());
	}
}
