/*
 * Logs each download lifecycle callback for the URL given at construction and keeps a running
 * download-speed estimate. onStart marks the start second and re-arms the baseline, the first
 * onProgress after it records a byte baseline, and later onProgress calls turn the bytes gained
 * since then into KB/s, which getDlSpeed returns.
 */
package com.ixvevik.player;

import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.b.b.a_2;

import java.io.File;

public class MGDlListener implements a_2 {
    private static final String TAG = "MGDlListener";

    public String mAdUrl = null;

    private long mDlStartSec = 0;
    private int mDlStartBytes = 0;
    /**
     * Stays 0 until a progress call arrives at least one whole second after onStart.
     */
    private int mDlSpeed = 0; //KB/s
    private boolean mbGetData = false;

    public MGDlListener(String AdUrl){
        mAdUrl = AdUrl;
    }
    @Override
    public int getDlSpeed(){
        return mDlSpeed;
    }

    @Override
    public void onCancel() {
        MGLog.v(TAG, "cancel to download " + mAdUrl);
    }

    @Override
    public void onError(int arg0, String arg1) {
        MGLog.e(TAG, "onError " + mAdUrl + " status: " + arg0 + " details: " + arg1);
    }

    @Override
    public void onFinish(File arg0) {
        MGLog.v(TAG, "finish download for " + mAdUrl + " local path: " + arg0.getAbsolutePath());

    }

    @Override
    public void onPrepare() {
    	MGLog.v(TAG, "prepared to download " + mAdUrl );

    }

    @Override
    public void onProgress(int arg0) {
        // The first progress value becomes the baseline, so that call yields a speed of 0.
        if(!mbGetData){
            mDlStartBytes = arg0;
            mbGetData = true;
        }

        long nowtime = System.currentTimeMillis()/1000;
        // Skips the update while the elapsed whole seconds are 0, which also avoids dividing by
        // zero.
        if(nowtime - mDlStartSec > 0){
            // Integer math truncates: 204800 bytes over 4 s gives 204800/1024 = 200, then 200/4 =
            // 50 KB/s.
            mDlSpeed = (arg0 - mDlStartBytes)/1024/(int)(nowtime - mDlStartSec);
        }
    }

    @Override
    public void onStart(String arg0, String arg1, int arg2) {
        MGLog.v(TAG, "start to download for url " + mAdUrl + " len = " + arg2);

        mDlStartSec = System.currentTimeMillis()/1000;
        // Re-arms the baseline so a restarted download measures from its own first progress value.
        mbGetData = false;
    }

    @Override
    public void onStop(int arg0) {
        MGLog.v(TAG, "stop to download " + mAdUrl + "current progress is" + arg0);

    }

    @Override
    public void onWaiting() {
        MGLog.v(TAG, "download list is full, put " + mAdUrl + "to waiting list");
    }

}
