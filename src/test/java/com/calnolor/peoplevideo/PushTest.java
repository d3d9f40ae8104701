package com.calnolor.peoplevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnolor.peoplevideo.activity.MainActivity;
import com.calnolor.peoplevideo.activity.SplashActivity;
import com.calnolor.peoplevideo.global.PeopleVideoApp;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.elnoren.mqtt.MQTTService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;

import stubserver.ContentServer;

/**
 * Push over MQTT against a real mosquitto on 127.0.0.1:1883 (the one CI starts; started here if none listens).
 * Each test is its own device: its own MQTT client id and topic.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private static Process broker;
	private Host host;

	@BeforeClass
	public static void broker() throws Exception {
		if (!listening()) {
			broker = new ProcessBuilder("mosquitto", "-p", "1883").inheritIO().start();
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
	private static String device() {
		String id = "t" + System.nanoTime();
		PeopleVideoApp.getInstance().setUUID(id);
		return id;
	}

	private static void publish(String topic, String payload) throws Exception {
		MqttClient c = new MqttClient("tcp://127.0.0.1:1883", "pub" + System.nanoTime(), new MemoryPersistence());
		c.connect();
		c.publish(topic, payload.getBytes("UTF-8"), 1, false);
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

	private boolean subscribed() {
		return host.services.containsKey(MQTTService.class.getName());
	}

	@Test
	public void pushedMessageShowsNotificationAndTapBringsAppBack() throws Exception {
		device();
		String topic = "peoplevideo/notice";
		host = new Host();
		host.runServices = true;
		host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(host.runUntil(60000, () -> host.top() instanceof MainActivity));
		assertTrue("push service started", host.runUntil(30000, this::subscribed));
		assertTrue(ContentServer.requestLog().stream().anyMatch(l -> l.contains("getBrokerUrl.msp")));
		assertEquals("tcp://127.0.0.1:1883", SharedPreferenceUtil.getInfoFromShared("broker", ""));
		assertEquals(topic, SharedPreferenceUtil.getInfoFromShared("topic", ""));

		publish(topic, "不是JSON");
		publish(topic, "{\"MsgId\":\"m1\",\"Title\":\"今晚八点新闻直播\",\"Summary\":\"准时收看\",\"MsgUri\":\"\",\"MsgNext\":0}");
		assertTrue(host.runUntil(30000, () -> shown("今晚八点新闻直播") != null));
		Notification n = shown("今晚八点新闻直播");
		assertEquals("准时收看", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals(1, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());

		Activity before = host.top();
		n.contentIntent.send();
		assertTrue("app back in front", host.runUntil(60000, () -> host.top() instanceof MainActivity && host.top() != before));
	}
}
