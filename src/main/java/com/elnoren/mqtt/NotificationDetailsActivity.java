/*
 * Opens as the target of a tapped push notification, calls PeopleVideoApp.getInstance().startApp()
 * and finishes immediately, so it shows no screen of its own and reads none of the notification
 * extras.
 */
package com.elnoren.mqtt;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;

import com.calnolor.peoplevideo.global.PeopleVideoApp;

import java.util.List;

public class NotificationDetailsActivity extends Activity {
    
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		PeopleVideoApp.getInstance().startApp();
		finish();
	}
	

	/**
	 * True only if a running process is named exactly com.welritra.
	 */
	private boolean isRunning(){
		boolean result = false;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);  
		 List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo rapi : infos) {
			if(rapi.processName.equals("com.welritra")){
				result =true;
				break;
			}
		}
		return result;
		
	}
}
