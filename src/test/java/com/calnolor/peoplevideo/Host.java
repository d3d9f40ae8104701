package com.calnolor.peoplevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ContentServer;

/**
 * What Android does for the app under Robolectric: runs the main looper in step with real time (the app's
 * HTTP answers and Timers come from other threads), starts the activities the app asks for and keeps them on
 * a stack, and shows what is on screen. The content server runs in the same JVM.
 */
public class Host {

	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** activities started for a result: their caller and request code */
	private final Map<Activity, Object[]> forResult = new HashMap<Activity, Object[]>();
	/** When true, run() also runs the services the app starts (see runServices). */
	public boolean servicesRun = false;
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int startId = 0;

	public Host() {
		ContentServer.start();
	}

	public <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		stack.add(c);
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
			if (servicesRun) {
				runServices();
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

	/**
	 * Runs the services started so far (Robolectric only records startService): each start goes to
	 * onStartCommand of the running instance, created on its first start; one that stopped itself is
	 * destroyed and created again by its next start.
	 */
	public void runServices() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (next.getComponent() == null) {
				continue;
			}
			String name = next.getComponent().getClassName();
			ServiceController<? extends Service> c = services.get(name);
			if (c != null && shadowOf(c.get()).isStoppedBySelf()) {
				c.destroy();
				c = null;
			}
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
			c.withIntent(next).startCommand(0, ++startId);
		}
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
		if (next == null || next.getComponent() == null) {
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
			}
		}
	}

	/** The texts of the visible TextViews (buttons included) under v, in layout order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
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

	/**
	 * Tells the callbacks of every visible SurfaceView under v that its surface exists and has the
	 * view's size (Robolectric never creates a surface).
	 */
	public static void createSurfaces(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				cb.surfaceCreated(holder);
				cb.surfaceChanged(holder, holder.getRequestedFormat(), v.getWidth(), v.getHeight());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				createSurfaces(g.getChildAt(i));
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
