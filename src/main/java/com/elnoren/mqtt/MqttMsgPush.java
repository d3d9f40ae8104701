/*
 * Stores push settings in the preferences file that MQTTService reads and starts or stops that
 * service. Each setter writes one key and commits at once, and each getter reads it back with a
 * default, so values persist across restarts. Styles and options are matched by name ignoring case
 * and mapped to fixed keys, which PushCallback and MQTTService read. The service reads broker URL,
 * client id, keep-alive and topic only when it starts, so they should be set before
 * setServiceEnable(true).
 */
package com.elnoren.mqtt;

import android.content.Context;
import android.content.SharedPreferences;

public class MqttMsgPush implements IMsgPush {
	private static final String TAG = "MqttMsgPush";
	private SharedPreferences mSharePrefs;
	
	private boolean bServiceEnable;
	private Context mContext;
	
	public MqttMsgPush(Context cxt) {
		mContext = cxt;
	    mSharePrefs = mContext.getSharedPreferences(MQTTService.TAG, Context.MODE_PRIVATE);
	    // Enabled state is cached from preferences at construction, defaulting to false; it
	    // changes only through setServiceEnable.
	    bServiceEnable=mSharePrefs.getBoolean("MqttPushEable", false);
	}
	
	public void initializeService() {
		// Resolves a drawable named notification in the host package at run time; if none exists
		// the id is 0, which is stored as is under Icon.
		int notificationIconId = mContext.getResources().getIdentifier("notification", "drawable", mContext.getPackageName());
		setNotificationIcon(notificationIconId);
	}
	
	private void setNotificationIcon(int iconId) {
		SharedPreferences.Editor edit = mSharePrefs.edit();

		edit.putInt("Icon", iconId);
		edit.commit();		
	}
	
	/**
	 * The service is started or stopped before the flag is recorded in memory and in preferences,
	 * so getServiceState reflects the last request rather than whether the service is actually
	 * running.
	 */
	public void setServiceEnable(boolean bEnable) {
		if( bEnable )
		{
			MQTTService.actionStart(mContext);
		}
		else
		{
			MQTTService.actionStop(mContext);
		}
		bServiceEnable = bEnable;
		
		SharedPreferences.Editor edit = mSharePrefs.edit();
	    edit.putBoolean("MqttPushEable",bEnable);
	    edit.commit(); 
	}
	
	public boolean getServiceState() {
		return bServiceEnable;
	}
	
	public void setBindUrl(String url) {
		SharedPreferences.Editor edit = mSharePrefs.edit();

	    edit.putString("MqttBrokerUrl", url);
	    edit.commit();		
	}
	
	public String getBindUrl() {
		return mSharePrefs.getString("MqttBrokerUrl", "");
	}
	
	public void setBindPort(int port) {
	}
	
	public int getBindPort() {
		return 0;
	}
	
	/**
	 * Unknown style names change nothing, though an empty edit is still committed.
	 */
	public void setNotifyStyle(String style, boolean bEnable) {
		SharedPreferences.Editor edit = mSharePrefs.edit();

		if( style.equalsIgnoreCase("Notification") )
		{
			edit.putBoolean("NotificationEnable", bEnable);
		} 
		else if( style.equalsIgnoreCase("Sound") )
		{
			edit.putBoolean("NotificationSound", bEnable);
		} 
		else if( style.equalsIgnoreCase("Vibrate") )
		{
			edit.putBoolean("NotificationVibrate", bEnable);
		} 
		else if( style.equalsIgnoreCase("Toast") )
		{
			edit.putBoolean("NotificationToast", bEnable);
		}

		edit.commit();
	}
	
	/**
	 * Defaults are Notification and Sound on, Vibrate and Toast off, matching the defaults
	 * PushCallback uses when it reads the same keys; an unknown style returns false.
	 */
	public boolean getNotifyStyle(String style) {
		if( style.equalsIgnoreCase("Notification") )
		{
			return mSharePrefs.getBoolean("NotificationEnable", true);
		} 
		else if( style.equalsIgnoreCase("Sound") )
		{
			return mSharePrefs.getBoolean("NotificationSound", true);
		} 
		else if( style.equalsIgnoreCase("Vibrate") )
		{
			return mSharePrefs.getBoolean("NotificationVibrate", false);
		} 
		else if( style.equalsIgnoreCase("Toast") )
		{
			return mSharePrefs.getBoolean("NotificationToast", false);
		} 
		
		return false;
	}
	
	/**
	 * Each known option is written under its canonical key, so "mqtttopic" and "MqttTopic" share
	 * one value; keep-alive stays a string and MQTTService parses it with Integer.parseInt.
	 */
	public void setUserDefinition(String option, String data) {
		SharedPreferences.Editor edit = mSharePrefs.edit();

		if( option.equalsIgnoreCase("MqttClientId") )
		{
			edit.putString("MqttClientId", data);
		} 
		else if( option.equalsIgnoreCase("MqttKeepAliveInterval") )
		{
			edit.putString("MqttKeepAliveInterval", data);
		} 
		else if( option.equalsIgnoreCase("MqttTopic") )
		{
			edit.putString("MqttTopic", data);
		} 
		else if( option.equalsIgnoreCase("MqttClientIdLogin") )
		{
			edit.putString("MqttClientIdLogin", data);
		} 
		else if( option.equalsIgnoreCase("MqttTopicLogin") )
		{
			edit.putString("MqttTopicLogin", data);
		} 
		edit.commit();			
	}
	
	/**
	 * A known option with no stored value returns an empty string, while an unknown option returns
	 * null. MQTT_TOPIC_login is an extra alias here only, so setting it does nothing.
	 */
	public String getUserDefinition(String option) {
		if( option.equalsIgnoreCase("MqttClientId") )
		{
			return mSharePrefs.getString("MqttClientId", "");
		} 
		else if( option.equalsIgnoreCase("MqttKeepAliveInterval") )
		{
			return mSharePrefs.getString("MqttKeepAliveInterval", "");
		} 
		else if( option.equalsIgnoreCase("MqttTopic") )
		{
			return mSharePrefs.getString("MqttTopic", "");
		} 
		else if( option.equalsIgnoreCase("MqttClientIdLogin") )
		{
			return mSharePrefs.getString("MqttClientIdLogin", "");
		} 
		else if( option.equalsIgnoreCase("MqttTopicLogin") || option.equalsIgnoreCase("MQTT_TOPIC_login") )
		{
			return mSharePrefs.getString("MqttTopicLogin", "");
		} 
		return null;	
	}
	
	public void setMsgPushApiKey(String strKey) {
	}

}
