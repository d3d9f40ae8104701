package com.calnolor.peoplevideo;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * A device's shared storage, set up before each test's application starts: mounted, at one path for the whole
 * process (the app keeps paths under it in static fields, which outlive a test here as they outlive an activity
 * on a device), and empty, as each test starts on a fresh device. Robolectric's default is a removed storage in a
 * new temporary folder per test.
 */
public class DeviceStorage implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		File sdcard = new File("target/sdcard").getAbsoluteFile();
		delete(sdcard);
		sdcard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
