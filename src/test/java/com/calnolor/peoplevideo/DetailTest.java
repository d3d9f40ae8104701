/*
 * Drives DetailActivity under Robolectric against the content server, opening it from the home
 * screen or with the extras its callers send, and checks its player, lists, comments, favourites,
 * sharing, downloads, live schedules and SDK dialogs. setUp puts the device on Wi-Fi, makes a new
 * Host and notes the log's length, so requests counts only this test's calls; tearDown clears the
 * SDK answers. newUser registers by direct HTTP, while login goes through the app's own HTTP
 * client, whose session cookie server then uses to read what the server stored.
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
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnolor.peoplevideo.activity.CommentActivity;
import com.calnolor.peoplevideo.activity.DetailActivity;
import com.calnolor.peoplevideo.activity.LoginActivity;
import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SplashActivity;
import com.calnolor.peoplevideo.beans.CommentListBean;
import com.calnolor.peoplevideo.beans.VideoDetailBean;
import com.calnolor.peoplevideo.global.MvSdkJarHelper;
import com.calnolor.peoplevideo.utils.HorizontalListView;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.lemon.android.download.DownloadManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.welritra.R;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ContentServer;

/** The detail screen: DetailActivity's jobs against the content server, and its dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailTest {

	/**
	 * Base of the conturl extra; open appends detailContent.jsp and the query to it.
	 */
	private static final String PAGES = "http://client.example/clt/pages/clt/rmsx/";
	/**
	 * Counts the users made in this JVM, so newUser phones made within the same second still
	 * differ.
	 */
	private static int users = 0;
	private Host host;
	/** Requests before this test (the server and its log live as long as the JVM). */
	private int logStart;

	@Before
	public void setUp() {
		// the device is on Wi-Fi (Robolectric's default is a 2G network, on which the app asks to allow 2G/3G play first)
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		host = new Host();
		// The log keeps every request since the server started, so requests counts only the lines
		// from this index on.
		logStart = ContentServer.requestLog().size();
	}

	@After
	public void tearDown() {
		// These SDK settings are static, and resetting them keeps one test's setAnswer or login
		// flag out of the tests that follow.
		MvSdkJarHelper.clearAnswers();
		MvSdkJarHelper.sdkLoginSuccess = "";
	}

	@Test
	public void seriesFromHomePlaysEpisodeWithAdResumesAtBreakPointAndRemembersIt() throws Exception {
		DetailActivity a = fromHome("热播剧集", "青山作证");
		GridView grid = (GridView) a.findViewById(R.id.videolist);
		assertTrue(host.runUntil(5000, () -> grid.getChildCount() > 0));
		// All 30 episodes are in the grid.
		assertEquals(30, grid.getCount());
		// the first 10 episodes of this paid series are free: they carry the free badge
		assertEquals(View.VISIBLE, grid.getChildAt(9).findViewById(R.id.freeimg).getVisibility());
		assertEquals(View.INVISIBLE, grid.getChildAt(10).findViewById(R.id.freeimg).getVisibility());

		// Position 1 is the second episode, whose content id 300102 shows up in the play request.
		grid.performItemClick(grid.getChildAt(1), 1, 1); // 第2集
		assertTrue(host.runUntil(5000, () -> visible(a, R.id.adsimageview_pre) && texts(a).contains("广告剩余:3秒")));
		assertEquals(1, requests("play.msp?quality=3&c=300102&"));
		// The feature plays only once the ad is gone; reaching four seconds gives a break point to
		// resume from.
		assertTrue(host.runUntil(8000, () -> !visible(a, R.id.adsLayout) && seconds(a) >= 4));
		a.findViewById(R.id.backbtn).performClick(); // stops playing
		assertTrue(host.runUntil(2000, () -> !visible(a, R.id.PlayerWindow)));
		// Stopping leaves the time label at the point reached, which the next play must resume
		// from.
		int breakPoint = seconds(a);

		// Looked up inside topbtnlayout, so only that bar's play button is matched.
		a.findViewById(R.id.topbtnlayout).findViewById(R.id.playbtn).performClick();
		assertTrue(host.runUntil(5000, () -> visible(a, R.id.adsimageview_pre)));
		// Playing again asks play.msp again and shows the ad again.
		assertEquals(2, requests("play.msp?quality=3&c=300102&"));
		assertTrue(host.runUntil(8000, () -> !visible(a, R.id.adsLayout)));
		host.run(1000);
		int resumed = seconds(a);
		// After the ad and one second of play, the time must lie between the break point and three
		// seconds past it, e.g. a break point of 5 allows 5 to 8.
		assertTrue(resumed + " after " + breakPoint, resumed >= breakPoint && resumed <= breakPoint + 3);

		a.findViewById(R.id.backbtn).performClick();
		host.run(300);
		int stopped = seconds(a);
		// With playing stopped, back leaves for the home screen.
		a.findViewById(R.id.backbtn).performClick(); // leaves the screen
		assertTrue(host.runUntil(3000, () -> host.top() instanceof MainActivity));
		DetailActivity again = fromHome("热播剧集", "青山作证");
		GridView grid2 = (GridView) again.findViewById(R.id.videolist);
		assertTrue(host.runUntil(5000, () -> grid2.getChildCount() > 0));
		// In the reopened screen the second episode carries tag "1" on its background, the mark
		// this test checks for the remembered episode.
		assertEquals("1", grid2.getChildAt(1).findViewById(R.id.bglayout).getTag());
		again.findViewById(R.id.topbtnlayout).findViewById(R.id.playbtn).performClick();
		assertTrue(host.runUntil(3000, () -> requests("play.msp?quality=3&c=300102&") == 3));
		// a new screen has no player yet: the feature starts under the image ad once the surface exists
		assertTrue(host.runUntil(8000, () -> visible(again, R.id.PlayerWindow) && !visible(again, R.id.adsLayout)));
		host.run(1000);
		int reopened = seconds(again);
		// The new screen resumes within three seconds after the time the last one stopped at.
		assertTrue(reopened + " after " + stopped, reopened >= stopped && reopened <= stopped + 3);
	}

	@Test
	public void varietyShowListsItsIssuesAndLoadsMore() throws Exception {
		DetailActivity a = open(0, "c=&n=3101", "3", "欢乐大本营周末版");
		ListView list = (ListView) a.findViewById(R.id.gdColumn);
		assertTrue(host.runUntil(3000, () -> texts(list).contains("欢乐大本营周末版 第01期")));
		// The first page holds 10 issues, two to a row, so 5 rows; the adapter counts the header
		// and footer as well.
		assertEquals(5, list.getAdapter().getCount() - 2); // two issues a row; header and footer
		// Tapping the footer loads page 2, which adds five more rows.
		more(list);
		assertTrue(host.runUntil(3000, () -> list.getAdapter().getCount() - 2 == 10));
		assertEquals(1, requests("nodeContents.jsp?n=3101&page=2"));
		// Position 6 is the header plus the first page's 5 rows, so it is the row holding issues
		// 11 and 12.
		View row = list.getAdapter().getView(1 + 5, null, list); // 第11期 and 第12期
		assertEquals("[欢乐大本营周末版 第11期, 欢乐大本营周末版 第12期]", texts(row).toString());
		row.findViewById(R.id.item2).findViewById(R.id.image).performClick(); // the poster plays the issue
		// The poster in the second slot plays issue 12, content id 310112.
		assertTrue(host.runUntil(3000, () -> requests("play.msp?quality=3&c=310112&") == 1));
	}

	@Test
	public void relatedVideosLoadMoreAndOpenAnotherDetail() throws Exception {
		DetailActivity a = open(1, "c=2003&n=1011", "1", "城南旧梦");
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2, false);
		ListView list = (ListView) a.findViewById(R.id.relatelist);
		assertTrue(host.runUntil(3000, () -> texts(list).contains("山间信使")));
		// Six related videos at first and twelve after more; the 2 subtracted is the header and
		// footer.
		assertEquals(6, list.getAdapter().getCount() - 2);
		more(list);
		assertTrue(host.runUntil(3000, () -> list.getAdapter().getCount() - 2 == 12));
		// Position 12 is the header plus the eleven items before this one.
		int position = 1 + 11; // header + the 12th item
		View item = list.getAdapter().getView(position, null, list);
		assertTrue(texts(item).contains("夜班列车"));
		list.performItemClick(item, position, position);
		assertTrue(host.runUntil(3000, () -> host.top() != a && texts(host.top()).contains("夜班列车")));
		// The new detail screen loads content 2013 with the same node and object type.
		assertEquals(1, requests("detailContent.jsp?c=2013&n=1011&objType=1"));
	}

	@Test
	public void commentsPageLoadsMoreAndLoggedInUserPostsOne() throws Exception {
		login(newUser("评论员"));
		DetailActivity a = open(2, "c=2604&n=396872", "2", "对话护林员");
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1, false);
		ListView list = (ListView) a.findViewById(R.id.comentlist);
		assertTrue(host.runUntil(3000, () -> texts(a).contains("共有12条评论")));
		// Ten of the twelve comments show until more is tapped.
		assertEquals(10, list.getAdapter().getCount() - 2);
		assertEquals("老兵", texts(list.getAdapter().getView(1, null, list)).get(0)); // newest first
		more(list);
		assertTrue(host.runUntil(3000, () -> list.getAdapter().getCount() - 2 == 12));
		// Position 12 is the last of the twelve and, with newest first, the oldest.
		assertTrue(texts(list.getAdapter().getView(12, null, list)).contains("我也是护林员，看得很亲切。"));

		a.findViewById(R.id.commentbtn).performClick();
		((EditText) a.findViewById(R.id.commentedit)).setText("守护林海，辛苦了");
		a.findViewById(R.id.submit).performClick();
		// The posted comment raises the total to 13 and comes first, under the poster's nickname.
		assertTrue(host.runUntil(3000, () -> texts(a).contains("共有13条评论")));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		List<String> first = texts(list.getAdapter().getView(1, null, list));
		assertEquals("评论员", first.get(0));
		assertEquals("守护林海，辛苦了", first.get(1));
	}

	@Test
	public void loggedInUserFavouritesAndUnfavourites() throws Exception {
		login(newUser("收藏者"));
		DetailActivity a = open(0, "c=&n=3002", "1", "风起长安");
		// Opening the screen asks exactly once whether 3002 is a favourite.
		assertEquals(1, requests("isFavorite.msp?objectId=3002&")); // the button shows the state
		a.findViewById(R.id.favbtn).performClick();
		assertTrue(host.runUntil(3000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		// The server's own list, read with the app's session cookie, holds only this item.
		JSONArray favourites = server("getFavoriteList.msp").getJSONArray("favoritesList");
		assertEquals(1, favourites.length());
		assertEquals("3002", favourites.getJSONObject(0).getString("contId"));

		a.findViewById(R.id.favbtn).performClick(); // now it cancels
		assertTrue(host.runUntil(3000, () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		// The second tap cancels, and the server's list is empty again.
		assertEquals(0, server("getFavoriteList.msp").getJSONArray("favoritesList").length());
	}

	@Test
	public void loggedOutUserIsSentToLoginForFavouriteCommentAndDownload() throws Exception {
		// newUser only registers, so the app stays logged out.
		String phone = newUser("新用户");
		DetailActivity a = open(1, "c=2006&n=1011", "1", "海上灯塔");
		a.findViewById(R.id.commentbtn).performClick();
		((EditText) a.findViewById(R.id.commentedit)).setText("想评论");
		a.findViewById(R.id.submit).performClick();
		assertEquals("登录后才可以发表评论，是否马上登录？", dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		a.findViewById(R.id.downloadbtn).performClick();
		// okBtn confirms the download choice; it is this step that asks to log in.
		a.findViewById(R.id.okBtn).performClick();
		assertEquals("登录后才可以下载，是否马上登录？", dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		a.findViewById(R.id.favbtn).performClick();
		assertEquals("登录后才可以收藏，是否马上登录？", dialogText());
		// None of the three actions reached the server.
		assertEquals(0, requests("addFavorite.msp") + requests("comment.msp?") + requests("download.msp"));

		// Confirming the last dialog opens the login screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick(); // 马上登录
		assertTrue(host.runUntil(2000, () -> host.top() instanceof LoginActivity));
		Activity login = host.top();
		((EditText) login.findViewById(R.id.account_edit)).setText(phone);
		((EditText) login.findViewById(R.id.secret_edit)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		// A successful login returns to this detail screen, where the favourite now goes through.
		assertTrue(host.runUntil(3000, () -> host.top() == a));
		a.findViewById(R.id.favbtn).performClick();
		assertTrue(host.runUntil(3000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("2006", server("getFavoriteList.msp").getJSONArray("favoritesList").getJSONObject(0).getString("contId"));
	}

	@Test
	public void shareOffersWeiboAndWeChatWhichAnswerWithoutTheirClients() throws Exception {
		DetailActivity a = open(1, "c=2001&n=1011", "1", "山间信使");
		a.findViewById(R.id.sharebtn).performClick();
		// getLatestPopupWindow returns the share popup just shown.
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		share.getContentView().findViewById(R.id.weiboshare).performClick();
		assertFalse(share.isShowing());
		// The answer comes after the popup closes, and 200 ms gives it time to arrive.
		host.run(200);
		assertEquals("已取消微博授权", ShadowToast.getTextOfLatestToast()); // the Weibo stand-in: sign-in cancelled

		a.findViewById(R.id.sharebtn).performClick();
		share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		share.getContentView().findViewById(R.id.friendshare).performClick();
		assertEquals("当前微信版本不支持分享到朋友圈，请升级至最新版本！", ShadowToast.getTextOfLatestToast());
		// This choice only shows a toast and leaves the popup open.
		assertTrue(share.isShowing());
		share.getContentView().findViewById(R.id.weixinshare).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void downloadOfChosenClarityCompletesAndPaidItemAsksToOrder() throws Exception {
		// Turned on for this test, which follows the download to its end.
		host.runServices = true;
		login(newUser("下载者"));
		DetailActivity a = open(0, "c=&n=3201", "2", "熊猫乐乐");
		GridView grid = (GridView) a.findViewById(R.id.videolist);
		assertTrue(host.runUntil(3000, () -> grid.getChildCount() > 0));
		a.findViewById(R.id.downloadbtn).performClick(); // the playing episode (第1集) is chosen
		a.findViewById(R.id.clarityBtn).performClick();
		PopupWindow clarity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("[标清, 高清, 超清]", Host.texts(clarity.getContentView()).toString());
		// High clarity selects the gq file variant, as the file name checked below shows.
		clarity.getContentView().findViewById(R.id.high).performClick();
		// Position 3 adds the fourth episode, content 320104.
		grid.performItemClick(grid.getChildAt(3), 3, 3); // 第4集 too
		a.findViewById(R.id.okBtn).performClick();
		assertTrue(host.runUntil(3000, () -> "已添加到下载列表".equals(ShadowToast.getTextOfLatestToast())));
		// One request carries both ids joined by ';', and the trailing space in the match ends the
		// id list.
		assertEquals(1, requests("download.msp?mediaType=2&c=320101;320104 "));

		DownloadManager downloads = new DownloadManager(a.getContentResolver(), a.getPackageName());
		// Both downloads must reach status 8 within ten seconds.
		assertTrue(host.runUntil(10000, () -> count(downloads, 8) == 2)); // 8: successful
		File file = new File(Environment.getExternalStorageDirectory(), "PeopleVideo/video/320104_gq.3gp");
		// The file's content names its id and quality 2, the clarity chosen.
		assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("STUB VIDEO contId=320104 quality=2 "));

		DetailActivity paid = open(1, "c=2002&n=1011", "1", "长河落日");
		paid.findViewById(R.id.downloadbtn).performClick();
		paid.findViewById(R.id.okBtn).performClick();
		assertEquals("您还没有订购该节目，是否马上订购？", dialogText());
		// The count is still the one from before, so the paid film sent no download request.
		assertEquals(1, requests("download.msp"));
	}

	@Test
	public void playerPausesSeeksSetsVolumeGoesFullScreenSwitchesClarityAndKeepsHistory() throws Exception {
		login(newUser("观众"));
		DetailActivity a = open(1, "c=2001&n=1011", "1", "山间信使");
		a.findViewById(R.id.topbtnlayout).findViewById(R.id.playbtn).performClick();
		// Waits for the ad to end and for two seconds of play.
		assertTrue(host.runUntil(8000, () -> !visible(a, R.id.adsLayout) && seconds(a) >= 2));

		a.findViewById(R.id.playstate).performClick(); // pause: the pause ad shows
		assertTrue(host.runUntil(1000, () -> visible(a, R.id.adsimageview_pause)));
		int paused = seconds(a);
		host.run(1500);
		// While paused, the time stays put for 1.5 s.
		assertEquals(paused, seconds(a));
		// At least two history reports must reach the server before its record is read.
		assertTrue(host.runUntil(2000, () -> requests("playHistory.msp?endTime=") > 1));
		JSONObject record = server("myHistory.msp").getJSONArray("playHistorys").getJSONObject(0);
		assertEquals("2001", record.getString("objectId"));
		// The server's latest record holds the paused time to within one second.
		assertTrue(record + " paused at " + paused, Math.abs(record.getInt("currTime") - paused) <= 1);
		a.findViewById(R.id.playstate).performClick();
		assertTrue(host.runUntil(2000, () -> seconds(a) > paused));

		SeekBar volume = (SeekBar) a.findViewById(R.id.volumnseekbar);
		volume.setProgress(3);
		// setProgress alone is not a user's change, so the listener is called directly with
		// fromUser true, as a drag would call it.
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
		// The music stream's volume follows the bar to 3.
		assertEquals(3, ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

		a.findViewById(R.id.tofull).performClick();
		// Full screen turns the screen to landscape and shows the full-screen title.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		assertTrue(visible(a, R.id.HeadTitle));
		SeekBar seek = (SeekBar) a.findViewById(R.id.fullseekbar);
		seek.setProgress(50);
		// Half of 97 minutes is 2910 seconds; the check allows two more seconds of play.
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek); // half of the film's 97 minutes
		assertTrue(host.runUntil(1500, () -> seconds(a) >= 2910 && seconds(a) <= 2912));
		a.findViewById(R.id.fullclaritybtn).performClick();
		PopupWindow clarity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		int before = seconds(a);
		clarity.getContentView().findViewById(R.id.standard).performClick(); // 超清 to 标清: the same film, fewer bytes
		assertEquals("标清", ((TextView) a.findViewById(R.id.fullclaritybtn)).getText().toString());
		// Switching asks play.msp at quality 1 and fetches the new file once.
		assertTrue(host.runUntil(3000, () -> requests("play.msp?quality=1&c=2001&") == 1 && requests("v1/1/2001_gq.3gp") == 1));
		assertTrue(host.runUntil(3000, () -> !visible(a, R.id.llLoading) && ((TextView) a.findViewById(R.id.totaltime)).getText().toString().equals("1:37:00")));
		assertTrue(host.runUntil(3000, () -> seconds(a) > before)); // plays on
		// Play resumes within three seconds after the time before the switch.
		assertTrue(seconds(a) + " after " + before, seconds(a) <= before + 3); // from the same place
		// In full screen, back returns to portrait with the small player shown instead of leaving
		// the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		assertTrue(visible(a, R.id.PlayerWindow));
	}

	@Test
	public void paidItemIsNotPlayedWithoutOrderFreeOnesAre() throws Exception {
		DetailActivity film = open(1, "c=2002&n=1011", "1", "长河落日");
		// Just opening the paid film makes the SDK answer with an order failure.
		assertTrue(host.runUntil(1000, () -> "订购失败".equals(ShadowToast.getTextOfLatestToast()))); // the SDK: not ordered
		// Resetting the toasts makes the next wait see only a new one.
		ShadowToast.reset();
		film.findViewById(R.id.topbtnlayout).findViewById(R.id.playbtn).performClick();
		assertTrue(host.runUntil(1000, () -> "订购失败".equals(ShadowToast.getTextOfLatestToast())));
		host.run(500);
		// No play request was made for the unordered film.
		assertEquals(0, requests("play.msp"));
		assertFalse(visible(film, R.id.PlayerWindow));

		DetailActivity series = open(0, "c=&n=3004", "1", "铁道卫士"); // 4 free episodes, then paid
		GridView grid = (GridView) series.findViewById(R.id.videolist);
		assertTrue(host.runUntil(3000, () -> grid.getChildCount() > 0));
		ShadowToast.reset();
		// Position 5 is the sixth episode, past the four free ones.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		assertTrue(host.runUntil(1000, () -> "订购失败".equals(ShadowToast.getTextOfLatestToast())));
		host.run(500);
		assertEquals(0, requests("play.msp"));
		// Position 3, the fourth episode, is free and plays as content 300404.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertTrue(host.runUntil(3000, () -> requests("play.msp?quality=3&c=300404&") == 1 && visible(series, R.id.PlayerWindow)));

		// once the SDK answers with a play address (ordered), the paid episode plays from it, without the pre-roll
		MvSdkJarHelper.setAnswer("doAuth", 22, "http://client.example/clt/publish/v1/3/300406_gq.3gp");
		// Stops the free episode before the paid one is chosen.
		series.findViewById(R.id.backbtn).performClick();
		host.run(300);
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		host.run(300);
		series.findViewById(R.id.topbtnlayout).findViewById(R.id.playbtn).performClick();
		// play.msp is still asked, and the file fetched is the one the SDK's address names.
		assertTrue(host.runUntil(3000, () -> requests("play.msp?quality=3&c=300406&") == 1 && requests("v1/3/300406_gq.3gp") == 1));
		assertFalse(visible(series, R.id.adsLayout));
	}

	@Test
	public void liveChannelShowsDaySheetsAndPlaysAProgrammeOnceAuthorised() throws Exception {
		DetailActivity a = open(4, "c=&n=4001", "4", "新闻综合频道");
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertTrue(host.runUntil(3000, () -> texts(page(pager)).contains("正在播放")));
		// Today's sheet is day 0; the space in the match ends the value, so only day=0 itself
		// counts.
		assertEquals(1, requests("livingList.msp?nodeId=4001&day=0 "));
		assertTrue(texts(page(pager)).contains("新闻联播"));
		host.run(500);
		assertFalse(visible(a, R.id.PlayerWindow)); // the SDK stand-in: not authorised

		pager.setCurrentItem(1, false); // 昨天
		// Yesterday's sheet is fetched once, as day=-1, and has no now-playing mark.
		assertTrue(host.runUntil(3000, () -> requests("livingList.msp?nodeId=4001&day=-1 ") == 1 && texts(page(pager)).contains("新闻联播")));
		assertFalse(texts(page(pager)).contains("正在播放"));
		// From here the SDK authorises with a live address.
		MvSdkJarHelper.setAnswer("doAuth", 22, "http://client.example/clt/publish/live/4001_gq.3gp?c=4001");
		clickText(page(pager), "新闻联播"); // a replay of yesterday's programme
		// A replay asks for the live address with a playbackbegin parameter added.
		assertTrue(host.runUntil(3000, () -> visible(a, R.id.PlayerWindow) && requests("live/4001_gq.3gp?c=4001&playbackbegin=") == 1));
		assertEquals("新闻联播", ((TextView) a.findViewById(R.id.playtitle)).getText().toString());
		assertTrue(a.findViewById(R.id.halfseekbar).isEnabled()); // a replay can be sought
	}

	@Test
	public void cibnChannelShowsItsScheduleAndPlaysWhatIsOnNow() throws Exception {
		// The expected text is a day tab label, shown once the schedule has loaded.
		DetailActivity a = open(5, "c=&n=5001", "4", "前天");
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertTrue(host.runUntil(3000, () -> texts(page(pager)).contains("正在播放")));
		assertEquals(1, requests("cibnPrograms.jsp?n=5001"));
		// The player starts by itself with this channel's live file.
		assertTrue(host.runUntil(3000, () -> visible(a, R.id.PlayerWindow) && requests("live/5001_gq.3gp") == 1));
		// Live play cannot be sought, so the seek bar is disabled.
		assertFalse(a.findViewById(R.id.halfseekbar).isEnabled());
		// Item 3 is the next day's sheet: it lists later programmes and has no now-playing mark.
		pager.setCurrentItem(3, false); // 明天
		assertTrue(host.runUntil(2000, () -> texts(page(pager)).contains("黄金剧场")));
		assertFalse(texts(page(pager)).contains("正在播放"));
	}

	@Test
	public void offTheOperatorNetworkPlayAsksForSdkLoginAndRegistration() throws Exception {
		MvSdkJarHelper.sdkLoginSuccess = "not mobile tel"; // what the SDK's login tells MainActivity off its network
		DetailActivity a = open(1, "c=2008&n=1011", "1", "北方的雪");
		// Opening the screen puts up the SDK login dialog at once.
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertTrue(Host.texts(login.getWindow().getDecorView()).get(0).startsWith("温馨提示：当前号码不是中国移动手机号"));
		login.findViewById(R.id.login).performClick(); // nothing typed
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.username)).setText("13912345678");
		((EditText) login.findViewById(R.id.secret)).setText("654321");
		// Ticking remember stores the phone for automatic login, even though this login then
		// fails.
		login.findViewById(R.id.remember).performClick();
		login.findViewById(R.id.login).performClick();
		assertTrue(host.runUntil(1000, () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()))); // the SDK stand-in
		assertEquals("13912345678", MvSdkJarHelper.getAutoLoginUserName());

		// A failed login puts up a new dialog.
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != login && again.isShowing());
		again.findViewById(R.id.register).performClick();
		Dialog register = ShadowDialog.getLatestDialog();
		((EditText) register.findViewById(R.id.username)).setText("13912345678");
		register.findViewById(R.id.vericodebtn).performClick();
		// Asking for a code turns its button into a waiting countdown within 1.5 s.
		assertTrue(host.runUntil(1500, () -> ((TextView) register.findViewById(R.id.vericodebtn)).getText().toString().startsWith("等待(")));
		register.findViewById(R.id.okbtn).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

		// From here the SDK login answers 120, after which the app marks its SDK login as
		// succeeded.
		MvSdkJarHelper.setAnswer("phoneNumberLogin", 120, null);
		register.dismiss();
		// With the dialog gone, play asks for the SDK login again.
		a.findViewById(R.id.topbtnlayout).findViewById(R.id.playbtn).performClick();
		Dialog third = ShadowDialog.getLatestDialog();
		((EditText) third.findViewById(R.id.username)).setText("13912345678");
		((EditText) third.findViewById(R.id.secret)).setText("654321");
		third.findViewById(R.id.login).performClick();
		assertTrue(host.runUntil(1000, () -> "succ".equals(MvSdkJarHelper.sdkLoginSuccess)));
		assertTrue(host.runUntil(1000, () -> "订购失败".equals(ShadowToast.getTextOfLatestToast()))); // then it asks to order
	}

	@Test
	public void commentActivityListsAndPostsComments() throws Exception {
		login(newUser("影评人"));
		VideoDetailBean video = new VideoDetailBean();
		// Only the content id is set on the video.
		video.setContId("2010");
		// An empty comment list is passed, so the screen starts with its empty-list footer.
		Intent intent = new Intent().putExtra("CommentListBean", new CommentListBean()).putExtra("VideoDetailBean", video);
		Activity c = host.launch(CommentActivity.class, intent);
		assertTrue(texts(c).contains("该视频暂时没有评论！"));
		((EditText) c.findViewById(R.id.coment)).setText("父女情深");
		c.findViewById(R.id.comentsend).performClick();
		// After sending, the list is reloaded and shows the comment under the poster's name.
		assertTrue(host.runUntil(3000, () -> texts(c).contains("父女情深")));
		assertTrue(texts(c).contains("影评人"));
		// the reloaded list's footer takes the place of the empty list's one
		assertFalse(texts(c).contains("该视频暂时没有评论！"));
	}

	// ---- as the app's callers do ----

	/** Opens the detail screen with the extras its callers send and waits until it shows expected. */
	private DetailActivity open(int objectid, String query, String lookType, String expected) {
		Bundle bundle = new Bundle();
		bundle.putInt("objectid", objectid);
		// objectid is passed both as the extra and again as objType in conturl.
		bundle.putString("conturl", PAGES + "detailContent.jsp?" + query + "&objType=" + objectid);
		bundle.putString("look_type", lookType);
		DetailActivity a = host.launch(DetailActivity.class, new Intent().putExtras(bundle));
		// Waits until the screen's texts include expected, such as the title loaded from conturl.
		assertTrue(host.runUntil(5000, () -> texts(a).contains(expected)));
		return a;
	}

	/** Starts the app and taps the item of the home screen's group. */
	private DetailActivity fromHome(String group, String item) {
		// The splash screen is launched only when no screen is up, so a second call reuses the
		// home screen already on the stack.
		if (host.stack.isEmpty()) {
			host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		}
		// The home screen may take up to 20 s to load its groups.
		assertTrue(host.runUntil(20000, () -> host.top() instanceof MainActivity && row(host.top(), group) != null));
		HorizontalListView row = row(host.top(), group);
		int i = 0;
		// Walks the row's children until one shows item.
		while (!texts(row.getChildAt(i)).contains(item)) {
			i++;
		}
		row.performItemClick(row.getChildAt(i), i, i);
		assertTrue(host.runUntil(5000, () -> host.top() instanceof DetailActivity && texts(host.top()).contains(item)));
		return (DetailActivity) host.top();
	}

	private static HorizontalListView row(Activity a, String group) {
		List<View> rows = new ArrayList<View>();
		// Collects every horizontal row in the window, then returns the first whose parent shows
		// the group title and that has items, or null.
		find(a.getWindow().getDecorView(), HorizontalListView.class, rows);
		for (View r : rows) {
			if (texts((View) r.getParent()).contains(group) && ((HorizontalListView) r).getChildCount() > 0) {
				return (HorizontalListView) r;
			}
		}
		return null;
	}

	/** A new user, registered with an SMS code the way the register screen does; password 123456. */
	private static String newUser(String nickname) throws Exception {
		// '139', then four digits of the clock's seconds, then four of the user count; e.g.
		// seconds ending in 1234 and the third user give 13912340003.
		String phone = String.format("139%04d%04d", (int) (System.currentTimeMillis() / 1000 % 10000), ++users);
		get("http://client.example/clt/clt/sendVeriCode.msp?loginName=" + phone, null);
		// The code is read from the server directly rather than from a text message.
		String code = ContentServer.verificationCode(phone);
		JSONObject r = new JSONObject(get("http://client.example/clt/clt/register.msp?loginName=" + phone + "&psw=123456&psw1=123456&sname="
				+ java.net.URLEncoder.encode(nickname, "UTF-8") + "&veriCode=" + code, null));
		// resultCode "1" is the answer for a successful register.
		assertEquals("1", r.getString("resultCode"));
		return phone;
	}

	/** A real login.msp through the app's HTTP client (its cookie store keeps the session), stored as LoginActivity stores it. */
	private void login(String phone) {
		// server() later finds this request's session cookie in the client's cookie store.
		HttpUtil.get("http://client.example/clt/clt/login.msp?loginName=" + phone + "&psw=123456", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				try {
					JSONObject user = new JSONObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("resultMsg");
					// Stored under the same keys LoginActivity uses, so the screens see the user
					// as logged in.
					SharedPreferenceUtil.setInfoToShared("username", user.getString("sname"));
					SharedPreferenceUtil.setInfoToShared("usertoken", user.getString("token"));
					SharedPreferenceUtil.setInfoToShared("userid", user.getString("userId"));
					SharedPreferenceUtil.setInfoToShared("account", user.getString("name"));
				} catch (Exception e) {
					// A malformed answer becomes a test error.
					throw new IllegalStateException(e);
				}
			}
		});
		// The answer arrives on a callback, so the test waits until a non-empty user id is stored.
		assertTrue(host.runUntil(3000, () -> SharedPreferenceUtil.getInfoFromShared("userid") != null
				&& SharedPreferenceUtil.getInfoFromShared("userid").length() > 0));
	}

	/** What the server holds for the logged-in user (the app's session cookie). */
	private static JSONObject server(String endpoint) throws Exception {
		String session = null;
		// The last CLTSESSIONID cookie found is used; having none fails the test.
		for (Cookie c : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
			if (c.getName().equals("CLTSESSIONID")) {
				session = c.getValue();
			}
		}
		assertNotNull(session);
		return new JSONObject(get("http://client.example/clt/clt/" + endpoint, "CLTSESSIONID=" + session));
	}

	private static String get(String url, String cookie) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		// Reads the whole body in 4 KB chunks and decodes it as UTF-8; the stream is closed
		// afterwards.
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	// ---- what the user sees ----

	private static List<String> texts(Activity a) {
		return Host.texts(a.getWindow().getDecorView());
	}

	private static List<String> texts(View v) {
		return Host.texts(v);
	}

	private static boolean visible(Activity a, int id) {
		// isShown is true only when the view and all its ancestors are visible.
		return a.findViewById(id).isShown();
	}

	private static String time(Activity a) {
		return ((TextView) a.findViewById(R.id.currenttime)).getText().toString();
	}

	/** The player's time label in seconds ("mm:ss"), 0 while empty. */
	private static int seconds(Activity a) {
		String t = time(a);
		if (t.isEmpty()) {
			return 0;
		}
		// Also takes h:mm:ss, because each part multiplies the sum so far by 60; 1:37:00 gives
		// (1·60+37)·60 = 5820.
		String[] p = t.split(":");
		int s = 0;
		for (String part : p) {
			s = s * 60 + Integer.parseInt(part);
		}
		return s;
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog must be showing, and its message view holds the text.
		assertTrue(d != null && d.isShowing());
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	/** The page the pager shows once it has settled on its current item (else a view with nothing on it). */
	private static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The pager also keeps neighbouring pages as children; the page index sits in a layout
			// field that is not public, so it is read by reflection.
			int position = ReflectionHelpers.getField(child.getLayoutParams(), "position");
			// The current page is the one with the current index, scrolled into place and laid out
			// with a width.
			if (position == pager.getCurrentItem() && child.getLeft() == pager.getScrollX() && child.getWidth() > 0) {
				return child;
			}
		}
		// An empty view has no texts, so a waiting check keeps polling.
		return new View(pager.getContext());
	}

	/** Taps a list's footer, offering "查看更多" (more). */
	private static void more(ListView list) {
		// The footer is the adapter's last item.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertTrue(texts(footer).contains("查看更多"));
		footer.performClick();
	}

	/** Taps the shown text where the user would: the nearest view around it that takes taps. */
	private static void clickText(View root, String text) {
		List<View> all = new ArrayList<View>();
		find(root, TextView.class, all);
		for (View v : all) {
			if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
				// Walks up from the text to the first ancestor with a click listener, or to a list
				// item, which is then tapped through its AdapterView.
				for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
					if (t.hasOnClickListeners()) {
						t.performClick();
						return;
					}
					if (t.getParent() instanceof AdapterView) {
						AdapterView<?> list = (AdapterView<?>) t.getParent();
						int position = list.getPositionForView(t);
						list.performItemClick(t, position, position);
						return;
					}
				}
			}
		}
		// No shown view has the text, so the failure message lists what is shown.
		throw new AssertionError("no " + text + " in " + Host.texts(root));
	}

	private static void find(View v, Class<?> cls, List<View> out) {
		// Depth-first: adds v and every descendant that is a cls.
		if (cls.isInstance(v)) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), cls, out);
			}
		}
	}

	private int requests(String part) {
		int n = 0;
		List<String> log = ContentServer.requestLog();
		// Only lines after logStart count, so other tests' requests are ignored.
		for (String line : log.subList(logStart, log.size())) {
			if (line.contains(part)) {
				n++;
			}
		}
		return n;
	}

	private static int count(DownloadManager downloads, int status) {
		Cursor c = downloads.query(new DownloadManager.Query().setFilterByStatus(status));
		try {
			return c.getCount();
		} finally {
			// The cursor is closed even if getCount throws.
			c.close();
		}
	}
}
