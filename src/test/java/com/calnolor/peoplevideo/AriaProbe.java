package com.calnolor.peoplevideo;
import android.content.Intent;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.calnolor.peoplevideo.download.services.RmsxDownloadService;
@RunWith(RobolectricTestRunner.class)
public class AriaProbe {
	@Test public void t() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Host host = new Host();
		host.runServices = true;
		host.androidHttp();
		Application app = RuntimeEnvironment.getApplication();
		android.content.BroadcastReceiver r = new android.content.BroadcastReceiver() {
			public void onReceive(android.content.Context c, Intent i) { System.out.println("PROBE progress " + i.getIntExtra("progress", -1) + " " + i.getStringExtra("progressID")); }
		};
		app.registerReceiver(r, new android.content.IntentFilter("com.example.servicecallback.content"));
		Intent i = new Intent(app, RmsxDownloadService.class);
		i.setAction("ACTION_START");
		i.putExtra("downloadUrl", "http://client.example/clt/publish/v1/1/2001_gq.3gp");
		app.startService(i);
		host.run(8000);
		System.out.println("PROBE file " + new java.io.File(android.os.Environment.getExternalStorageDirectory(), "peoplevideo_cache/2001_gq.3gp").length());
		System.out.println("PROBE toasts " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
