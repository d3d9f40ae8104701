/*
 * Stores and reads string values in one private SharedPreferences file, reached through the
 * application object in PeopleVideoApp.mApp, which must be set before any call.
 */
package com.calnolor.peoplevideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnolor.peoplevideo.global.PeopleVideoApp;

public class SharedPreferenceUtil {
    
    private static final String SP_NAME = "SP_NAMW_1";
    
    public static String getInfoFromShared(String key) {
        // A missing key yields an empty string.
        return getInfoFromShared(key, "");
    }
    
    public static String getInfoFromShared(String key, String deValue) {
        SharedPreferences sp = PeopleVideoApp.mApp.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, deValue);
    }
    
    public static boolean setInfoToShared(String key, String value) {
        SharedPreferences sp = PeopleVideoApp.mApp.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, but its result is ignored, so the method always returns
        // true.
        editor.commit();
        return true;
    }
    
}
