/*
 * Drives the app's video downloads and offline playback end to end under Robolectric, against the
 * content server. Each test builds its own Host, launches activities through it and advances time
 * with run or runUntil. Leaving runServices false holds queued services back, which is how the
 * first test sees an item waiting before it downloads. Downloads are enqueued through
 * enqueueLikeDetailActivity and their progress is read from the cache tab's two lists. Each stored
 * file is compared byte for byte with what fetch reads straight from the server.
 */
package com.calnolor.peoplevideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.OfflinePlayerActivity;
import com.calnolor.peoplevideo.download.services.RmsxDownloadService;
import com.lemon.android.download.DownloadManager;
import com.welritra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.ContentServer;

/**
 * Video downloads (com.lemon DownloadManager + DownloadService, and RmsxDownloadService on Aria) and offline playback
 * (OfflinePlayerActivity on the player stand-in), against the content server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {

	/** A film of the catalogue in quality 1 (372480 bytes; the player stand-in plays it for 23 s). */
	static final String VIDEO = "http://client.example/clt/publish/v1/1/2001_gq.3gp";

	@Test
	public void downloadEnqueuedLikeDetailActivityMovesToDoneListAndPlaysOffline() throws Exception {
		Host host = new Host();
		MainActivity main = host.launch(MainActivity.class, new Intent());
		// The centre radio button opens the cache tab whose non-done and done lists are looked up
		// below; run(200) gives the tab time to show first.
		main.findViewById(R.id.centerradiobutton).performClick();
		host.run(200);
		ListView nonDone = (ListView) main.findViewById(R.id.cache_non_done_list_view);
		ListView done = (ListView) main.findViewById(R.id.cache_done_list_view);

		DownloadManager dm = enqueueLikeDetailActivity(main, VIDEO, "2001", "山间信使");
		host.run(100); // the download service has not run yet
		// With services still held back, the row shows the title and the 等待中 state.
		assertTrue(Host.texts(nonDone).toString(), Host.texts(nonDone).contains("山间信使") && Host.texts(nonDone).contains("等待中"));

		// From here the download service may run; an item leaves the non-done list only once it is
		// complete, so waiting for the done list's count covers the whole transfer.
		host.runServices = true;
		assertTrue(host.runUntil(5000, () -> done.getCount() == 1));
		assertEquals(0, nonDone.getCount());
		// The request's destination folder plus the URL's last segment give this path under
		// external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "PeopleVideo/video/2001_gq.3gp");
		assertArrayEquals(fetch(VIDEO), Files.readAllBytes(file.toPath()));
		// Answered from the description, which enqueueLikeDetailActivity sets to the content id.
		assertTrue(dm.isDataAlreadyDownloaded("2001"));

		main.findViewById(R.id.done_button).performClick();
		host.run(100);
		// The size label is the byte count in units of 1024: 372480 / 1024 = 363.75, hence
		// 363.75K.
		assertEquals(List.of("山间信使", "363.75K"), Host.texts(done));
		done.performItemClick(done.getChildAt(0), 0, done.getItemIdAtPosition(0));
		assertTrue(host.runUntil(3000, () -> host.top() instanceof OfflinePlayerActivity
				&& text(host.top(), R.id.totaltime).equals("1:37:00")));
		Activity player = host.top();
		assertEquals("山间信使", text(player, R.id.playtitle));
		assertEquals(View.GONE, player.findViewById(R.id.llLoading).getVisibility());
		// Back from the player must return to the very MainActivity instance that started it.
		player.onBackPressed();
		assertTrue(host.runUntil(2000, () -> host.top() == main));
	}

	@Test
	public void pausedDownloadResumesFromItsBytesToTheSameFile() throws Exception {
		Host host = new Host();
		host.runServices = true;
		MainActivity main = host.launch(MainActivity.class, new Intent());
		main.findViewById(R.id.centerradiobutton).performClick();
		host.run(200);
		ListView nonDone = (ListView) main.findViewById(R.id.cache_non_done_list_view);
		// At 200000 bytes a second the 372480-byte file takes about 1.9 s, long enough to pause
		// midway; the finally block resets the setting so later tests do not inherit the throttle.
		ContentServer.set("mediaBytesPerSecond", "200000");
		try {
			enqueueLikeDetailActivity(main, VIDEO, "2001", "山间信使");
			// The row's second text is its received size; waiting until it no longer starts with
			// 0.00B ensures some bytes reach disk before the pause.
			assertTrue(host.runUntil(3000, () -> Host.texts(nonDone).contains("下载中") && !Host.texts(nonDone).get(1).startsWith("0.00B")));
			stateButton(nonDone).performClick();
			assertTrue(host.runUntil(1000, () -> Host.texts(nonDone).contains("已暂停")));
			// Half a second later the size must be unchanged, so the pause stopped the transfer
			// and did not only relabel the row.
			String paused = Host.texts(nonDone).get(1);
			host.run(500);
			assertEquals(paused, Host.texts(nonDone).get(1));
			File file = new File(Environment.getExternalStorageDirectory(), "PeopleVideo/video/2001_gq.3gp");
			long kept = file.length();
			assertTrue(kept > 0 && kept < 372480);

			stateButton(nonDone).performClick();
			assertTrue(host.runUntil(5000, () -> nonDone.getCount() == 0));
			assertArrayEquals(fetch(VIDEO), Files.readAllBytes(file.toPath()));
			// Resuming must ask only for the missing tail: a Range request starting at the kept
			// length, answered 206, e.g. bytes=150000- if 150000 bytes were kept.
			assertTrue(ContentServer.requestLog().toString(),
					ContentServer.requestLog().stream().anyMatch(l -> l.contains("2001_gq.3gp [bytes=" + kept + "-] -> 206")));
		} finally {
			ContentServer.set("mediaBytesPerSecond", "0");
		}
	}

	@Test
	public void downloadTheServerRefusesFailsAndRestartsFromTheList() throws Exception {
		Host host = new Host();
		host.runServices = true;
		MainActivity main = host.launch(MainActivity.class, new Intent());
		main.findViewById(R.id.centerradiobutton).performClick();
		host.run(200);
		ListView nonDone = (ListView) main.findViewById(R.id.cache_non_done_list_view);
		String missing = "http://client.example/clt/publish/v1/1/nosuch_gq.3gp";
		enqueueLikeDetailActivity(main, missing, "nosuch", "不存在的视频");
		assertTrue(host.runUntil(3000, () -> Host.texts(nonDone).contains("下载失败")));
		// Counting requests for the missing file before the retry lets the next wait demand
		// exactly one more, so the retry reaches the server once and then fails again.
		int requests = count(ContentServer.requestLog(), "nosuch_gq.3gp");
		stateButton(nonDone).performClick();
		assertTrue(host.runUntil(3000, () -> count(ContentServer.requestLog(), "nosuch_gq.3gp") == requests + 1));
		assertTrue(host.runUntil(3000, () -> Host.texts(nonDone).contains("下载失败")));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PeopleVideo/video/nosuch_gq.3gp").exists());
	}

	@Test
	public void offlinePlayerPlaysPausesSeeksToEndOfStream() throws Exception {
		Host host = new Host();
		File file = new File(Environment.getExternalStorageDirectory(), "PeopleVideo/video/2001_gq.3gp");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), fetch(VIDEO));
		Intent intent = new Intent();
		intent.putExtra("title", "山间信使");
		intent.putExtra("playUrl", Uri.fromFile(file).toString()); // the done list's local_uri
		// The clock is formatted before launch and again at the check, so crossing a minute
		// boundary during startup does not fail the test.
		String before = new SimpleDateFormat("HH:mm").format(new Date());
		OfflinePlayerActivity player = host.launch(OfflinePlayerActivity.class, intent);
		assertEquals("正在加载…", text(player, R.id.tvLoading));
		assertTrue(host.runUntil(3000, () -> text(player, R.id.totaltime).equals("1:37:00")));
		String clock = text(player, R.id.systime);
		assertTrue(clock, clock.equals(before) || clock.equals(new SimpleDateFormat("HH:mm").format(new Date())));
		assertTrue(host.runUntil(3000, () -> text(player, R.id.currenttime).equals("00:01")));

		player.findViewById(R.id.playstate).performClick(); // pause
		host.run(3000);
		player.findViewById(R.id.playstate).performClick(); // play on from where it paused
		host.run(100);
		String resumed = text(player, R.id.currenttime);
		// After 3 s paused the position must still read 00:01 or 00:02, so it did not advance
		// while paused.
		assertTrue(resumed, resumed.equals("00:01") || resumed.equals("00:02"));
		assertTrue(host.runUntil(2000, () -> !text(player, R.id.currenttime).equals(resumed)));

		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		SeekBar volume = (SeekBar) player.findViewById(R.id.volumnseekbar);
		drag(volume, 0.8f);
		// The stream volume equals the bar's position scaled by its max, in integer arithmetic: a
		// max of 15 gives 15 * 8 / 10 = 12.
		assertEquals(volume.getMax() * 8 / 10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Dragging the progress bar to its end jumps to the total time; reaching the end of the
		// stream finishes the player, leaving the host's stack empty.
		drag(player.findViewById(R.id.fullseekbar), 1f);
		assertEquals("1:37:00", text(player, R.id.currenttime));
		assertTrue(host.runUntil(3000, () -> host.stack.isEmpty()));
		assertTrue(player.isFinishing());
	}

	@Test
	public void rmsxDownloadServiceDownloadsItsUrlWithAriaAndBroadcastsProgress() throws Exception {
		Host host = new Host();
		host.runServices = true;
		host.androidHttp();
		Context app = RuntimeEnvironment.getApplication();
		final List<String> progress = new ArrayList<String>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each broadcast becomes one entry "<progressID> <progress>", with -1 when the
				// progress extra is missing; completion shows as the entry 2001 100.
				progress.add(intent.getStringExtra("progressID") + " " + intent.getIntExtra("progress", -1));
			}
		}, new IntentFilter("com.example.servicecallback.content"));
		Intent start = new Intent(app, RmsxDownloadService.class);
		start.setAction(RmsxDownloadService.ACTION_START);
		start.putExtra("downloadUrl", VIDEO);
		app.startService(start);
		assertTrue(host.runUntil(10000, () -> progress.contains("2001 100")));
		assertEquals("2001_gq.3gp，下载完成", ShadowToast.getTextOfLatestToast());
		// This service stores into peoplevideo_cache, apart from the PeopleVideo/video folder that
		// DownloadManager fills.
		File file = new File(Environment.getExternalStorageDirectory(), "peoplevideo_cache/2001_gq.3gp");
		assertArrayEquals(fetch(VIDEO), Files.readAllBytes(file.toPath()));
		// The log must show a ranged request from byte 0 answered 206.
		assertTrue(ContentServer.requestLog().toString(),
				ContentServer.requestLog().stream().anyMatch(l -> l.contains("2001_gq.3gp [bytes=0-") && l.contains("-> 206")));
	}

	/** What DetailActivity does with each item of a download answer (MSG_REQUEST_DOWNLOAD_SUCCESS). */
	static DownloadManager enqueueLikeDetailActivity(Activity a, String url, String contId, String contName) {
		// Returned so the caller can query the same manager, e.g. isDataAlreadyDownloaded.
		DownloadManager dm = new DownloadManager(a.getContentResolver(), a.getPackageName());
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The subpath "/" leaves the file named after the URL's last segment, as the tests' paths
		// under PeopleVideo/video show.
		request.setDestinationInExternalPublicDir("/PeopleVideo/video", "/");
		// The description carries the content id that isDataAlreadyDownloaded looks up; the title
		// is the name the cache lists show.
		request.setDescription(contId);
		request.setTitle(contName);
		request.setShowRunningNotification(true);
		dm.enqueue(request);
		return dm;
	}

	static View stateButton(ListView list) {
		// The first row's state label; tapping it pauses a running download, resumes a paused one
		// and restarts a failed one. It needs a row on screen, or getChildAt(0) is null.
		return list.getChildAt(0).findViewById(R.id.download_state_text_view);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int count(List<String> log, String part) {
		// Counts matching log lines; the tests compare counts taken before and after an action so
		// only new requests matter.
		return (int) log.stream().filter(l -> l.contains(part)).count();
	}

	static byte[] fetch(String url) throws Exception {
		// Reads the whole body straight from the server, giving the bytes a finished download must
		// equal.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** A finger put on the bar at fraction of its track and lifted. */
	static void drag(View bar, float fraction) {
		long t = SystemClock.uptimeMillis();
		// The point lies that fraction along the track between the paddings: width 200 with 10 px
		// padding on each side and fraction 0.8 gives 10 + 180 * 0.8 = 154.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
		float y = bar.getHeight() / 2f;
		// DOWN then UP at the same point, 100 ms apart, makes a tap that moves the bar's progress
		// there.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
	}
}
