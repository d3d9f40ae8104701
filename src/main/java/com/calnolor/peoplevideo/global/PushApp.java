/*
 * Keeps the MQTT broker URL and topic in shared preferences and controls the push service through
 * MqttMsgPush. startPush turns a running service off, applies the stored URL, the app's UUID as
 * client id and the stored topic, then turns it back on, so new settings take effect on restart.
 */
package com.calnolor.peoplevideo.global;

import android.content.Context;

import com.elnoren.mqtt.MqttMsgPush;
import com.calnolor.peoplevideo.utils.SharedPreferenceUtil;
import com.calnolor.peoplevideo.utils.StringUtils;

public class PushApp {
	public static final String BROKER = "broker";
	public static final String TOPIC = "topic";

	
	

	/**
	 * True only when both stored values are non-empty; missing keys read as "".
	 */
	public static boolean isAdressEffective() {
		 if ( (!StringUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(BROKER, ""))) &&
			  (!StringUtils.isEmpty(SharedPreferenceUtil.getInfoFromShared(TOPIC, ""))) ) {
			 return true;
		 } else {
			 return false;
		 }
	}

    public static String getBrokerUrl() {
        return SharedPreferenceUtil.getInfoFromShared(BROKER, "");
    }

    public static void setBrokerUrl(String url) {
        SharedPreferenceUtil.setInfoToShared(BROKER, url);
    }


	public static void setTopic(String topic) {
		 SharedPreferenceUtil.setInfoToShared(TOPIC, topic);	
	}
	
	public static String getTopic() {
		return  SharedPreferenceUtil.getInfoFromShared(TOPIC, "");
	}
	
	/**
	 * Needs PeopleVideoApp.onCreate to have run, since the client id comes from getInstance().
	 */
	public static void startPush(Context context) {
		
		MqttMsgPush mMqttMsgPush = new MqttMsgPush(context);
		if (mMqttMsgPush.getServiceState()) {
			mMqttMsgPush.setServiceEnable(false);
		}

		mMqttMsgPush.setBindUrl(getBrokerUrl());
		mMqttMsgPush.setUserDefinition("MqttClientId",PeopleVideoApp.getInstance().getUUID());
		mMqttMsgPush.setUserDefinition("MqttTopic",getTopic());
		mMqttMsgPush.setServiceEnable(true);

	}
	
	/**
	 * Only disables the service when it reports itself as running.
	 */
	public static void stopPush(Context context) {
		MqttMsgPush mMqttMsgPush = new MqttMsgPush(context);
		if (mMqttMsgPush.getServiceState()) {
			mMqttMsgPush.setServiceEnable(false);
		}
	}
}
