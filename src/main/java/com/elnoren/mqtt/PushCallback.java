/*
 * Handles messages from the MQTT client that MQTTService creates. Each payload is decoded as text,
 * parsed as a JSON object into a Bundle and posted as a system notification whose tap opens
 * NotificationDetailsActivity. Connection loss passes to MqttReconnectHandler, which blocks the
 * callback thread until it reconnects. The notification switches are read on every message from
 * the service's preferences, the same file MqttMsgPush writes, so changes apply to the next
 * message without restarting. xmlParse builds the same Bundle keys from an XML document.
 */
package com.elnoren.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Xml;

import com.welritra.R;
import com.calnolor.peoplevideo.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Random;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class PushCallback extends MqttReconnectHandler  {

	private static int i =0;

	/**
	 * Set by xmlParse from an IsNew element: true only when its trimmed text is exactly "true".
	 */
	private boolean bIsNewMessage = true;
	
	private MQTTService mService;
    private SharedPreferences mSharePrefs;
    private ContextWrapper context;

    /**
     * The service doubles as the context for intents and for NotificationManager. Its preferences
     * come from the service, which opens them in onCreate before any callback exists.
     */
    public PushCallback(MQTTService mService, MqttClient mqttClient) {
        super(mqttClient);
        this.mService = mService;
        this.context = mService;
        mSharePrefs = mService.getSharedPreferences();
    }
    
 
    @Override
    // 设置重连间隔时间，单位：毫秒
    public void setMaxRetryIdle(int maxRetryIdle)
    {
        super.setMaxRetryIdle(maxRetryIdle);
    }
    
    @Override
    // 中断连接后重连机制
    public void connectionLost(Throwable cause)
    {
        super.connectionLost(cause);
    }

    public void messageArrived(String topic, MqttMessage message) throws Exception {
    	// Decoded with the platform default charset.
    	String mMessageString=new String(message.getPayload());
    	LogUtils.e("mMessageString=@@@=messageArrived=",mMessageString);
    	Bundle bundle=null;

        // jsonParse returns null for any payload it cannot turn into a Bundle, so such messages
        // end here without a notification or an exception.
        bundle=jsonParse(mMessageString);
    	
        // jsonParse returns null for payloads that are not valid JSON
        if( bundle != null )  
        {
        	notify(context, bundle);
        }
    }

    
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
    
    private int getNotificationIcon()
    {
    	return mSharePrefs.getInt("Icon", 0);
    }
    
    private boolean isNotificationEnabled()
    {
    	return mSharePrefs.getBoolean("NotificationEnable", true);
    }
    
    private boolean isNotificationSoundEnabled()
    {
    	return mSharePrefs.getBoolean("NotificationSound", true);
    }
    
    private boolean isNotificationVibrateEnabled()
    {
    	return mSharePrefs.getBoolean("NotificationVibrate", false);
    }
    
    private boolean isNotificationToastEnabled()
    {
    	return mSharePrefs.getBoolean("NotificationToast", false);
    }
    
    private void notify(Context context, Bundle bundle)
    {
        String msgid;
        String title;
        String summary;
        String msguri;
        int notificationId;
        // A time-seeded random int is used both as the notification id and as the PendingIntent
        // request code. Distinct codes keep FLAG_UPDATE_CURRENT from overwriting the extras of
        // earlier notifications, and each message adds a new entry. Two messages in the same
        // millisecond get the same seed and the same id, so the second replaces the first.
        Random rd=new Random(System.currentTimeMillis());
        
        // Absent keys yield null here, and the nulls are passed on as extras, title and text.
        msgid = bundle.getString("MsgId");
        title = bundle.getString("Title");
        summary = bundle.getString("Summary");
        msguri = bundle.getString("MsgUri");
        notificationId=rd.nextInt();
        
        try{

	        Intent intent = new Intent(context, NotificationDetailsActivity.class);
	
	        intent.putExtra("NOTIFICATION_ID", msgid);
	        intent.putExtra("NOTIFICATION_TITLE", title);
	        intent.putExtra("NOTIFICATION_MESSAGE", summary);
	        intent.putExtra("NOTIFICATION_URI", msguri);
	        // NEW_TASK is needed because the activity is launched from a service context, not from
	        // an activity.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        
	      PendingIntent pendingIntent = null;
	     
	        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	
	        Notification notification = new Notification();
	        // The icon is the compiled resource, not the Icon id that MqttMsgPush stores.
	        notification.icon = R.drawable.notifcation;

	        // Lights and vibration are switched on; sound follows the stored preference.
	        // Auto-cancel removes the notification once it is tapped.
	        notification.defaults=notification.DEFAULT_LIGHTS;
	        if (isNotificationSoundEnabled()) notification.defaults |= Notification.DEFAULT_SOUND;
	        notification.defaults |= Notification.DEFAULT_VIBRATE;
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        
            notification.when = System.currentTimeMillis();
	        notification.tickerText = summary;
	        
	        notification.setLatestEventInfo(context, title, summary, pendingIntent);
	        
	        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // The notification is fully built even when notifications are off; only posting it is
	        // skipped.
	        if (isNotificationEnabled()) notificationManager.notify(notificationId, notification);                        
        }catch (Exception e) { 
        	e.printStackTrace();
        }
    }
    
    private Bundle xmlParse(String resp) throws Exception{

    	Bundle bundle=null; 
        InputStream is = new ByteArrayInputStream(resp.getBytes());
        XmlPullParser xmlParser = Xml.newPullParser();
        xmlParser.setInput(is,"UTF-8");
        int evtType = xmlParser.getEventType();
        while(evtType != XmlPullParser.END_DOCUMENT)
        {
	        switch(evtType)
	        {
	          case XmlPullParser.START_TAG:
	    		// Handles known element names; nextText reads the element's text and leaves the
	    		// parser on its end tag, which the next() below steps past.
	    		String nodeName = xmlParser.getName().trim();
	    		if( "IsNew".equals(nodeName) )
	    		{
	    			String newMessageAttr = xmlParser.nextText().trim();
	    			bIsNewMessage = newMessageAttr.equals("true");
	    		}
	    		else if( "MsgId".equals(nodeName) )
	    		{
	    			bundle.putString("MsgId", xmlParser.nextText());
	    		}
	    		else if( "Title".equals(nodeName) )
	    		{
	    			bundle.putString("Title", xmlParser.nextText());
	    		}
	    		else if( "Summary".equals(nodeName) )
	    		{
	    			bundle.putString("Summary", xmlParser.nextText());
	    		}
	    		else if( "MsgUri".equals(nodeName) )
	    		{
	    			bundle.putString("MsgUri", xmlParser.nextText());
	    		} 
	    		else if( "MsgNext".equals(nodeName) )
	    		{
	    			// A non-numeric MsgNext throws NumberFormatException out of xmlParse.
	    			bundle.putInt("MsgNext", Integer.parseInt(xmlParser.nextText()));
	    		}     		
	            break;
	            
	          case XmlPullParser.END_TAG:
	    		break;
	            
	          case XmlPullParser.START_DOCUMENT:
	        	// START_DOCUMENT is the parser's first event, so the Bundle exists before any
	        	// START_TAG writes to it.
	        	bundle = new Bundle();
	            break;  
	        }
	        evtType=xmlParser.next();
        }

	    return bundle;
    }
    /**
     * Missing keys are omitted, so {} yields an empty Bundle and a notification with null title
     * and text. getString converts numbers, so {"MsgNext":3} stores 3. Any exception, such as
     * malformed JSON or {"MsgNext":"x"}, makes the result null.
     */
    private Bundle jsonParse(String resp) {

    	Bundle bundle =null;  
        try{  
            bundle = new Bundle();  
            JSONObject jobject = new JSONObject(resp);
            if( jobject.has("MsgId") )
            {
            	bundle.putString("MsgId", jobject.getString("MsgId"));
            }
            if( jobject.has("MsgNext") )
            {
            	bundle.putInt("MsgNext", Integer.parseInt(jobject.getString("MsgNext")));
            }
            if( jobject.has("MsgUri") )
            {
            	bundle.putString("MsgUri", jobject.getString("MsgUri"));
            }
            if( jobject.has("Title") )
            {
            	bundle.putString("Title", jobject.getString("Title"));
            }
            if( jobject.has("Summary") )
            {
            	bundle.putString("Summary", jobject.getString("Summary"));
            }
        } catch (Exception e) { 
            bundle=null;
        }         
	    return bundle;
    }

}
