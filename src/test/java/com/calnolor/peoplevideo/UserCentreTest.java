/*
 * Drives the user centre tab of MainActivity and the CenterDatailFragment screen as a user would,
 * against the stub content server. A test opens the centre with openCentre, logs in through
 * LoginActivity (often with a fresh account that newUser registers over plain HTTP), then creates
 * history and favourites with appGet so that they belong to the app's session. After that it taps,
 * swipes and scrolls, letting time pass with host.run and host.runUntil. Assertions read the
 * visible texts, the server's request log, what the server returns for HISTORY and FAVOURITES, and
 * for downloads the DownloadManager provider and the file it wrote. Link stands between the app
 * and the server to slow or fail a first connection, and tearDown clears the billing answers a
 * test has set.
 */
package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.LoginActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.OfflinePlayerActivity;
import com.calnolor.peoplevideo.activity.SettingActivity;
import com.calnolor.peoplevideo.activity.UserInfoChangeActivity;
import com.calnolor.peoplevideo.adapter.CenterDetailHListAdapter;
import com.calnolor.peoplevideo.db.DBAdapter;
import com.calnolor.peoplevideo.fragment.CenterDatailFragment;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.lemon.android.download.DownloadManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.ContentServer;

/**
 * The user centre (tab 个人中心 of MainActivity) and CenterDatailFragment, used as a user would, against the
 * content server: watch history, favourites, orders, the download cache and the not-logged-in prompt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCentreTest {

	/**
	 * Read back through appGet to check what the server keeps for the user who is logged in.
	 */
	private static final String HISTORY = "http://portal.example/clt/clt/myHistory.msp";
	private static final String FAVOURITES = "http://portal.example/clt/clt/getFavoriteList.msp";
	/**
	 * Static, so each newUser call in one run gets a different suffix even across tests.
	 */
	private static int users = 0;

	/**
	 * Both are set by openCentre for each test; the offline test replaces main with a new launch.
	 */
	private Host host;
	private MainActivity main;

	@After
	public void tearDown() {
		// Answers set with setAnswer would otherwise carry over into later tests.
		MvSdkJarHelper.clearAnswers();
	}

	// ---- the jobs ----

	@Test
	public void loggedOutTabsPromptToLogInAndReloadAfterLogin() throws Exception {
		openCentre();
		assertEquals("登录", text(R.id.user_nickname_text_view));
		// Log size before the taps, so that requestsSince sees only requests the taps caused; none
		// may fetch history or favourites while logged out.
		int before = ContentServer.requestLog().size();
		click(R.id.user_record_button);
		assertEquals("您还没有登录，登录后才能查看播放记录", dialogText(R.id.message));
		ShadowDialog.getLatestDialog().dismiss();
		click(R.id.record_refresh_image_view);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		click(R.id.user_collection_button);
		assertEquals("您还没有登录，登录后才能查看我的收藏", dialogText(R.id.message));
		assertFalse(String.valueOf(requestsSince(before)), requestsSince(before).toString().matches(".*(myHistory|getFavoriteList).*"));

		// The prompt's OK button leads to LoginActivity, which logIn checks is on top.
		ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
		host.run(300);
		logIn("13800138000", "123456");
		assertEquals("小明", text(R.id.user_nickname_text_view));
		// After login, the favourites tab must load without another tap, and the prompt must not
		// come back.
		assertTrue(host.runUntil(5000, () -> requestsSince(before).toString().contains("getFavoriteList.msp")));
		host.run(500);
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_collection_linear_layout).getVisibility());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nameButtonOpensProfileAndSettingsLogsOut() throws Exception {
		openCentre();
		String phone = newUser("赵六");
		// While logged out, the name button opens LoginActivity; once logged in, the same button
		// opens the profile, passing the nickname as sname.
		click(R.id.user_nickname_text_view);
		logIn(phone, "pw1234");
		favour("2001", "1");
		click(R.id.user_collection_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.collection_list_view).contains("山间信使")));

		click(R.id.user_nickname_text_view);
		assertTrue(host.top() instanceof UserInfoChangeActivity);
		assertEquals("赵六", host.top().getIntent().getStringExtra("sname"));
		host.top().finish();
		host.run(300);

		click(R.id.user_setting_image_button);
		Activity settings = host.top();
		assertTrue(settings instanceof SettingActivity);
		// After logout, the centre must show 登录 again and clear the favourites it had loaded.
		settings.findViewById(R.id.logout_button).performClick();
		settings.finish();
		host.run(500);
		assertEquals("登录", text(R.id.user_nickname_text_view));
		assertFalse(rows(R.id.collection_list_view).contains("山间信使"));
	}

	@Test
	public void historyShowsTodayAndEarlierRefreshesAndOpensDetail() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn("13800138001", "654321"); // a catalogue user who watched 城南旧梦 in 2017
		watch("2001", "1", 120, 5820);
		watch("300101", "0", 60, 1800);
		click(R.id.user_record_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.record_list_view).contains("城南旧梦")));
		List<String> rows = rows(R.id.record_list_view);
		// Entries come newest first under the 今天 header. 300101 was reported after 2001, so its
		// episode row comes above 山间信使, and the older catalogue entry comes after 更早.
		assertEquals(rows.toString(), 0, rows.indexOf("今天"));
		assertTrue(rows.toString(), rows.indexOf("青山作证 第01集") < rows.indexOf("山间信使"));
		assertTrue(rows.toString(), rows.indexOf("山间信使") < rows.indexOf("更早"));
		assertTrue(rows.toString(), rows.indexOf("更早") < rows.indexOf("城南旧梦"));
		// the local history table keeps where each was left
		DBAdapter db = new DBAdapter(main);
		db.open();
		Cursor c = db.getHistoryItem("2001");
		// 120 is the endTime sent for 2001 above.
		assertEquals("120", c.getString(c.getColumnIndex("breakpoint")));
		c.close();
		db.close();

		watch("2002", "1", 30, 6480);
		// The refresh button must reload, so an entry reported after the list opened shows up
		// without reopening the tab.
		click(R.id.record_refresh_image_view);
		assertTrue(host.runUntil(5000, () -> rows(R.id.record_list_view).contains("长河落日")));

		Intent detail = tapRow(R.id.record_list_view, "城南旧梦");
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("objectid", -1));
		// The detail page is addressed with the same id in n and c, and with objType from the
		// record, here 1 for 城南旧梦.
		assertEquals("http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?n=2003&c=2003&objType=1",
				detail.getStringExtra("conturl"));
		detail = tapRow(R.id.record_list_view, "青山作证 第01集");
		// Tapping an episode record (300101) opens its series, 3001, with objType 0.
		assertEquals("http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?n=3001&c=3001&objType=0",
				detail.getStringExtra("conturl"));
	}

	@Test
	public void historyLoadsMore() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("钱七"), "pw1234");
		for (int i = 1; i <= 12; i++) {
			// Formats to the ids 2001 to 2012.
			watch(String.format("20%02d", i), "1", 10, 100);
		}
		click(R.id.user_record_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.record_list_view).contains("沙漠驼铃")));
		// Two adapter entries are not records, so 10 records are on the first page; 2001, the
		// oldest, is not among them.
		assertEquals(10, ((ListView) main.findViewById(R.id.record_list_view)).getAdapter().getCount() - 2);
		assertFalse(rows(R.id.record_list_view).contains("山间信使"));
		footer(R.id.record_list_view).performClick();
		// The footer tap appends the last two records, giving 12.
		assertTrue(host.runUntil(5000, () -> footer(R.id.record_list_view) != null && rows(R.id.record_list_view).contains("山间信使")));
		assertEquals(12, ((ListView) main.findViewById(R.id.record_list_view)).getAdapter().getCount() - 2);
	}

	@Test
	public void historySwipeDeletesOneOnTheServer() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("孙八"), "pw1234");
		watch("2001", "1", 10, 100);
		watch("2002", "1", 10, 100);
		click(R.id.user_record_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.record_list_view).contains("山间信使")));
		// The swipe must remove the row at once and delete only that record on the server.
		swipe(R.id.record_list_view, "长河落日");
		assertFalse(rows(R.id.record_list_view).contains("长河落日"));
		String server = appGet(HISTORY);
		assertFalse(server, server.contains("长河落日"));
		assertTrue(server, server.contains("山间信使"));
	}

	@Test
	public void historyDeleteAllEmptiesItOnTheServer() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("周九"), "pw1234");
		watch("2001", "1", 10, 100);
		watch("2002", "1", 10, 100);
		click(R.id.user_record_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.record_list_view).contains("山间信使")));
		click(R.id.record_delete_all_image_view);
		assertEquals("确定要全部清除吗？", dialogText(R.id.message));
		// Confirming the dialog empties the list and makes the server return an empty playHistorys
		// array.
		ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
		host.run(500);
		assertTrue(rows(R.id.record_list_view).isEmpty());
		assertEquals(0, new JSONObject(appGet(HISTORY)).getJSONArray("playHistorys").length());
	}

	@Test
	public void favouritesListLoadMoreAndOpenDetail() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("吴十"), "pw1234");
		// The series 3001 is favoured first, so it is the oldest of eleven favourites and appears
		// only after load-more. 2010 (归乡) is the newest.
		favour("3001", "0");
		for (int i = 1; i <= 10; i++) {
			favour(String.format("20%02d", i), "1");
		}
		click(R.id.user_collection_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.collection_list_view).contains("归乡")));
		Intent detail = tapRow(R.id.collection_list_view, "归乡");
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("http://portal.example/clt/pages/clt/rmsx/detailContent.jsp?n=2010&c=2010&objType=1",
				detail.getStringExtra("conturl"));
		assertEquals(1, detail.getIntExtra("objectid", -1));

		assertFalse(rows(R.id.collection_list_view).contains("青山作证"));
		footer(R.id.collection_list_view).performClick();
		assertTrue(host.runUntil(5000, () -> footer(R.id.collection_list_view) != null && rows(R.id.collection_list_view).contains("青山作证")));
	}

	@Test
	public void favouriteSwipeDeletesItOnTheServer() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("郑一"), "pw1234");
		favour("2001", "1");
		favour("3001", "0");
		click(R.id.user_collection_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.collection_list_view).contains("青山作证")));
		swipe(R.id.collection_list_view, "青山作证");
		assertFalse(rows(R.id.collection_list_view).contains("青山作证"));
		String server = appGet(FAVOURITES);
		assertFalse(server, server.contains("青山作证"));
		assertTrue(server, server.contains("山间信使"));
	}

	@Test
	public void ordersShowNothingOrderedAndCancelIsReported() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("王二"), "pw1234");
		click(R.id.user_order_button);
		// With no orders, the empty view and its text show instead of a list.
		assertEquals(View.VISIBLE, main.findViewById(R.id.recordempty).getVisibility());
		assertTrue(texts().contains("暂无订购记录"));

		// a user who has ordered: the test answers for the billing SDK
		MvSdkJarHelper.setAnswer("doSearchOrderList", 41,
				"{\"orderList\":[{\"productID\":\"P100\",\"name\":\"影视包月\",\"pdesc\":\"每月10元\"}]}");
		// Switching away and back makes the order tab query again, this time getting the answer
		// set above.
		click(R.id.user_record_button);
		click(R.id.user_order_button);
		assertTrue(rows(R.id.order_list_view).contains("影视包月"));
		int before = ContentServer.requestLog().size();
		((ListView) main.findViewById(R.id.order_list_view)).getChildAt(0).findViewById(R.id.order_cancel_btn).performClick();
		// The cancel tap must reach the server. The test expects the failure toast and the order
		// to stay listed.
		assertTrue(host.runUntil(5000, () -> requestsSince(before).toString().contains("unsubscribeContRecord.msp")));
		assertEquals("退订失败", ShadowToast.getTextOfLatestToast());
		assertTrue(rows(R.id.order_list_view).contains("影视包月"));
	}

	@Test
	public void finishedDownloadPlaysFromTheCacheListOffline() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("冯三"), "pw1234");
		// what DetailActivity does: ask for the download address, queue it with the download manager
		JSONObject item = new JSONObject(appGet("http://media-client.example/clt/clt/download.msp?mediaType=1&c=2001"))
				.getJSONArray("list").getJSONObject(0);
		enqueue(item.getString("address"), "2001", item.getString("contName"));
		// Lets the host run the download service, so the queued download actually transfers.
		host.runServices = true;
		click(R.id.done_button);
		assertTrue(host.runUntil(10000, () -> rows(R.id.cache_done_list_view).contains("山间信使")));
		assertTrue(rows(R.id.cache_non_done_list_view).isEmpty());

		// the app opened again without network: it starts on 个人中心 with the finished downloads
		main.finish();
		host.run(300);
		// With the network reported down, the new launch is expected to open on the user centre
		// with the finished downloads showing.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);
		main = host.launch(MainActivity.class, new Intent());
		host.run(500);
		assertEquals(View.VISIBLE, main.findViewById(R.id.cache_done_list_view).getVisibility());
		tapRowAndRun(R.id.cache_done_list_view, "山间信使");
		Activity player = host.top();
		assertTrue(player instanceof OfflinePlayerActivity);
		assertTrue(player.getIntent().getStringExtra("playUrl").endsWith("/PeopleVideo/video/2001_gq.3gp"));
		TextView time = (TextView) player.findViewById(R.id.currenttime);
		// The offline player's clock moving past 00:00 shows that playback started from the cached
		// file.
		assertTrue(host.runUntil(5000, () -> !"00:00".equals(time.getText().toString())));
		assertTrue(Host.texts(player.getWindow().getDecorView()).contains("山间信使"));
	}

	@Test
	public void runningDownloadPausesAndResumes() throws Exception {
		// The first connection is held after 64 KiB, so the download is seen running and can be
		// paused mid-way.
		Link link = new Link(64 * 1024, false);
		openCentre();
		enqueue(link.url("/clt/publish/v1/1/2001_gq.3gp"), "2001", "山间信使");
		host.runServices = true;
		assertTrue(host.runUntil(10000, () -> rows(R.id.cache_non_done_list_view).contains("下载中")
				&& rows(R.id.cache_non_done_list_view).toString().contains("/363.75K")));
		tapState();
		assertTrue(host.runUntil(5000, () -> rows(R.id.cache_non_done_list_view).contains("已暂停")));
		// Releases the held connection; the paused download must still show 已暂停 and not finish.
		link.go.countDown();
		host.run(500);
		assertTrue(rows(R.id.cache_non_done_list_view).contains("已暂停"));

		int before = ContentServer.requestLog().size();
		tapState();
		click(R.id.done_button);
		assertTrue(host.runUntil(10000, () -> rows(R.id.cache_done_list_view).contains("山间信使")));
		// The second tap resumes with a ranged request, picking up the bytes already on disk
		// instead of starting over.
		assertTrue(host.runUntil(5000, () -> requestsSince(before).toString().contains("2001_gq.3gp [bytes=")));
		assertEquals(372480, new File(Uri.parse(localUri()).getPath()).length());
		link.close();
	}

	@Test
	public void failedDownloadRestarts() throws Exception {
		// The first connection is answered 503, so the row shows 下载失败. The retry goes straight
		// through and completes.
		Link link = new Link(0, true);
		openCentre();
		enqueue(link.url("/clt/publish/v1/1/2003_gq.3gp"), "2003", "城南旧梦");
		host.runServices = true;
		assertTrue(host.runUntil(10000, () -> rows(R.id.cache_non_done_list_view).contains("下载失败")));
		tapState();
		click(R.id.done_button);
		assertTrue(host.runUntil(10000, () -> rows(R.id.cache_done_list_view).contains("城南旧梦")));
		link.close();
	}

	@Test
	public void cacheSwipeDeletesDownloadsAndTheFile() throws Exception {
		openCentre();
		enqueue("http://client.example/clt/publish/v1/1/2001_gq.3gp", "2001", "山间信使");
		host.runServices = true;
		click(R.id.done_button);
		assertTrue(host.runUntil(10000, () -> rows(R.id.cache_done_list_view).contains("山间信使")));
		// Stops the service so that the second download stays in the unfinished list where it can
		// be swiped.
		host.runServices = false;
		File file = new File(Uri.parse(localUri()).getPath());
		assertTrue(file.exists());
		swipe(R.id.cache_done_list_view, "山间信使");
		assertFalse(rows(R.id.cache_done_list_view).contains("山间信使"));
		// Swiping a finished download removes both the row and the file on disk.
		assertFalse(file.exists());

		enqueue("http://client.example/clt/publish/v1/1/2002_gq.3gp", "2002", "长河落日");
		click(R.id.non_done_button);
		assertTrue(host.runUntil(5000, () -> rows(R.id.cache_non_done_list_view).contains("长河落日")));
		swipe(R.id.cache_non_done_list_view, "长河落日");
		assertFalse(rows(R.id.cache_non_done_list_view).contains("长河落日"));
		// The download was queued with description 2002, and the provider no longer knows it.
		assertFalse(new DownloadManager(main.getContentResolver(), main.getPackageName()).isDataAlreadyDownloaded("2002"));
	}

	@Test
	public void detailPagesListAndDeleteTheTickedRecord() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("陈四"), "pw1234");
		watch("2001", "1", 10, 100);
		watch("300101", "0", 10, 100);
		for (int i = 1; i <= 10; i++) {
			favour(String.format("20%02d", i), "1");
		}
		// Counted before the detail page opens; the page must add exactly one progress receiver.
		long receivers = progressReceivers();

		Activity page = openDetailPage("观看记录");
		assertTrue(rows(page, R.id.xListView).contains("青山作证 第01集"));
		// delete switches the page to selection mode. The tick and delete_one then remove only the
		// ticked record, on screen and on the server.
		page.findViewById(R.id.delete).performClick();
		host.run(300);
		rowOf(page, R.id.xListView, "青山作证 第01集").findViewById(R.id.record_center_checkbox).performClick();
		host.run(300);
		page.findViewById(R.id.delete_one).performClick();
		assertTrue(host.runUntil(5000, () -> !rows(page, R.id.xListView).contains("青山作证 第01集")));
		String server = appGet(HISTORY);
		assertFalse(server, server.contains("青山作证"));
		assertTrue(server, server.contains("山间信使"));
		assertEquals("only the list on screen listens for progress", receivers + 1, progressReceivers());

		Activity favourites = openDetailPage("我的收藏");
		ListView list = (ListView) favourites.findViewById(R.id.xListView);
		// Scrolls to the end to load more favourites, then back to the top, so the tapped row is
		// bound on a recycled view and must still open 2010.
		list.setSelection(list.getCount() - 1);
		host.run(300);
		assertTrue(rows(favourites, R.id.xListView).contains("长河落日"));
		// scrolled back up, the rows are bound again on recycled views
		list.setSelection(0);
		host.run(300);
		rowOf(favourites, R.id.xListView, "归乡").findViewById(R.id.image).performClick();
		String conturl = shadowOf(favourites).getNextStartedActivity().getStringExtra("conturl");
		assertTrue(conturl, conturl.contains("c=2010&"));
		// its cached list comes from the cloud store, where nobody is signed in
		assertEquals(0, ((ListView) openDetailPage("我的缓存").findViewById(R.id.xListView)).getChildCount());
	}

	@Test
	public void deletingTwoOfThreeTickedRecordsKeepsTheThird() throws Exception {
		openCentre();
		click(R.id.user_nickname_text_view);
		logIn(newUser("陈五"), "pw1234");
		watch("2001", "1", 10, 100);
		watch("2002", "1", 10, 100);
		watch("300101", "0", 10, 100);

		Activity page = openDetailPage("观看记录");
		page.findViewById(R.id.delete).performClick();
		host.run(300);
		rowOf(page, R.id.xListView, "青山作证 第01集").findViewById(R.id.record_center_checkbox).performClick();
		rowOf(page, R.id.xListView, "长河落日").findViewById(R.id.record_center_checkbox).performClick();
		host.run(300);
		page.findViewById(R.id.delete_one).performClick();
		assertTrue(host.runUntil(5000, () -> !rows(page, R.id.xListView).contains("青山作证 第01集") && !rows(page, R.id.xListView).contains("长河落日")));
		// Waits past any late reply to confirm that the page is not closed and that the unticked
		// record survives.
		host.run(1000);
		// the record that was not ticked stays, on the screen and on the server
		assertFalse(page.isFinishing());
		assertTrue(rows(page, R.id.xListView).contains("山间信使"));
		String server = appGet(HISTORY);
		assertFalse(server, server.contains("青山作证") || server.contains("长河落日"));
		assertTrue(server, server.contains("山间信使"));
	}

	// ---- how a user gets there ----

	private void openCentre() {
		// A new Host for each test, with MainActivity on the centre tab.
		host = new Host();
		main = host.launch(MainActivity.class, new Intent());
		host.run(300);
		click(R.id.centerradiobutton);
	}

	private Activity openDetailPage(String name) {
		// The page to show is passed under the extra key 页面.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterDatailFragment.class).putExtra("页面", name);
		Activity page = host.launch(CenterDatailFragment.class, intent);
		// The name is tested as a substring of the two list page names joined together, so only
		// those pages wait for rows; other pages such as 我的缓存 stop waiting at once. A timeout is
		// not asserted here and falls through to the caller's checks.
		host.runUntil(5000, () -> !"观看记录我的收藏".contains(name) || ((ListView) page.findViewById(R.id.xListView)).getChildCount() > 1);
		host.run(300);
		return page;
	}

	private static long progressReceivers() {
		// Counts receivers for this action that are ContentReceiver instances.
		return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.example.servicecallback.content"))
				.stream().filter(r -> r instanceof CenterDetailHListAdapter.ContentReceiver).count();
	}

	private void click(int id) {
		// Acts on whichever activity is on top, then gives it 300 ms to react.
		host.top().findViewById(id).performClick();
		host.run(300);
	}

	/** A new account (phone number used by no other test), registered on the content server. */
	private static String newUser(String nickname) throws Exception {
		// Phone numbers are 139, then four digits of the current time in seconds, then the
		// four-digit counter; for seconds ending in 4321 and the third user, that gives
		// 13943210003.
		String phone = String.format("139%04d%04d", (System.currentTimeMillis() / 1000) % 10000, ++users);
		// Plain HTTP, separate from the app's session, so registering does not log the app in.
		http("http://client.example/clt/clt/sendVeriCode.msp?loginName=" + phone);
		String reply = http("http://client.example/clt/clt/register.msp?loginName=" + phone + "&sname="
				+ URLEncoder.encode(nickname, "UTF-8") + "&veriCode=" + ContentServer.verificationCode(phone) + "&psw=pw1234&psw1=pw1234");
		assertTrue(reply, reply.contains("\"resultCode\":\"1\""));
		return phone;
	}

	/** Types into LoginActivity (on top) and logs in. */
	private void logIn(String phone, String password) {
		Activity login = host.top();
		assertTrue(login instanceof LoginActivity);
		((EditText) login.findViewById(R.id.account_edit)).setText(phone);
		((EditText) login.findViewById(R.id.secret_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// Login counts as done once LoginActivity is no longer on top; the extra 500 ms lets the
		// centre reload.
		assertTrue(host.runUntil(5000, () -> host.top() != login));
		host.run(500);
	}

	/** What DetailActivity reports when playing stops. */
	private void watch(String objectId, String objectType, int endTime, int totalTime) throws Exception {
		// Sent with appGet so that the server stores the record for the session that just logged
		// in.
		appGet("http://history.example/clt/clt/playHistory.msp?endTime=" + endTime + "&totalTime=" + totalTime
				+ "&objectType=" + objectType + "&objectId=" + objectId);
	}

	/** What DetailActivity sends for its favourite button. */
	private void favour(String objectId, String objectType) throws Exception {
		appGet("http://api.videoportal.example/clt/clt/addFavorite.msp?objectId=" + objectId + "&objectType=" + objectType);
	}

	/** Queues a download the way DetailActivity does. */
	private void enqueue(String url, String contId, String title) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The file goes under /PeopleVideo/video, the folder the offline player's address points
		// into.
		request.setDestinationInExternalPublicDir("/PeopleVideo/video", "/");
		// The content id goes in the description; isDataAlreadyDownloaded later looks the download
		// up by it.
		request.setDescription(contId);
		request.setTitle(title);
		request.setShowRunningNotification(true);
		new DownloadManager(main.getContentResolver(), main.getPackageName()).enqueue(request);
		host.run(300);
	}

	private String localUri() {
		Cursor c = new DownloadManager(main.getContentResolver(), main.getPackageName()).query(new DownloadManager.Query());
		// Reads the first download in the provider, since each test that calls this has queued
		// exactly one.
		assertTrue(c.moveToFirst());
		String uri = c.getString(c.getColumnIndexOrThrow("local_uri"));
		c.close();
		return uri;
	}

	/** Taps the state button of the first not-finished download. */
	private void tapState() {
		((ListView) main.findViewById(R.id.cache_non_done_list_view)).getChildAt(0).findViewById(R.id.download_state_text_view)
				.performClick();
		host.run(300);
	}

	/** A GET through the app's own HTTP client (its session); the answer's text. */
	private String appGet(String url) throws Exception {
		// A one-element array, because the handler's callbacks cannot assign a local variable.
		final String[] body = { null };
		HttpUtil.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] bytes) {
				body[0] = new String(bytes, StandardCharsets.UTF_8);
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] bytes, Throwable e) {
				// A failure also fills the body, so the wait ends and the cause shows in assertion
				// messages.
				body[0] = "failed: " + e;
			}
		});
		// Waits up to five seconds for either callback.
		assertTrue(host.runUntil(5000, () -> body[0] != null));
		return body[0];
	}

	private static String http(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// The try-with-resources block closes the stream even when reading throws.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// ---- what the user sees and touches ----

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private List<String> texts() {
		return Host.texts(main.getWindow().getDecorView());
	}

	private List<String> rows(int listId) {
		return rows(main, listId);
	}

	private static List<String> rows(Activity a, int listId) {
		// Every text under the list, in screen order, headers and footers included.
		return Host.texts(a.findViewById(listId));
	}

	private static String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Fails unless the latest dialog is still showing.
		assertTrue(d.isShowing());
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private List<String> requestsSince(int index) {
		List<String> log = ContentServer.requestLog();
		// Only the entries logged at or after index.
		return log.subList(index, log.size());
	}

	private static View rowOf(Activity a, int listId, String text) {
		ListView list = (ListView) a.findViewById(listId);
		// Looks only at rows laid out now. It throws with the list's texts if the text is off
		// screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Host.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + Host.texts(list));
	}

	/** Scrolls to the end of the list; its last row there. */
	private View footer(int listId) {
		ListView list = (ListView) main.findViewById(listId);
		// Selecting the last position scrolls the list there; the 200 ms lets it lay out before
		// the last child is read.
		list.setSelection(list.getCount() - 1);
		host.run(200);
		return list.getChildAt(list.getChildCount() - 1);
	}

	/** Taps a row; the screen it starts (not opened here). */
	private Intent tapRow(int listId, String text) {
		ListView list = (ListView) main.findViewById(listId);
		View row = rowOf(main, listId, text);
		// Taps the row as the list would, with its adapter position and id. The started intent is
		// only read, not launched, so main stays on top.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertNotNull(started);
		return started;
	}

	private void tapRowAndRun(int listId, String text) {
		ListView list = (ListView) main.findViewById(listId);
		View row = rowOf(main, listId, text);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		// Unlike tapRow, this lets the host bring up the started screen, so the caller can use
		// host.top().
		host.run(500);
	}

	/** A finger drags the row to the right across most of the list and lets go. */
	private void swipe(int listId, String text) {
		ListView list = (ListView) main.findViewById(listId);
		View row = rowOf(main, listId, text);
		float y = row.getTop() + row.getHeight() / 2f;
		// Starts at 20% of the width; ten moves of 6% each, 20 ms apart, end at 80%.
		float x = list.getWidth() * 0.2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			host.run(20);
			x += list.getWidth() * 0.06f;
			list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// Gives the list time to act on the gesture and send its request.
		host.run(800);
	}

	/**
	 * The network between the app and the content server (localhost:80), slow or down where a test needs it.
	 * Its first connection passes on the answer's first holdAfter bytes and the rest only after go, or (down)
	 * is answered 503 by the link itself; later connections pass straight through.
	 */
	static class Link extends Thread {
		/**
		 * Port 0 lets the system choose a free port, and only loopback connections are accepted.
		 */
		final ServerSocket server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
		/**
		 * Counted down by the test, or by close, to release a held first response.
		 */
		final CountDownLatch go = new CountDownLatch(1);
		private final int holdAfter;
		private final boolean down;
		/**
		 * Touched only by the link's own thread.
		 */
		private int connections = 0;

		Link(int holdAfter, boolean down) throws IOException {
			this.holdAfter = holdAfter;
			this.down = down;
			// A daemon thread does not keep the JVM alive, and it starts accepting as soon as the
			// Link is built.
			setDaemon(true);
			start();
		}

		String url(String path) {
			return "http://localhost:" + server.getLocalPort() + path;
		}

		void close() throws IOException {
			// Releases a held transfer first; closing the socket then makes accept throw, which
			// ends the loop.
			go.countDown();
			server.close();
		}

		@Override
		public void run() {
			while (!server.isClosed()) {
				try (Socket app = server.accept()) {
					// True only for the first connection accepted.
					boolean first = connections++ == 0;
					ByteArrayOutputStream head = new ByteArrayOutputStream();
					InputStream in = app.getInputStream();
					int b;
					// Reads the request one byte at a time until the blank line that ends the
					// headers.
					while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0) {
						head.write(b);
					}
					OutputStream to = app.getOutputStream();
					if (first && down) {
						to.write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
						// The try-with-resources block closes the app's socket after the 503,
						// ending that connection.
						continue;
					}
					try (Socket up = new Socket("localhost", 80)) {
						// Asking for Connection: close makes the server end the response by
						// closing, so the copy loop below ends.
						up.getOutputStream().write(head.toString("ISO-8859-1").replace("Connection: keep-alive", "Connection: close")
								.getBytes("ISO-8859-1"));
						InputStream from = up.getInputStream();
						byte[] buf = new byte[4096];
						long passed = 0;
						int n;
						while ((n = from.read(buf)) > 0) {
							to.write(buf, 0, n);
							to.flush();
							passed += n;
							// Once the first response has passed holdAfter bytes, each further
							// chunk waits for go for up to 20 s. After the countdown, the wait
							// returns at once.
							if (first && passed >= holdAfter) {
								go.await(20, TimeUnit.SECONDS);
							}
						}
					}
				} catch (Exception e) {
					// the app hung up, or the test closed the link
				}
			}
		}
	}
}
