/*
 * Runs a background service that starts one Aria download for each start intent, saves the file
 * under a peoplevideo_cache folder in external storage, and shows a toast for each task event.
 * Running and completion callbacks turn progress into a percentage and broadcast it with an ID cut
 * from the task key. That lets another component match updates to its file. register in
 * onStartCommand comes before create so callbacks reach this instance, and onDestroy unregisters
 * it.
 */
package com.calnolor.peoplevideo.download.services;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;

import io.reactivex.annotations.Nullable;

public class RmsxDownloadService extends Service {

    public static final String ACTION_START = "ACTION_START";
    String downloadUrl;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart by the system delivers a null intent
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            // getExtras() must be non-null here, so a start intent without extras throws.
            downloadUrl = intent.getExtras().getString("downloadUrl");
            Aria.download(this).register();
            // Aria 3.8 refuses a file path whose folder does not exist
            new java.io.File(Environment.getExternalStorageDirectory(), "peoplevideo_cache").mkdirs();
            Aria.download(this)
                    .load(downloadUrl)
                    .setFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/peoplevideo_cache/" + getFileName(downloadUrl))
                    .create();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // last path segment without the leading "/" and the "_gq.3gp" suffix
    public String getFileNameID(String url) {
        String result = url.substring(url.lastIndexOf("/"));
        String fileName = result.substring(1, result.indexOf("_gq.3gp"));

        return fileName;
    }

    // last path segment up to and including ".3gp", keeping the leading "/"
    public String getFileName(String url) {
        String result = url.substring(url.lastIndexOf("/"));
        String fileName = result.substring(0, result.indexOf(".3gp") + 4);

        return fileName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops Aria from delivering callbacks to this destroyed instance.
        Aria.download(this).unRegister();
    }

    //发送内容到方层广播
    protected void sendContentBroadcast(int progress, String key) {
        Intent intent = new Intent();
        intent.setAction("com.example.servicecallback.content");
        intent.putExtra("progress", progress);
        // The receiver gets the short ID parsed from the task key, not the whole key.
        intent.putExtra("progressID", getFileNameID(key));
        sendBroadcast(intent);
    }

    @Download.onNoSupportBreakPoint
    public void onNoSupportBreakPoint(DownloadTask task) {
        Toast.makeText(getApplicationContext(), "该下载链接不支持断点", Toast.LENGTH_SHORT).show();
    }

    @Download.onTaskStart
    public void onTaskStart(DownloadTask task) {
        Toast.makeText(getApplicationContext(), task.getDownloadEntity().getFileName() + "，开始下载", Toast.LENGTH_SHORT).show();
    }

    @Download.onTaskStop
    public void onTaskStop(DownloadTask task) {
        Toast.makeText(getApplicationContext(), task.getDownloadEntity().getFileName() + "，停止下载", Toast.LENGTH_SHORT).show();
    }

    @Download.onTaskCancel
    public void onTaskCancel(DownloadTask task) {
        Toast.makeText(getApplicationContext(), task.getDownloadEntity().getFileName() + "，取消下载", Toast.LENGTH_SHORT).show();
    }

    @Download.onTaskFail
    public void onTaskFail(DownloadTask task) {
        Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
    }

    @Download.onTaskComplete
    public void onTaskComplete(DownloadTask task) {
        Toast.makeText(getApplicationContext(), task.getDownloadEntity().getFileName() + "，下载完成", Toast.LENGTH_SHORT).show();
        // Completion sends 100 directly instead of relying on the last running update.
        sendContentBroadcast(100, task.getKey());
    }

    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        long len = task.getFileSize();
        // An unknown or zero size would divide by zero, so nothing is broadcast until the size is
        // known.
        if (len <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        int progress = (int) (task.getCurrentProgress() * 100L / len);
        //广播
        sendContentBroadcast(progress, task.getKey());
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is unsupported, so clients talk to the service only through start intents and
        // broadcasts.
        return null;
    }
}
