/*
 * Drives the app's start, main-tab and column screens end to end under Robolectric, with each test
 * talking to the stub content server over real requests. The shared Host launches activities, runs
 * the main looper for a time or until a condition holds, and reports the front activity and the
 * texts on screen. Tests check outcomes in two ways: through views and dialogs, and through
 * ContentServer's request log, read as a slice from a size taken before the action. tearDown
 * undoes the server and pay-SDK settings that single tests change, so each test starts with the
 * same answers.
 */
package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calnolor.applicationdownLoad.ApplicationDao;
import com.calnolor.applicationdownLoad.ApplicationDownloadItemInfo;
import com.calnolor.peoplevideo.activity.GuideActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SplashActivity;
import com.calnolor.peoplevideo.activity.TypeGridViewActivity;
import com.calnolor.peoplevideo.fragment.CenterFragment;
import com.calnolor.peoplevideo.fragment.DetailFragment;
import com.calnolor.peoplevideo.fragment.HomeFragment;
import com.calnolor.peoplevideo.fragment.OriginalFragment;
import com.calnolor.peoplevideo.fragment.SubColumnFragment;
import com.calnolor.peoplevideo.global.Constant;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.global.TagObject;
import com.calnolor.peoplevideo.viewflow.ViewFlow;
import com.welritra.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.ContentServer;

/** Start, main and home/column screens, against the content server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHomeTest {

	/**
	 * One Host per test, because JUnit builds a new instance for each test method, so launched
	 * activities and recorded outside intents do not carry over.
	 */
	private final Host host = new Host();

	@After
	public void tearDown() {
		// Tests that offer an optional (1) or forced (2) update set this flag, and it is put back
		// to 0 so that later tests reach the main screen without an update dialog.
		ContentServer.set("update.flag", "0");
		MvSdkJarHelper.clearAnswers();
	}

	/** Runs until no progress dialog shows (the screen has its data), then a little more. */
	private void settle() {
		// The short run first gives the screen time to open its progress dialog; without it the
		// wait below could pass before any loading had begun.
		host.run(300);
		// Passes at once if the latest dialog is not a ProgressDialog, such as the app's MyDialog,
		// so an open confirm dialog does not stall the wait.
		host.runUntil(30000, () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				|| !ShadowDialog.getLatestDialog().isShowing());
		// The extra half second lets views that fill in after the data arrives, such as adapters
		// and images, catch up before the test reads the screen.
		host.run(500);
	}

	private MainActivity startToMain() {
		// Starts the launcher intent that Android would send, so the splash takes its real path of
		// update check, loading request and then the main screen.
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// Splash hands over to MainActivity after its own requests, so this wait is long enough
		// for the update and loading answers to come back first.
		assertTrue(host.runUntil(60000, () -> host.top() instanceof MainActivity));
		settle();
		return (MainActivity) host.top();
	}

	private List<String> screen() {
		// Reads every text in the front activity's window, which includes the fragment the main
		// screen is showing at that moment.
		return Host.texts(host.top().getWindow().getDecorView());
	}

	private int requests() {
		// The log's size serves as a bookmark: take it before an action, and
		// requestsSince(bookmark) then returns only the requests that the action caused.
		return ContentServer.requestLog().size();
	}

	private String requestsSince(int from) {
		List<String> log = ContentServer.requestLog();
		// For example, with 10 logged requests and from = 7, this returns entries 7 to 9 as one
		// string, so contains() can search several URLs at once.
		return log.subList(from, log.size()).toString();
	}

	/** Runs until a dialog with an OK button shows (the app's own MyDialog), other than the one given. */
	private Dialog waitForDialog(Dialog not) {
		// ShadowDialog keeps returning the last dialog after it has been shown, so the caller
		// passes that dialog as not; without it an earlier dialog would satisfy the wait. The
		// okbtn lookup tells MyDialog apart from progress dialogs.
		assertTrue(host.runUntil(30000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != not
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.okbtn) != null));
		return ShadowDialog.getLatestDialog();
	}

	private Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != null && d.isShowing());
		return d;
	}

	private static void back(Activity a) {
		// Calls the activity's onKeyDown directly rather than dispatching the key, so what is
		// tested is the activity's own Back handling: exit confirmation, leaving a second level,
		// or closing the splash.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startReachesHomeTabWithBannerAndGroups() {
		MainActivity main = startToMain();
		String log = requestsSince(0);
		// The full start issues the update check, then the loading request, then the home data,
		// and all three must appear in the log from the start of the test.
		assertTrue(log, log.contains("update.msp") && log.contains("loading.jsp") && log.contains("home.jsp"));
		assertTrue(((RadioButton) main.findViewById(R.id.homeradiobutton)).isChecked());
		List<String> screen = screen();
		assertTrue(screen.toString(), screen.contains("热门电影") && screen.contains("热播剧集") && screen.contains("雾都迷案"));
		// the pull-refresh header stays out of sight until pulled
		assertFalse(screen.toString(), screen.contains("下拉刷新"));
		// the banner: one dot per headList entry, and it flows on by itself
		ViewFlow banner = (ViewFlow) main.findViewById(R.id.viewpager);
		// Five dots matches the five headList entries that the content server returns for the
		// banner.
		assertEquals(5, ((android.view.ViewGroup) main.findViewById(R.id.viewPager_point)).getChildCount());
		String first = ((TagObject) banner.getSelectedView().findViewById(R.id.vpimage).getTag()).getContUrl();
		// The wait is longer than the banner's automatic step, so the selected entry, identified
		// by its TagObject's content URL, must have changed by itself.
		host.run(5500);
		assertFalse(first.equals(((TagObject) banner.getSelectedView().findViewById(R.id.vpimage).getTag()).getContUrl()));
	}

	@Test
	public void homeBannerAdAndButtonsOpenTheirPlaces() {
		MainActivity main = startToMain();
		// the banner's ad (objType 3) opens its page and reports the click
		ViewFlow banner = (ViewFlow) main.findViewById(R.id.viewpager);
		// 5004 is 5 × 1000 + 4: a whole number of rounds of the five banner entries plus 4, which
		// selects the entry whose click opens the ad.
		banner.setSelection(5 * 1000 + 4);
		int before = requests();
		banner.getSelectedView().findViewById(R.id.vpimage).performClick();
		// The click both opens a view intent, recorded by the application shadow, and sends a
		// click report asynchronously; the report is checked only after the looper has run.
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().contains("adPage.jsp?adId=9001"));
		host.run(1500);
		assertTrue(requestsSince(before), requestsSince(before).contains("adClick.msp?adPos=1&adId=9001"));
		// a group's 更多 opens its column's list as the second level of the column tab
		main.findViewById(R.id.moreButton).performClick();
		settle();
		// currFragment is the fragment MainActivity is showing. 更多 must switch it to the column
		// list, and Back must switch it back to HomeFragment.
		assertTrue(main.currFragment instanceof SubColumnFragment);
		assertTrue(screen().toString(), screen().contains("影视剧集") && screen().contains("星河护卫队"));
		back(main);
		settle();
		assertTrue(main.currFragment instanceof HomeFragment);
		// 搜索 and 应用 open their screens
		main.findViewById(R.id.tvSearch).performClick();
		host.run(300);
		assertEquals("SearchActivity", host.top().getClass().getSimpleName());
		host.top().finish();
		host.run(300);
		main.findViewById(R.id.appdownlaod).performClick();
		host.run(300);
		assertEquals("ApplicationActivity", host.top().getClass().getSimpleName());
		assertEquals("app", host.top().getIntent().getStringExtra("tag"));
	}

	@Test
	public void columnToSubColumnList() {
		// Launching MainActivity directly skips the splash and its update check, which these tests
		// do not need.
		MainActivity main = host.launch(MainActivity.class, new Intent());
		settle();
		((RadioButton) main.findViewById(R.id.columnradiobutton)).performClick();
		settle();
		assertTrue(screen().toString(), screen().containsAll(java.util.Arrays.asList("影视剧集", "少儿动漫", "纪录频道", "原创自制", "直播频道")));
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvColumn);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		settle();
		SubColumnFragment sub = (SubColumnFragment) main.currFragment;
		List<String> screen = screen();
		assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("影视剧集", "电影", "电视剧", "综艺", "星河护卫队")));
		// sort by 最热: the list comes again in the order of plays
		main.findViewById(R.id.seqbutton).performClick();
		int before = requests();
		// Picking 最热 in the sort popup sends a new list request with order=2. The next check
		// expects the server's order by plays, with 雾都迷案 before 星河护卫队.
		sub.mOrderPopWindow.getContentView().findViewById(R.id.watch).performClick();
		settle();
		assertTrue(requestsSince(before), requestsSince(before).contains("contentList.jsp?n=1011&lookType=1&isMobile=0&order=2"));
		ListView list = (ListView) sub.getView().findViewById(R.id.gdColumn);
		assertTrue(Host.texts(list).toString(), Host.texts(list).indexOf("雾都迷案") < Host.texts(list).indexOf("星河护卫队"));
		// load more: the next page is added to the list
		int rows = list.getCount();
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// HeaderViewListAdapter puts footer views after the data rows, so its last position is the
		// 查看更多 footer, built here so it can be clicked.
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		assertEquals("[查看更多]", Host.texts(footer).toString());
		before = requests();
		footer.performClick();
		settle();
		// The next page keeps the sort order chosen above, so its request carries both page=2 and
		// order=2.
		assertTrue(requestsSince(before), requestsSince(before).contains("page=2&order=2"));
		assertTrue(list.getCount() > rows);
		// back leaves the second level for the column grid
		back(main);
		settle();
		assertFalse(main.isSecondColumn);
		// The grid's 原创自制 shows again, and 电视剧 from the second-level filter row is gone.
		assertTrue(screen().toString(), screen().contains("原创自制") && !screen().contains("电视剧"));
	}

	@Test
	public void subColumnTypePopupOpensLivingLayout() {
		MainActivity main = host.launch(MainActivity.class, new Intent());
		settle();
		((RadioButton) main.findViewById(R.id.columnradiobutton)).performClick();
		settle();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gvColumn);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		settle();
		SubColumnFragment sub = (SubColumnFragment) main.currFragment;
		main.findViewById(R.id.typebutton).performClick();
		host.run(300);
		AdapterView<?> types = (AdapterView<?>) sub.mTypePopWindow.getContentView().findViewById(R.id.type);
		View live = null;
		// Takes the popup row whose texts include 直播频道. If there is none, live stays null and the
		// click below fails the test.
		for (int i = 0; i < types.getChildCount(); i++) {
			if (Host.texts(types.getChildAt(i)).contains("直播频道")) {
				live = types.getChildAt(i);
			}
		}
		live.performClick();
		settle();
		host.run(1500);
		// live channels with the programme now on and the next one, and no sort button
		List<String> screen = screen();
		assertTrue(screen.toString(), screen.containsAll(java.util.Arrays.asList("直播频道", "卫视直播", "新闻综合频道", "播放")));
		// 新闻综合频道's sheet in the catalogue: what is on at this time of day, and what comes next
		String[][] sheet = { { "00:00", "午夜新闻" }, { "06:00", "朝闻天下" }, { "09:00", "新闻直播间" }, { "12:00", "午间新闻" },
				{ "14:00", "经济半小时" }, { "18:00", "新闻联播" }, { "19:30", "焦点访谈" }, { "21:00", "晚间新闻" }, { "23:00", "新闻回顾" } };
		// Compared with the sheet as strings; this works because HH:mm is zero-padded, so text
		// order equals time order.
		String clock = new SimpleDateFormat("HH:mm").format(new Date());
		int now = 0;
		// Finds the last slot that has started. At 13:15, now moves past 06:00, 09:00 and 12:00
		// and stops at 14:00, so the screen must show 午间新闻 and 经济半小时. After 23:00 now is the last
		// slot, and no next programme is required.
		while (now + 1 < sheet.length && sheet[now + 1][0].compareTo(clock) <= 0) {
			now++;
		}
		assertTrue(screen.toString(), screen.contains(sheet[now][1]) && (now + 1 == sheet.length || screen.contains(sheet[now + 1][1])));
		assertEquals(View.GONE, main.findViewById(R.id.seqbutton).getVisibility());
	}

	@Test
	public void offlineStartOpensUserCentre() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the default network inactive, the splash must report the outage in a toast during
		// launch and never send update.msp.
		shadowOf(cm).setDefaultNetworkActive(false);
		int before = requests();
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		assertEquals("网络连接中断，请检查网络设置", ShadowToast.getTextOfLatestToast());
		host.run(1000);
		// After one second the splash is still in front, so it waits before moving on rather than
		// leaving at once.
		assertTrue(host.top() instanceof SplashActivity);
		assertTrue(host.runUntil(10000, () -> host.top() instanceof MainActivity));
		host.run(500);
		MainActivity main = (MainActivity) host.top();
		// Offline, the main screen opens on the user centre tab, whose 播放记录 and 我的缓存 need no
		// server.
		assertTrue(main.currFragment instanceof CenterFragment);
		assertTrue(((RadioButton) main.findViewById(R.id.centerradiobutton)).isChecked());
		assertTrue(screen().toString(), screen().contains("播放记录") && screen().contains("我的缓存"));
		assertFalse(requestsSince(before).contains("update.msp"));
	}

	@Test
	public void optionalUpdateCanBePutOff() {
		ContentServer.set("update.flag", "1");
		int before = requests();
		Dialog old = ShadowDialog.getLatestDialog();
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		Dialog d = waitForDialog(old);
		assertEquals("[版本更新, 新版本2.1.0：优化播放体验，修复已知问题。, 立即更新, 以后再说]", Host.texts(d.getWindow().getDecorView()).toString());
		// The loading request is held back while the update dialog is open, and it is sent only
		// after 以后再说, so the update check comes first.
		assertFalse(requestsSince(before).contains("loading.jsp"));
		d.findViewById(R.id.cancelbtn).performClick();
		assertTrue(host.runUntil(30000, () -> host.top() instanceof MainActivity));
		assertTrue(requestsSince(before).contains("loading.jsp"));
	}

	@Test
	public void optionalUpdateThatCannotBeInstalledGoesOnToTheMainScreen() {
		ContentServer.set("update.flag", "1");
		int before = requests();
		Dialog old = ShadowDialog.getLatestDialog();
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		waitForDialog(old).findViewById(R.id.okbtn).performClick();
		// the generated APK is not signed like the app: it is not installed, and the start goes on
		assertTrue(host.runUntil(30000, () -> host.top() instanceof MainActivity));
		assertTrue(requestsSince(before).contains("peoplevideo_2.1.0.apk?ver=2.1.0"));
		// outside holds intents that leave the app. It is empty here, so no install screen was
		// asked for.
		assertTrue(host.outside.isEmpty());
	}

	@Test
	public void forcedUpdateInstallsOnlyAnApkSignedAsThisApp() {
		ContentServer.set("update.flag", "2");
		Dialog old = ShadowDialog.getLatestDialog();
		SplashActivity first = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		// no way on but the update: no 以后再说, and Back closes the app
		Dialog forced = waitForDialog(old);
		assertEquals(View.GONE, forced.findViewById(R.id.cancelbtn).getVisibility());
		// With no cancel button, Back on the splash is the only way out, and it finishes the
		// splash.
		back(first);
		assertTrue(first.isFinishing());
		host.run(300);

		int before = requests();
		SplashActivity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		forced = waitForDialog(forced);
		forced.findViewById(R.id.okbtn).performClick();
		File apk = new File(Constant.PATH_UPDATE + "peoplevideo_2.1.0.apk");
		// the generated APK is not signed like the app: it is deleted and not installed
		assertTrue(host.runUntil(30000, () -> "页面数据请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(requestsSince(before), requestsSince(before).contains("peoplevideo_2.1.0.apk?ver=2.1.0"));
		assertFalse(apk.exists());
		// After the rejected download the splash stays open under the error toast rather than
		// closing.
		assertFalse(splash.isFinishing());

		// signed with the app's own key: the install screen is asked for and the splash closes
		Signature key = new Signature("30820122");
		// Giving both the installed package and the downloaded archive the same signature makes
		// the app's signature comparison match, so this third start is expected to install.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.welritra").signatures = new Signature[] { key };
		PackageInfo archive = new PackageInfo();
		archive.packageName = "com.welritra";
		archive.signatures = new Signature[] { key };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		final SplashActivity again = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		waitForDialog(forced).findViewById(R.id.okbtn).performClick();
		assertTrue(host.runUntil(30000, () -> again.isFinishing()));
		// The install request is the last intent sent outside the app: a view intent on the APK
		// file with the package-archive MIME type.
		Intent install = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertTrue(apk.exists());
	}

	@Test
	public void splashShowsTheCachedAdAndItsTapReportsTheClick() {
		startToMain();
		// the second start shows the ad image saved by the first, and a tap opens the ad's link
		SplashActivity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		View ad = splash.findViewById(R.id.splash_bg);
		assertTrue(ad.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
		assertNotNull(((android.graphics.drawable.BitmapDrawable) ad.getBackground()).getBitmap());
		// Splitting the log text on loading.jsp gives more than two pieces once two loading
		// requests are in it: one from the first start and one from this splash.
		assertTrue(host.runUntil(30000, () -> requestsSince(0).split("loading.jsp").length > 2));
		host.run(300);
		int before = requests();
		ad.performClick();
		Intent view = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().contains("adPage.jsp?adId=9002"));
		host.run(1500);
		// Ad clicks report where the click came from: adPos=0 here on the splash, against adPos=1
		// for the home banner.
		assertTrue(requestsSince(before), requestsSince(before).contains("adClick.msp?adPos=0&adId=9002&c="));
	}

	@Test
	public void mainLogsInToThePaySdkReportsInstallsAndAsksBeforeExit() {
		MvSdkJarHelper.sdkLoginSuccess = "";
		// Scripts the pay SDK's answer to doLogin, so the main screen's login call can set
		// sdkLoginSuccess to succ.
		MvSdkJarHelper.setAnswer("doLogin", 11, null);
		MainActivity main = host.launch(MainActivity.class, new Intent());
		settle();
		assertEquals("succ", MvSdkJarHelper.sdkLoginSuccess);
		// an app downloaded from the store is installed: its content id is reported
		new ApplicationDao(main).saveInfos(Collections.singletonList(new ApplicationDownloadItemInfo(0, 0, 100, 100,
				"http://client.example/clt/publish/apk/weather.apk", "com.example.weather", "天气通", "", "7005", "", "1.0", "1M")));
		int before = requests();
		main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
		host.run(1500);
		assertTrue(requestsSince(before), requestsSince(before).contains("installApp.msp?c=7005"));
		// Back on a first-level tab asks before leaving; 取消 stays
		back(main);
		Dialog d = dialog();
		// Back on a first-level tab opens the confirm dialog instead of finishing; 取消 must close
		// it and leave the activity running.
		assertEquals("[提示, 确定要退出吗？, 确定, 取消]", Host.texts(d.getWindow().getDecorView()).toString());
		d.findViewById(R.id.cancelbtn).performClick();
		assertFalse(d.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void typeGridOpensTheTabbedColumnPageAndBackLeavesIt() {
		MainActivity main = host.launch(MainActivity.class, new Intent());
		settle();
		((RadioButton) main.findViewById(R.id.columnradiobutton)).performClick();
		settle();
		TypeGridViewActivity types = host.launch(TypeGridViewActivity.class, new Intent());
		settle();
		AdapterView<?> grid = (AdapterView<?>) types.findViewById(R.id.gvColumn);
		// Position 1 in the type grid is 少儿动漫. Picking it finishes the grid activity and leaves
		// MainActivity to open the tabbed page on that tab.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(types.isFinishing());
		settle();
		host.run(2000);
		// the page of every column, on the tab of the one picked (少儿动漫)
		assertTrue(main.currFragment instanceof DetailFragment);
		android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) main.findViewById(R.id.tablayout_top_tab);
		assertEquals("少儿动漫", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
		assertTrue(screen().toString(), screen().containsAll(java.util.Arrays.asList("动画片", "熊猫乐乐", "儿歌故事")));
		back(main);
		settle();
		assertFalse(main.currFragment instanceof DetailFragment);
		assertTrue(screen().toString(), screen().contains("原创自制"));
	}

	@Test
	public void guideAndOriginalPageWorkWhenStarted() {
		GuideActivity guide = host.launch(GuideActivity.class, new Intent());
		((android.support.v4.view.ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(2);
		host.run(300);
		guide.findViewById(R.id.startbtn).performClick();
		assertTrue(guide.isFinishing());
		assertTrue(host.runUntil(10000, () -> host.top() instanceof MainActivity));
		settle();
		// the 原创自制 page shows the groups of its own column
		MainActivity main = (MainActivity) host.top();
		// OriginalFragment is not reached through a tab here, so it is added over the hidden
		// current fragment to load its own column's groups.
		main.getSupportFragmentManager().beginTransaction().hide(main.currFragment)
				.add(R.id.flContainer, new OriginalFragment()).commit();
		settle();
		assertTrue(host.runUntil(10000, () -> screen().contains("微电影") && screen().contains("人物访谈")));
		assertTrue(screen().toString(), screen().contains("回家的路") && screen().contains("对话乡村教师"));
	}
}
