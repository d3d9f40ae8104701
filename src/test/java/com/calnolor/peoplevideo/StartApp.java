package com.calnolor.peoplevideo;

import android.app.Activity;
import android.content.Intent;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The README's start command (not part of the test run): starts the content server, launches the app from
 * its launcher activity the way Android would, waits until MainActivity shows its first tab, prints the
 * texts of the visible screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Host host = new Host();
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		host.runUntil(60000, () -> host.top() instanceof MainActivity);
		// the first tab has loaded when its progress dialog has closed; then its images come in
		host.runUntil(60000, () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		host.run(Long.getLong("start.seconds", 3) * 1000);
		Activity top = host.top();
		System.out.println("== " + top.getClass().getSimpleName());
		for (String t : Host.texts(top.getWindow().getDecorView())) {
			System.out.println(t);
		}
		Host.screenshot(top, new File("target/start.png"));
		System.out.println("== screenshot: target/start.png");
	}
}
