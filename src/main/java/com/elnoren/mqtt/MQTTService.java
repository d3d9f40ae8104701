/*
 * Runs an Android service that holds one MQTT client. Each start command reads broker URL, client
 * id, keep-alive and topic from the private preferences file named by TAG, replaces any previous
 * client, then connects and subscribes. MqttMsgPush writes those preferences under the same file
 * name and starts or stops the service through actionStart and actionStop. Incoming messages go to
 * a PushCallback bound to this service, which reads the same preferences through
 * getSharedPreferences. onDestroy disconnects and closes the current client.
 */
package com.elnoren.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTService  extends Service {
	public static final  String TAG ="MQTTService";            // Debugging TAG
	
    private SharedPreferences mqttSharedPrefs;
    
    
    private MqttClient mqttClientLogin;         // Mqtt Client Login
    // Private instance variables
    private MqttClient mqttClient;              // Mqtt Client
    
    private static Context mContext;
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
        
		// Opened in onCreate so it is ready before onStartCommand reads it and before the
		// PushCallback built there fetches it through getSharedPreferences.
		mqttSharedPrefs = getSharedPreferences(TAG, MODE_PRIVATE);
       	
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public void onDestroy() {
		try {
            if (mqttClient != null) {
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect(0);
                }
                mqttClient.close();
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }		
	}
    
	public static void actionStart(Context ctx)
	{
	    mContext=ctx;
	    Intent i = new Intent(ctx, MQTTService.class);
	    ctx.startService(i);
	}
	
    public static void actionStop(Context ctx)
    {
    	mContext=ctx;
    	Intent i = new Intent(ctx, MQTTService.class);
    	ctx.stopService(i);
    } 

	public SharedPreferences getSharedPreferences() { 
		return mqttSharedPrefs;
	}
	
	/**
	 * Every call disconnects and closes the existing client before building a new one, so repeated
	 * starts leave only one connection. If the client id or topic is empty, nothing connects.
	 * Keep-alive is stored as a string: a missing value parses as 10 seconds, and a non-numeric
	 * one throws NumberFormatException before the try block.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
        String mqttBrokerUrl = mqttSharedPrefs.getString("MqttBrokerUrl", "");   
		String mqttClientId = mqttSharedPrefs.getString("MqttClientId", "");
        int mqttKeepAliveInterval = Integer.parseInt(mqttSharedPrefs.getString("MqttKeepAliveInterval", "10"));
        String mqttTopic = mqttSharedPrefs.getString("MqttTopic", "");
        
        try {
        		if (!mqttClientId.equals("")&&!mqttTopic.equals(""))
        		{
					if (mqttClient != null) {
						try {
							if (mqttClient.isConnected()) {
								mqttClient.disconnect(0);
							}
							mqttClient.close();
						} catch (MqttException e) {
							e.printStackTrace();
						}
					}
					mqttClient = new MqttClient(mqttBrokerUrl, mqttClientId, new MemoryPersistence());
					MqttConnectOptions options = new MqttConnectOptions();
					// With clean session off the broker keeps the subscription for this client id,
					// which matters because the reconnect loop in MqttReconnectHandler connects
					// again without subscribing.
					options.setCleanSession(false);
		            options.setKeepAliveInterval(mqttKeepAliveInterval);
		            
		            mqttClient.setCallback(new PushCallback(MQTTService.this, mqttClient));
		            mqttClient.connect(options);
		            mqttClient.subscribe(mqttTopic);
        		}

        } catch (MqttException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }    
	

	
}
