package com.calnolor.peoplevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.utils.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.welritra.R;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CentreExplore {

	static void dump(Host host, String tag) throws Exception {
		Activity top = host.top();
		System.out.println("== " + tag + " " + top.getClass().getSimpleName());
		for (String t : Host.texts(top.getWindow().getDecorView())) {
			System.out.println("  " + t);
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			System.out.println("  dialog: " + Host.texts(d.getWindow().getDecorView()));
		}
		Host.screenshot(top, new File("target/" + tag + ".png"));
	}

	static void get(Host host, String url) {
		final boolean[] done = { false };
		HttpUtil.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int s, Header[] h, byte[] b) {
				System.out.println("  <- " + new String(b));
				done[0] = true;
			}

			@Override
			public void onFailure(int s, Header[] h, byte[] b, Throwable e) {
				done[0] = true;
			}
		});
		host.runUntil(5000, () -> done[0]);
	}

	static void swipe(Host host, android.widget.ListView list, int position) {
		android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		float x0 = list.getWidth() * 0.2f;
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 10; i++) {
			host.run(20);
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x0 + i * list.getWidth() * 0.06f, y, 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x0 + list.getWidth() * 0.6f, y, 0));
		host.run(600);
	}

	@Test
	public void cache() throws Exception {
		Host host = new Host();
		MainActivity main = host.launch(MainActivity.class, new Intent());
		host.run(500);
		((RadioButton) main.findViewById(R.id.centerradiobutton)).performClick();
		host.run(500);
		com.lemon.android.download.DownloadManager dm = new com.lemon.android.download.DownloadManager(main.getContentResolver(), main.getPackageName());
		com.lemon.android.download.DownloadManager.Request r = new com.lemon.android.download.DownloadManager.Request(android.net.Uri.parse("http://client.example/clt/publish/v1/1/2001_gq.3gp"));
		r.setDestinationInExternalPublicDir("/PeopleVideo/video", "/");
		r.setDescription("2001");
		r.setTitle("山间信使");
		r.setShowRunningNotification(true);
		dm.enqueue(r);
		host.run(500);
		dump(host, "k_pending");
		host.servicesRun = true;
		host.run(3000);
		dump(host, "k_after");
		main.findViewById(R.id.done_button).performClick();
		host.run(500);
		dump(host, "k_done");
		android.widget.ListView dl = (android.widget.ListView) main.findViewById(R.id.cache_done_list_view);
		dl.performItemClick(dl.getChildAt(0), 0, 0);
		host.run(3000);
		Host.createSurfaces(host.top().getWindow().getDecorView());
		host.run(3000);
		dump(host, "k_player");
		System.out.println("player extras " + host.top().getIntent().getExtras());
	}

	@Test
	public void detailPages() throws Exception {
		Host host = new Host();
		Activity login = host.launch(com.calnolor.peoplevideo.activity.LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.account_edit)).setText("13800138000");
		((EditText) login.findViewById(R.id.secret_edit)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		host.runUntil(5000, () -> login.isFinishing());
		host.run(300);
		get(host, "http://history.example/clt/clt/playHistory.msp?endTime=120&totalTime=5820&objectType=1&objectId=2001");
		get(host, "http://history.example/clt/clt/playHistory.msp?endTime=60&totalTime=1800&objectType=0&objectId=300101");
		get(host, "http://api.videoportal.example/clt/clt/addFavorite.msp?objectId=2002&objectType=1");
		get(host, "http://api.videoportal.example/clt/clt/addFavorite.msp?objectId=3001&objectType=0");
		for (String page : new String[] { "观看记录", "我的收藏", "我的缓存" }) {
			Intent it = new Intent().setClass(RuntimeEnvironmentHolder.app(), com.calnolor.peoplevideo.fragment.CenterDatailFragment.class);
			it.putExtra("页面", page);
			Activity a = host.launch(com.calnolor.peoplevideo.fragment.CenterDatailFragment.class, it);
			host.run(1500);
			dump(host, "d_" + page);
			a.findViewById(R.id.delete).performClick();
			host.run(300);
			dump(host, "d_edit_" + page);
			android.widget.ListView lv = (android.widget.ListView) a.findViewById(R.id.xListView);
			if (lv.getChildCount() > 1) {
				android.widget.CheckBox cb = (android.widget.CheckBox) lv.getChildAt(1).findViewById(R.id.record_center_checkbox);
				cb.performClick();
				host.run(300);
				a.findViewById(R.id.delete_one).performClick();
				host.run(2000);
				dump(host, "d_deleted_" + page);
			}
			a.finish();
			host.run(300);
		}
	}
}
class RuntimeEnvironmentHolder {
	static android.content.Context app() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}
}
