/*
 * Receives a broadcast and, whatever its action or extras, passes the context to
 * PushApp.startPush.
 */
package com.elnoren.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnolor.peoplevideo.global.PushApp;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	PushApp.startPush(context);
    }	
}
