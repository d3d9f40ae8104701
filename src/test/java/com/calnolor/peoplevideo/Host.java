package com.calnolor.peoplevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import stubserver.ContentServer;

/**
 * What Android does for the app under Robolectric: runs the main looper in step with real time (the app's
 * HTTP answers and Timers come from other threads), starts the activities the app asks for and keeps them on
 * a stack, and shows what is on screen. The content server runs in the same JVM.
 */
public class Host {

	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** Intents for screens of other apps (the system installer, an installed app), which the host does not start. */
	public final List<Intent> outside = new ArrayList<Intent>();
	/** activities started for a result: their caller and request code */
	private final Map<Activity, Object[]> forResult = new HashMap<Activity, Object[]>();

	/**
	 * When true, run() also runs the services the app starts, as Android would: one instance per class (onCreate),
	 * onStartCommand on the main looper for each start, onDestroy once it stops itself with its last start id
	 * or is stopped with stopService (stops before starts of the same step).
	 * Off by default: Robolectric then only records the starts.
	 */
	public boolean runServices = false;
	public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<String, ServiceController<? extends Service>>();
	private final Map<String, Integer> lastStartId = new LinkedHashMap<String, Integer>();
	private int startIds = 0;
	/** SurfaceViews whose surface exists (surfaceCreated was delivered). */
	private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<SurfaceView, Boolean>());

	public Host() {
		ContentServer.start();
		System.getProperties().remove(ANDROID_HTTP);
		Application app = RuntimeEnvironment.getApplication();
		// the wall clock of the framework (Time.setToNow, ...) is the real one, not the simulated one from 1970
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// StatFs tells the real disk's size and free space (Robolectric's default disk is empty)
		File disk = app.getFilesDir();
		ShadowStatFs.registerStats("/", blocks(disk.getTotalSpace()), blocks(disk.getFreeSpace()), blocks(disk.getUsableSpace()));
		// targetSdkVersion 22: every permission the manifest asks for is granted at install
		try {
			String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
			if (permissions != null) {
				shadowOf(app).grantPermissions(permissions);
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int blocks(long bytes) {
		return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
	}

	/** system-properties keys: the dispatching http handler is installed; the Android handler in use (none: the JVM's) */
	private static final String HTTP_DISPATCH = "host.http.dispatch", ANDROID_HTTP = "host.http.android";

	/**
	 * From now until the next Host, http:// URLs open Android's own HttpURLConnection (the platform's OkHttp, as on a
	 * device) instead of the JVM's. They differ e.g. in getHeaderFields(): Android's map finds "Content-Length" in any
	 * case, the JVM's only as the server spelt it. The URL handler factory can be set once per JVM, so it is installed
	 * once and asks the system properties (which every Robolectric class loader shares) which handler to use.
	 */
	public void androidHttp() {
		synchronized (System.getProperties()) {
			if (System.getProperties().get(HTTP_DISPATCH) == null) {
				final URL jvm;
				try {
					jvm = new URL("http://localhost/"); // carries the JVM's own http handler
				} catch (MalformedURLException e) {
					throw new IllegalStateException(e);
				}
				final URLStreamHandler dispatch = new URLStreamHandler() {
					protected URLConnection openConnection(URL u) throws IOException {
						return openConnection(u, null);
					}

					protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
						URLStreamHandler android = (URLStreamHandler) System.getProperties().get(ANDROID_HTTP);
						URL to = android != null ? new URL(null, u.toString(), android) : new URL(jvm, u.toString());
						return proxy == null ? to.openConnection() : to.openConnection(proxy);
					}
				};
				URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? dispatch : null);
				System.getProperties().put(HTTP_DISPATCH, dispatch);
			}
			System.getProperties().put(ANDROID_HTTP, new com.android.okhttp.HttpHandler());
		}
	}

	public <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent);
		stack.add(c);
		tasks();
		c.setup();
		return c.get();
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper for ms of real and looper time, starting each activity the app starts. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			startNext();
			finishDone();
			surfaces();
			if (runServices) {
				startServices();
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs until the condition holds or ms pass; returns whether it holds. */
	public boolean runUntil(long ms, java.util.function.BooleanSupplier cond) {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(20);
		}
		return true;
	}

	private void startNext() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null) {
			for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(stack)) {
				next = shadowOf(c.get()).getNextStartedActivity();
				if (next != null) {
					break;
				}
			}
		}
		if (next == null) {
			return;
		}
		if (next.getComponent() == null
				|| !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
			outside.add(next);
			return;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity caller = stack.isEmpty() ? null : top();
			ShadowActivity.IntentForResult r = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause().stop();
			}
			launch(cls, next);
			if (r != null && r.intent.filterEquals(next)) {
				shadowOf(caller).getNextStartedActivityForResult();
				forResult.put(top(), new Object[] { caller, r.requestCode });
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void finishDone() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				stack.remove(i);
				Object[] r = forResult.remove(c.get());
				if (r != null && !((Activity) r[0]).isFinishing()) {
					// the caller gets the result before it comes back, as on Android
					shadowOf((Activity) r[0]).callOnActivityResult((Integer) r[1], shadowOf(c.get()).getResultCode(),
							shadowOf(c.get()).getResultIntent());
				}
				if (wasTop && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
				}
				c.pause().stop().destroy();
				tasks();
			}
		}
	}

	/** The app's task as getRunningTasks shows it: the stack's bottom and top activity. */
	private void tasks() {
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		if (!stack.isEmpty()) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.baseActivity = stack.get(0).get().getComponentName();
			task.topActivity = top().getComponentName();
			task.numActivities = stack.size();
			tasks.add(task);
		}
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(tasks);
	}

	/**
	 * A SurfaceView gets its surface while it is shown in the top activity (surfaceCreated, then surfaceChanged
	 * with its size) and loses it when hidden or covered (surfaceDestroyed), as the window manager does.
	 */
	private void surfaces() {
		Set<SurfaceView> shown = Collections.newSetFromMap(new IdentityHashMap<SurfaceView, Boolean>());
		if (!stack.isEmpty() && !top().isFinishing()) {
			findSurfaces(top().getWindow().getDecorView(), shown);
		}
		for (SurfaceView v : new ArrayList<SurfaceView>(surfaces)) {
			if (!shown.contains(v)) {
				surfaces.remove(v);
				ShadowSurfaceView.FakeSurfaceHolder h = holder(v);
				for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(h.getCallbacks())) {
					cb.surfaceDestroyed(h);
				}
			}
		}
		for (SurfaceView v : shown) {
			if (surfaces.add(v)) {
				ShadowSurfaceView.FakeSurfaceHolder h = holder(v);
				for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(h.getCallbacks())) {
					cb.surfaceCreated(h);
					cb.surfaceChanged(h, h.getRequestedFormat(), v.getWidth(), v.getHeight());
				}
			}
		}
	}

	private static void findSurfaces(View v, Set<SurfaceView> out) {
		// gone, invisible, or laid out with no height (e.g. a list's pull-refresh header at rest)
		if (v.getVisibility() != View.VISIBLE || (v.isLaidOut() && v.getHeight() == 0)) {
			return;
		}
		if (v instanceof SurfaceView) {
			out.add((SurfaceView) v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				findSurfaces(g.getChildAt(i), out);
			}
		}
	}

	private static ShadowSurfaceView.FakeSurfaceHolder holder(SurfaceView v) {
		return ((ShadowSurfaceView) shadowOf(v)).getFakeSurfaceHolder();
	}

	private void startServices() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
			ServiceController<? extends Service> c = next.getComponent() == null ? null : services.remove(next.getComponent().getClassName());
			if (c != null) {
				c.destroy();
			}
		}
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (next.getComponent() == null) {
				continue;
			}
			String name = next.getComponent().getClassName();
			ServiceController<? extends Service> c = services.get(name);
			if (c == null) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
					c = Robolectric.buildService(cls, next).create();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				services.put(name, c);
			}
			lastStartId.put(name, ++startIds);
			c.withIntent(next).startCommand(0, startIds);
		}
		for (String name : new ArrayList<String>(services.keySet())) {
			ShadowService s = shadowOf(services.get(name).get());
			if (s.isStoppedBySelf()) {
				int id = Math.max(s.getStopSelfId(), s.getStopSelfResultId());
				ReflectionHelpers.setField(s, "selfStopped", false);
				if (id == 0 || id == lastStartId.get(name)) {
					services.remove(name).destroy();
				}
			}
		}
	}

	/** Destroys every running service (as when the process ends), so none keeps threads or connections open. */
	public void stopServices() {
		for (ServiceController<? extends Service> c : services.values()) {
			c.destroy();
		}
		services.clear();
	}

	/** The texts of the visible TextViews (buttons included) under v, in layout order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// gone, invisible, or laid out with no height (e.g. a list's pull-refresh header at rest)
		if (v.getVisibility() != View.VISIBLE || (v.isLaidOut() && v.getHeight() == 0)) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
	public static void screenshot(Activity a, File png) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
