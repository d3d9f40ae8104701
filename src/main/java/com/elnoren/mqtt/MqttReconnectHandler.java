package com.elnoren.mqtt;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

/**
 * Base callback that reconnects in a loop when the connection is lost. Subclasses supply the
 * message handling.
 */
public abstract class MqttReconnectHandler implements MqttCallback {

	private MqttClient client;

	/**
	 * One hour in milliseconds: 1 * 60 * 60 * 1000 = 3,600,000.
	 */
	private int maxRetryIdle = 1 * 60 * 60 * 1000;

	public MqttReconnectHandler(MqttClient client) {

		this.client = client;

	}

	public void setMaxRetryIdle(int maxRetryIdle) {

		this.maxRetryIdle = maxRetryIdle;

	}

	@Override
	public void connectionLost(Throwable cause) {

		// Waits a fixed 30 s before each attempt and blocks the calling thread until the client
		// reports connected. Every error is printed and the attempt repeats; an interrupt ends the loop.
		int retryIdle = 30 * 1000; // 尝试重连间隔

		while (!client.isConnected()) {

			try {

				Thread.sleep(retryIdle);

				MqttConnectOptions options = new MqttConnectOptions();

				options.setCleanSession(false);

				options.setKeepAliveInterval(10);

				client.connect(options);

			} catch (MqttSecurityException e) {

				e.printStackTrace();

			} catch (MqttException e) {

				e.printStackTrace();

				if (e.getReasonCode() == MqttException.REASON_CODE_CLIENT_CLOSED) {

					return;

				}

			} catch (InterruptedException e) {

				e.printStackTrace();

				Thread.currentThread().interrupt();

				return;

			}

		}

	}

}
