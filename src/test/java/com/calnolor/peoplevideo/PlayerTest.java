package com.calnolor.peoplevideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.OfflinePlayerActivity;
import com.lemon.android.download.DownloadManager;
import com.welritra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {

	@Test
	public void explore() throws Exception {
		Host host = new Host();
		host.runServices = true;
		MainActivity main = host.launch(MainActivity.class, new Intent());
		host.run(2000);
		main.findViewById(R.id.centerradiobutton).performClick();
		host.run(1000);
		Activity a = host.top();
		System.out.println("== " + Host.texts(a.getWindow().getDecorView()));
		DownloadManager dm = new DownloadManager(a.getContentResolver(), a.getPackageName());
		DownloadManager.Request r = new DownloadManager.Request(Uri.parse("http://client.example/clt/publish/v1/1/2001_gq.3gp"));
		r.setDestinationInExternalPublicDir("/PeopleVideo/video", "/");
		r.setDescription("2001");
		r.setTitle("山间信使");
		r.setShowRunningNotification(true);
		dm.enqueue(r);
		ListView nonDone = (ListView) a.findViewById(R.id.cache_non_done_list_view);
		ListView done = (ListView) a.findViewById(R.id.cache_done_list_view);
		for (int i = 0; i < 10; i++) {
			System.out.println("nonDone " + nonDone.getCount() + " " + Host.texts(nonDone) + " done " + done.getCount() + " " + Host.texts(done));
			host.run(50);
		}
		a.findViewById(R.id.done_button).performClick();
		host.run(500);
		System.out.println("== " + Host.texts(a.getWindow().getDecorView()));
		Host.screenshot(a, new File("target/i4-center.png"));
		View row = done.getChildAt(0);
		done.performItemClick(row, 0, done.getItemIdAtPosition(0));
		host.run(500);
		System.out.println("== " + host.top() + Host.texts(host.top().getWindow().getDecorView()));
		Host.screenshot(host.top(), new File("target/i4-player.png"));
		host.run(3000);
		android.text.format.Time t = new android.text.format.Time(); t.setToNow();
		System.out.println("systime " + ((android.widget.TextView) host.top().findViewById(R.id.systime)).getText() + " time " + t.hour + ":" + t.minute + " " + t.timezone + " " + System.currentTimeMillis());
		System.out.println("== " + host.top() + Host.texts(host.top().getWindow().getDecorView()));
		host.runUntil(30000, () -> !(host.top() instanceof OfflinePlayerActivity));
		System.out.println("== " + host.top());
	}
}
