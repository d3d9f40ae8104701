/*
 * Drives the app and game store end to end under Robolectric against the stub content server. Each
 * test opens a store with openStore, finds rows by their visible text, taps them, and then waits
 * with host.runUntil until the screen or the server's request log shows the expected state. The
 * helpers in the lower half split into what the user sees (shownList, row, label, byText) and what
 * Android and the server do (installerIntent, installAsAndroidWould, seed, served, bytes). State
 * carries between steps in four places: the download table read through ApplicationDao, the files
 * under ProjectRelateUtils.DOWNLOADPATH, the server's request log, and the static AppConst list
 * addresses that openStore sets before it launches the store.
 */
package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownloadItemInfo;
import com.calnolor.applicationdownLoad.ProjectRelateUtils;
import com.calnolor.applicationdownLoad.activity.AppPopDialog;
import com.calnolor.applicationdownLoad.activity.ApplicationActivity;
import com.calnolor.applicationdownLoad.activity.ApplicationDetailActivity;
import com.calnolor.applicationdownLoad.activity.ApplicationManagerActivity;
import com.calnolor.applicationdownLoad.beans.AppConst;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.welritra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubserver.ContentServer;

/**
 * The app and game store against the content server: tabs, banner and paging, app/game switch, the
 * detail page, downloading an APK with pause and resume, the download manager, install and open, the
 * recommendation pop-up from the home screen, and the rules that give each app its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreTest {

	/**
	 * Prefix of every APK download address, which is also the key the DAO rows use. The address
	 * carries the version (com.example.music_3.2.0.apk), while the saved file drops it
	 * (com.example.music.apk).
	 */
	private static final String APK = "http://client.example/clt/publish/apk/";

	/**
	 * Page 2 of the first tab is fetched only by the footer tap. The row count rising above 8,
	 * together with the page=2 log line, proves that paging happened.
	 */
	@Test
	public void tabsBannerAndLoadMore() throws Exception {
		Host host = new Host();
		ApplicationActivity store = openStore(host, "app");
		View screen = store.getWindow().getDecorView();
		assertEquals(Arrays.asList("精品推荐", "生活出行", "影音阅读"), Host.texts(store.findViewById(R.id.indicator)));
		ListView first = shownList(store);
		assertNotNull(row(first, "天气通"));
		// The banner's point row holds three children for this tab's data.
		assertEquals(3, ((ViewGroup) first.findViewById(R.id.viewPager_point)).getChildCount());
		View more = last(first);
		assertEquals(Arrays.asList("查看更多"), Host.texts(more));
		more.performClick();
		assertTrue(host.runUntil(20000, () -> first.getCount() > 8));
		assertTrue(served("appNode.jsp?n=7001&page=2 -> 200"));
		// The last adapter position is the footer that last() renders, so getCount() - 2 is the
		// last real row of the appended page.
		assertEquals(Arrays.asList("公交快查", "实时公交到站查询。", "下载"),
				Host.texts(first.getAdapter().getView(first.getCount() - 2, null, first)));
		assertEquals("the last page offers no more", Arrays.asList(), Host.texts(last(first)));

		// The tab is chosen by its title text. The wait is on a row only the third tab lists,
		// because shownList follows the pager's current item.
		byText(screen, "影音阅读").performClick();
		assertTrue(host.runUntil(20000, () -> row(shownList(store), "美拍相机") != null));
		ListView third = shownList(store);
		assertNotNull(row(third, "音乐盒"));
		assertNull(row(third, "天气通"));
		assertEquals(Arrays.asList(), Host.texts(last(third)));

		ViewFlow banner = (ViewFlow) third.findViewById(R.id.viewpager);
		// Tapping the banner's selected image opens the detail page of the app the banner shows.
		banner.getSelectedView().findViewById(R.id.vpimage).performClick();
		assertTrue("the tab's best scored app", host.runUntil(20000, () -> host.top() instanceof ApplicationDetailActivity
				&& Host.texts(host.top().getWindow().getDecorView()).contains("音乐盒")));
	}

	@Test
	public void switchBetweenAppsAndGames() throws Exception {
		Host host = new Host();
		ApplicationActivity apps = openStore(host, "app");
		// Each press of otherdownlaod must put a new activity on top (host.top() != apps) and show
		// the other catalogue's rows, so one press goes from apps to games and a second press goes
		// back to apps.
		apps.findViewById(R.id.otherdownlaod).performClick();
		assertTrue(host.runUntil(20000, () -> host.top() != apps && row(shownList(host.top()), "开心消消乐园") != null));
		Activity games = host.top();
		assertEquals(Arrays.asList("热门游戏", "休闲益智", "棋牌竞技"), Host.texts(games.findViewById(R.id.indicator)));
		games.findViewById(R.id.otherdownlaod).performClick();
		assertTrue(host.runUntil(20000, () -> host.top() != games && row(shownList(host.top()), "天气通") != null));
	}

	@Test
	public void detailShowsScreenshotsAndItsButtonDownloadsInstallsAndOpens() throws Exception {
		Host host = new Host();
		ApplicationActivity store = openStore(host, "app");
		((View) byText(row(shownList(store), "随手记账"), "随手记账").getParent()).performClick();
		assertTrue(host.runUntil(20000, () -> host.top() instanceof ApplicationDetailActivity
				&& ((ListView) host.top().findViewById(R.id.xListView)).getAdapter() != null));
		Activity detail = host.top();
		// Gives the detail page time to bind its texts after its adapter appears.
		host.run(300);
		List<String> texts = Host.texts(detail.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("随手记账", "大小:140K", "类型: 理财", "1.8.0")));
		ViewGroup shots = (ViewGroup) detail.findViewById(R.id.hListView);
		// The screenshot strip must hold all three images, and the third must have a decoded
		// drawable; the log line below proves its file was fetched.
		assertTrue(host.runUntil(10000, () -> shots.getChildCount() == 3
				&& ((ImageView) shots.getChildAt(2).findViewById(R.id.image)).getDrawable() != null));
		assertTrue(served("app6002_s3_1_zhb.jpg"));

		TextView button = (TextView) detail.findViewById(R.id.btntext);
		assertEquals("下载", button.getText().toString());
		detail.findViewById(R.id.downbtn).performClick();
		// The label changes as soon as the tap is handled, before any bytes arrive. Later it turns
		// to 安装 once the file is complete.
		assertEquals("下载中", button.getText().toString());
		assertTrue(host.runUntil(20000, () -> "安装".equals(button.getText().toString())));
		assertTrue(served("downloadApp.msp?c=6002 -> 200"));
		// The saved APK is named after the package, not after the versioned download address.
		File apk = new File(ProjectRelateUtils.DOWNLOADPATH + "com.example.ledger.apk");
		assertEquals(Uri.fromFile(apk), installerIntent(host).getData());

		// Cleared so that installerIntent and get(0) below see only what the next tap starts, not
		// the installer started when the download finished.
		host.outside.clear();
		detail.findViewById(R.id.downbtn).performClick();
		host.run(100);
		// Registers the package the APK names and broadcasts PACKAGE_ADDED; the detail page's
		// button is expected to turn to 打开 in response.
		installAsAndroidWould(installerIntent(host));
		host.run(300);
		assertEquals("打开", button.getText().toString());
		host.outside.clear();
		detail.findViewById(R.id.downbtn).performClick();
		host.runUntil(5000, () -> served("activeApp.msp?c=6002 -> 200") && !host.outside.isEmpty()); // the report can come before the host's turn
		// outside was cleared before this tap, so index 0 is the launch of the installed package.
		assertEquals("com.example.ledger", host.outside.get(0).getComponent().getPackageName());
		assertTrue(served("activeApp.msp?c=6002 -> 200"));
	}

	/**
	 * The Link's first connection is answered 503, so the detail data fails and only the dataerror
	 * toast shows. A broadcast for another app's download must then leave the page open.
	 */
	@Test
	public void detailPageWithoutItsDataOutlivesAnotherDownloadEnding() throws Exception {
		Host host = new Host();
		UserCentreTest.Link down = new UserCentreTest.Link(0, true);
		Activity detail = host.launch(ApplicationDetailActivity.class,
				new Intent().putExtra("url", down.url("/clt/pages/clt/rmsx/appDetail.jsp?c=6002")));
		assertTrue(host.runUntil(10000, () -> detail.getString(R.string.dataerror).equals(ShadowToast.getTextOfLatestToast())));
		detail.sendBroadcast(new Intent(ProjectRelateUtils.ACTION_UPDATE_VIEW).putExtra("downloadUrl", APK + "com.example.music.apk"));
		host.run(300);
		assertFalse(detail.isFinishing());
		// Releases the link's port and ends its thread.
		down.close();
	}

	@Test
	public void downloadPausesResumesFromWhereItStoppedAndTheManagerDeletesIt() throws Exception {
		Host host = new Host();
		ApplicationActivity store = openStore(host, "app");
		// item_ll is the row's button. Tapping it starts a download, and tapping it again while
		// the download runs pauses it.
		View item = row(shownList(store), "音乐盒").findViewById(R.id.item_ll);
		item.performClick();
		assertEquals("下载中", label(row(shownList(store), "音乐盒")));
		File apk = new File(ProjectRelateUtils.DOWNLOADPATH + "com.example.music.apk");
		ApplicationDao dao = new ApplicationDao(store);
		String url = APK + "com.example.music_3.2.0.apk";
		// Waits until a DAO row exists with some bytes done, so that the pause lands mid-download
		// rather than before the download starts or after it ends.
		assertTrue("underway", host.runUntil(10000, () -> dao.isHasInfors(url) && dao.getInfos(url).get(0).getCompeleteSize() > 0));
		item.performClick();
		assertEquals("已暂停", label(row(shownList(store), "音乐盒")));
		// Lets any chunk still in flight be written before the manager reads the progress.
		host.run(500);

		store.findViewById(R.id.downlaodbtn).performClick();
		assertTrue(host.runUntil(10000, () -> host.top() instanceof ApplicationManagerActivity));
		Activity manager = host.top();
		ListView rows = (ListView) manager.findViewById(R.id.xListView);
		host.run(300);
		View musicRow = rows.getChildAt(0);
		assertEquals("已暂停", label(musicRow));
		int paused = percent(musicRow);
		assertTrue("paused at " + paused + "%", paused > 0 && paused < 100);
		host.run(700);
		// Progress read 700 ms apart must match; a paused download may not advance.
		assertEquals("a paused download stays put", paused, percent(rows.getChildAt(0)));

		musicRow.findViewById(R.id.item_ll).performClick();
		((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
		host.run(100);
		assertEquals("a redrawn row keeps what the tap set", "下载", label(rows.getChildAt(0)));
		assertTrue(host.runUntil(10000, () -> percent(rows.getChildAt(0)) > paused));
		assertTrue(host.runUntil(20000, () -> "安装".equals(label(rows.getChildAt(0)))));
		// A ranged request that starts at a non-zero offset and ends at byte 204999, the last byte
		// of the 205,000-byte file, answered with 206. This means the download continued from
		// where it stopped instead of starting over.
		assertTrue(servedMatching("com\\.example\\.music_3\\.2\\.0\\.apk \\[bytes=([1-9][0-9]*)-204999\\] -> 206.*"));
		// Byte-for-byte equality with the server's file shows that the resumed part was written at
		// its offset, not appended or written from zero.
		assertTrue("resumed bytes land where they belong",
				Arrays.equals(bytes(APK + "com.example.music_3.2.0.apk"), Files.readAllBytes(apk.toPath())));
		assertEquals(Uri.fromFile(apk), installerIntent(host).getData());

		AdapterView.OnItemLongClickListener longPress = rows.getOnItemLongClickListener();
		// A long press opens a popup whose only entry is 删除. Tapping it must remove the manager
		// row, the file and the DAO row.
		longPress.onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		PopupWindow delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(Arrays.asList("删除"), Host.texts(delete.getContentView()));
		delete.getContentView().performClick();
		host.run(100);
		assertEquals(0, rows.getAdapter().getCount());
		assertFalse(apk.exists());
		assertFalse(dao.isHasInfors(url));

		manager.findViewById(R.id.backButton).performClick();
		assertTrue(host.runUntil(5000, () -> host.top() == store));
		host.run(200);
		// Back in the store, the row has neither a file nor a DAO row, so it offers 下载 again.
		assertEquals("下载", label(row(shownList(store), "音乐盒")));
	}

	@Test
	public void homeScreenOpensTheStoresAndThePopUpDownloadsAllRecommended() throws Exception {
		Host host = new Host();
		// Cleared so that the wait below proves MainActivity fetched the list addresses itself.
		AppConst.appListUrl = "";
		AppConst.gameListUrl = "";
		Activity main = host.launch(MainActivity.class, new Intent());
		assertTrue(host.runUntil(20000, () -> !AppConst.appListUrl.isEmpty()));
		main.findViewById(R.id.appdownlaod).performClick();
		assertTrue(host.runUntil(20000, () -> host.top() instanceof ApplicationActivity && row(shownList(host.top()), "天气通") != null));
		Activity store = host.top();
		Dialog pop = ShadowDialog.getLatestDialog();
		assertTrue(pop instanceof AppPopDialog && pop.isShowing());
		List<String> offered = Host.texts(pop.getWindow().getDecorView());
		assertTrue(offered.toString(), offered.containsAll(Arrays.asList("出行导航", "家常菜谱", "一键下载")));

		// 一键下载 closes the pop-up, queues every offered app, and reports them in a single request
		// whose ids are joined with commas (6001,6003,6007).
		pop.findViewById(R.id.downlaodBtn).performClick();
		assertFalse(pop.isShowing());
		assertEquals("3个应用已加入下载", ShadowToast.getTextOfLatestToast());
		assertTrue(host.runUntil(5000, () -> served("downloadApp.msp?c=6001,6003,6007 -> 200")));
		// Waits for all three downloads: two rows reading 安装, the recipes file at full length, and
		// three installer intents started.
		assertTrue(host.runUntil(20000, () -> "安装".equals(label(row(shownList(store), "天气通")))
				&& "安装".equals(label(row(shownList(store), "出行导航")))
				&& new File(ProjectRelateUtils.DOWNLOADPATH + "com.example.recipes.apk").length() == 129000
				&& host.outside.size() == 3));
		// Installs only the weather APK, picked by its file path, so only that row may turn to 打开
		// and only c=6001 is reported to installApp.
		for (Intent installer : host.outside) {
			if (installer.getData().getPath().endsWith("/com.example.weather.apk")) {
				installAsAndroidWould(installer);
			}
		}
		assertTrue(host.runUntil(5000, () -> served("installApp.msp?c=6001 -> 200")));
		assertEquals("打开", label(row(shownList(store), "天气通")));

		// Back on the home screen, the game button must open the game catalogue.
		store.findViewById(R.id.backButton).performClick();
		assertTrue(host.runUntil(5000, () -> host.top() == main));
		main.findViewById(R.id.gamedownlaod).performClick();
		assertTrue(host.runUntil(20000, () -> host.top() instanceof ApplicationActivity && row(shownList(host.top()), "开心消消乐园") != null));
	}

	/** The button of each app: installed → open, complete file → install, partial file → pause, else download. */
	@Test
	public void eachAppsButtonFollowsWhatIsInstalledAndDownloaded() throws Exception {
		Host host = new Host();
		// The package is installed with no download row or file, so only the installed-package
		// rule can make its row read 打开.
		installAsAndroidWould("com.example.game.match");
		ApplicationDao dao = new ApplicationDao(RuntimeEnvironment.getApplication());
		seed(dao, "6102", "象棋大师", "com.example.game.chess_3.0.1.apk", "com.example.game.chess", 154000, 154000, true);
		// 120000 of 356000 bytes with the file present gives a paused row; the manager shows
		// 120000 * 100 / 356000 = 33.7, printed as 33%.
		seed(dao, "6103", "极速赛车", "com.example.game.racing_2.2.0.apk", "com.example.game.racing", 356000, 120000, true);
		// A complete DAO row whose file is missing; the store must drop the row and offer 下载.
		seed(dao, "6104", "成语接龙", "com.example.game.idiom_1.3.2.apk", "com.example.game.idiom", 87000, 87000, false);
		File stray = new File(ProjectRelateUtils.DOWNLOADPATH + "com.example.game.garden.apk");
		// A file with no DAO row, which the store must delete.
		Files.write(stray.toPath(), new byte[100]);

		ApplicationActivity store = openStore(host, "game");
		ListView list = shownList(store);
		assertEquals("打开", label(row(list, "开心消消乐园")));
		assertEquals("安装", label(row(list, "象棋大师")));
		assertEquals("已暂停", label(row(list, "极速赛车")));
		assertEquals("a row without its file is dropped", "下载", label(row(list, "成语接龙")));
		assertFalse(dao.isHasInfors(APK + "com.example.game.idiom_1.3.2.apk"));
		assertEquals("a file without its row is deleted", "下载", label(row(list, "植物保卫战")));
		assertFalse(stray.exists());

		store.findViewById(R.id.downlaodbtn).performClick();
		assertTrue(host.runUntil(10000, () -> host.top() instanceof ApplicationManagerActivity));
		host.run(300);
		ListView rows = (ListView) host.top().findViewById(R.id.xListView);
		// The racing row was seeded after the chess row and is listed first. Chess size is (154000
		// + 1023) / 1024 = 151, shown as 大小:151K. The idiom row was already dropped, so it does
		// not appear.
		assertEquals("newest first", Arrays.asList("极速赛车", "33%", "已暂停", "象棋大师", "版本:3.0.1", "大小:151K", "安装"),
				Host.texts(rows));
	}

	// --- what the user does and sees

	/** Opens the app or game store with the list addresses the home screen gets from home.jsp. */
	private static ApplicationActivity openStore(Host host, String tag) throws Exception {
		// Reads home.jsp directly rather than through MainActivity, then sets the four AppConst
		// fields the store reads at launch.
		JSONObject home = new JSONObject(new String(bytes("http://server.example/clt/pages/clt/rmsx/home.jsp"), StandardCharsets.UTF_8));
		AppConst.appListUrl = home.getString("appListUrl");
		AppConst.appListNum = home.getString("appListNum");
		AppConst.gameListUrl = home.getString("gameListUrl");
		AppConst.gameListNum = home.getString("gameListNum");
		ApplicationActivity store = host.launch(ApplicationActivity.class, new Intent().putExtra("tag", tag));
		// Ready once the tab on screen has laid out more than four children, such as the banner,
		// the rows and the footer.
		assertTrue(host.runUntil(20000, () -> shownList(store) != null && shownList(store).getChildCount() > 4));
		return store;
	}

	/** The list of the tab on screen. */
	private static ListView shownList(Activity store) {
		// Returns null until the pager exists. Callers inside runUntil rely on this to keep
		// waiting instead of throwing.
		ViewPager pager = (ViewPager) store.findViewById(R.id.pager);
		for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
			// The pager also keeps neighbouring pages as children. The page on screen is the child
			// whose left edge equals currentItem * width; with a 720 px pager on tab 2, that is
			// left == 1440.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return (ListView) pager.getChildAt(i).findViewById(R.id.xListView);
			}
		}
		return null;
	}

	/** The list's last entry as it shows when scrolled to the end (its load-more footer). */
	private static View last(ListView list) {
		// Builds a fresh view from the adapter with no recycled view, so the footer can be read
		// even while it is scrolled off screen.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	private static View row(ListView list, String name) {
		// Searches only the rows laid out now, not the whole adapter. It returns null if the list
		// is null or the name is off screen.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			if (byText(list.getChildAt(i), name) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String label(View row) {
		// A missing row gives null, so an assertEquals on it fails with a message instead of a
		// NullPointerException.
		return row == null ? null : ((TextView) row.findViewById(R.id.item_ll_text)).getText().toString();
	}

	private static int percent(View managerRow) {
		// Drops the % sign before parsing, so "33%" gives 33.
		return Integer.parseInt(((TextView) managerRow.findViewById(R.id.percent)).getText().toString().replace("%", ""));
	}

	private static View byText(View v, String text) {
		// Views that are not VISIBLE are skipped together with their whole subtree, so hidden text
		// never matches.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must be equal; a substring does not match.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = byText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	// --- what Android and the server do

	private static Intent installerIntent(Host host) {
		for (Intent i : host.outside) {
			// The first view intent with the APK MIME type is taken as the installer launch.
			if (Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())) {
				return i;
			}
		}
		throw new AssertionError("no installer started: " + host.outside);
	}

	/** The system installer: installs the package the APK names (its stub header) and announces it. */
	private static void installAsAndroidWould(Intent installer) throws Exception {
		// Reads the APK file as text and takes the third token, splitting on spaces and newlines,
		// as the package name.
		String header = new String(Files.readAllBytes(new File(installer.getData().getPath()).toPath()), StandardCharsets.UTF_8);
		installAsAndroidWould(header.split("[ \n]")[2]);
	}

	private static void installAsAndroidWould(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// Installs the package before registering its launcher and sending the broadcast, so any
		// receiver already finds it installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// A MAIN/LAUNCHER activity lets the app resolve a launch intent for the package, which the
		// 打开 button needs.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
		// The same broadcast Android sends when an install completes, carrying a package: URI.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
	}

	/** A download row as the downloader keeps it (one thread, end_pos = size - 1) and, if asked, its file. */
	private static void seed(ApplicationDao dao, String contId, String name, String apk, String pkg, int size, int done, boolean file)
			throws Exception {
		// The version is the file name with everything up to the last underscore and ".apk"
		// removed, so chess_3.0.1.apk gives 3.0.1. The size label rounds up to whole K, so 154000
		// gives 151K.
		dao.saveInfos(Arrays.asList(new ApplicationDownloadItemInfo(0, 0, size - 1, done, APK + apk, pkg, name, "", contId, "",
				apk.replaceAll(".*_|\\.apk", ""), (size + 1023) / 1024 + "K")));
		// The download directory is created before any file is written into it.
		new File(ProjectRelateUtils.DOWNLOADPATH).mkdirs();
		if (file) {
			// The file is named pkg + ".apk" without the version, as the downloader saves it, and
			// holds size zero bytes.
			FileOutputStream out = new FileOutputStream(ProjectRelateUtils.DOWNLOADPATH + pkg + ".apk");
			out.write(new byte[size]);
			out.close();
		}
	}

	private static boolean served(String part) {
		for (String line : ContentServer.requestLog()) {
			// Matches if any logged line contains the text anywhere.
			if (line.contains(part)) {
				return true;
			}
		}
		return false;
	}

	private static boolean servedMatching(String regex) {
		for (String line : ContentServer.requestLog()) {
			// matches() needs the whole line to fit: GET, a host made of lowercase letters and
			// dots, the APK path, then the caller's pattern.
			if (line.matches("GET [a-z.]+/clt/publish/apk/" + regex)) {
				return true;
			}
		}
		return false;
	}

	private static byte[] bytes(String url) throws Exception {
		// Fetched with the plain JDK client, not through the app.
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
