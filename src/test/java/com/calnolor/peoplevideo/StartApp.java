package com.calnolor.peoplevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): starts the content server, launches the app from
 * its launcher activity the way Android would, waits until MainActivity shows its first tab, prints the
 * texts of the visible screen and saves a screenshot to target/start.png. While it runs (-Dstart.seconds, default 5)
 * it runs the services the app starts and prints each notification that shows (e.g. a push sent with mosquitto_pub),
 * taps it and prints which screen is then in front.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		host.runServices = true;
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		host.runUntil(60000, () -> host.top() instanceof MainActivity);
		// the first tab has loaded when its progress dialog has closed; then its images come in
		host.runUntil(60000, () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		// the status bar: each notification that shows is printed and tapped, as a user would
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> seen = new ArrayList<Notification>();
		List<String> running = new ArrayList<String>();
		long end = System.currentTimeMillis() + Long.getLong("start.seconds", 3) * 1000;
		while (System.currentTimeMillis() < end) {
			host.run(100);
			if (!running.equals(new ArrayList<String>(host.services.keySet()))) {
				running = new ArrayList<String>(host.services.keySet());
				System.out.println("== services: " + running);
			}
			for (Notification n : shadowOf(nm).getAllNotifications()) {
				if (!seen.contains(n)) {
					seen.add(n);
					System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
							+ n.extras.getCharSequence(Notification.EXTRA_TEXT) + " (tapped)");
					Activity before = host.top();
					n.contentIntent.send();
					host.runUntil(30000, () -> host.top() != before && host.top() instanceof MainActivity);
					System.out.println("== in front: " + host.top().getClass().getSimpleName());
				}
			}
		}
		Activity top = host.top();
		System.out.println("== " + top.getClass().getSimpleName());
		for (String t : Host.texts(top.getWindow().getDecorView())) {
			System.out.println(t);
		}
		Host.screenshot(top, new File("target/start.png"));
		System.out.println("== screenshot: target/start.png");
		host.stopServices();
	}
}
