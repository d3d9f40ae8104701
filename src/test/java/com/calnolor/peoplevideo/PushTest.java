package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SplashActivity;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.elnoren.mqtt.MQTTService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.Socket;

import stubserver.ContentServer;

/**
 * Push over MQTT against a real mosquitto on 127.0.0.1:1883 (the one CI starts; started here if none listens).
 * Each test is its own device (its own MQTT client id); messages are told apart by their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static Process broker;
	private Host host;

	@BeforeClass
	public static void broker() throws Exception {
		if (!listening()) {
			String exe = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
			broker = new ProcessBuilder(exe, "-p", "1883").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			for (int i = 0; i < 50 && !listening(); i++) {
				Thread.sleep(100);
			}
			Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
		}
		assertTrue("mosquitto on 127.0.0.1:1883", listening());
	}

	private static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", 1883)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@After
	public void tearDown() {
		if (host != null) {
			host.stopServices();
		}
	}

	/** A new device id, as on another phone (the MQTT client id). */
	private static void device() {
		PeopleVideoApp.getInstance().setUUID("t" + System.nanoTime());
	}

	/** As mosquitto_pub sends it (QoS 0 unless asked: the broker keeps only QoS 1 messages for a client that is away). */
	private static void publish(String topic, String payload, int qos) throws Exception {
		MqttClient c = new MqttClient("tcp://127.0.0.1:1883", "pub" + System.nanoTime(), new MemoryPersistence());
		c.connect();
		c.publish(topic, payload.getBytes("UTF-8"), qos, false);
		c.disconnect();
		c.close();
	}

	private static Notification shown(String title) {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
				return n;
			}
		}
		return null;
	}

	/** The running push service (it connects and subscribes in onStartCommand), or null. */
	private Service service() {
		ServiceController<? extends Service> c = host.services.get(MQTTService.class.getName());
		return c == null ? null : c.get();
	}

	private boolean subscribed() {
		return service() != null;
	}

	/** The app in front starts push again 2 s after MainActivity shows (waited for, so its Timer ends with the test). */
	private void pushRestartedAfter(Service first) {
		assertTrue("push restarted", host.runUntil(30000, () -> service() != null && service() != first));
	}

	@Test
	public void pushedMessageShowsNotificationAndTapBringsAppBack() throws Exception {
		device();
		String topic = "peoplevideo/notice";
		host = new Host();
		host.runServices = true;
		int requests = ContentServer.requestLog().size();
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(host.runUntil(60000, () -> host.top() instanceof MainActivity));
		assertTrue("broker asked for, push service started", host.runUntil(30000, () -> subscribed()
				&& ContentServer.requestLog().stream().skip(requests).anyMatch(l -> l.contains("getBrokerUrl.msp"))));
		assertEquals("tcp://127.0.0.1:1883", SharedPreferenceUtil.getInfoFromShared("broker", ""));
		assertEquals(topic, SharedPreferenceUtil.getInfoFromShared("topic", ""));

		publish(topic, "不是JSON", 0);
		publish(topic, "{\"MsgId\":\"m1\",\"Title\":\"今晚八点新闻直播\",\"Summary\":\"准时收看\",\"MsgUri\":\"\",\"MsgNext\":0}", 0);
		assertTrue(host.runUntil(30000, () -> shown("今晚八点新闻直播") != null));
		Notification n = shown("今晚八点新闻直播");
		assertEquals("准时收看", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals(1, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());

		Activity before = host.top();
		Service first = service();
		n.contentIntent.send();
		assertTrue("app back in front", host.runUntil(60000, () -> host.top() instanceof MainActivity && host.top() != before));
		pushRestartedAfter(first);
	}

	/** After a reboot the receiver starts push with the broker and topic stored on an earlier run. */
	private void boot() {
		device();
		SharedPreferenceUtil.setInfoToShared("broker", "tcp://127.0.0.1:1883");
		SharedPreferenceUtil.setInfoToShared("topic", "peoplevideo/notice");
		host = new Host();
		host.runServices = true;
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue("push service started", host.runUntil(30000, this::subscribed));
	}

	@Test
	public void bootStartsPushWithStoredBrokerAndTapStartsApp() throws Exception {
		boot();
		publish("peoplevideo/notice", "{\"MsgId\":\"m2\",\"Title\":\"开机后的推送\",\"Summary\":\"节目预告\",\"MsgNext\":\"1\"}", 0);
		assertTrue(host.runUntil(30000, () -> shown("开机后的推送") != null));
		// no screen of the app has been open: the tap starts it
		Service first = service();
		shown("开机后的推送").contentIntent.send();
		assertTrue(host.runUntil(60000, () -> !host.stack.isEmpty() && host.top() instanceof MainActivity));
		pushRestartedAfter(first);
	}

	/** The broker drops the app's connection (another client takes its id); a message sent meanwhile still arrives. */
	@Test
	public void lostConnectionReconnectsAndGetsMessagesSentMeanwhile() throws Exception {
		boot();
		MqttClient other = new MqttClient("tcp://127.0.0.1:1883", PeopleVideoApp.getInstance().getUUID(), new MemoryPersistence());
		MqttConnectOptions options = new MqttConnectOptions();
		options.setCleanSession(false);
		other.connect(options);
		other.disconnect();
		other.close();
		publish("peoplevideo/notice", "{\"MsgId\":\"m3\",\"Title\":\"断线期间的推送\",\"Summary\":\"重连后收到\"}", 1);
		assertTrue(host.runUntil(45000, () -> shown("断线期间的推送") != null));
	}
}
