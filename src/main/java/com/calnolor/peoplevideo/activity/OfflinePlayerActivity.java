/*
 * Plays a local video file full screen through a player from PlayerFactory, with a tap-toggled
 * control menu for play/pause, seeking and volume, plus a clock and a battery icon. onCreate reads
 * the title and path from the intent extras and wires the controls, then initPlay creates the
 * player and waits for the drawing surface. Once the surface exists, the player is initialised and
 * started on a background thread. Player callbacks arrive in postPlayerEvent, which only stores
 * values in fields and posts messages; mHandle then updates views and flags on its looper. The
 * shared flags isPlaying and isPaused decide what the menu, play button and timer loop may do.
 */
package com.calnolor.peoplevideo.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welritra.R;
import com.mellador.media.PlayerEvent;
import com.mellador.media.PlayerEventListener;
import com.mellador.media.PlayerFactory;
import com.mellador.media.PlayerStatusEvent;
import com.mellador.media.PlayerVideoSizeEvent;
import com.calnolor.peoplevideo.global.UMengAnalyticsTools;
import com.calnolor.peoplevideo.utils.LogUtils;
import com.calnolor.peoplevideo.utils.StringUtils;

import java.util.List;

/**
 * Registered with the player as its event listener in initPlay, so player callbacks reach
 * postPlayerEvent.
 */
public class OfflinePlayerActivity extends BaseActivity
        implements PlayerEventListener {

    private SurfaceView svWonder;
    /**
     * Kept so initPlay can remove a previously added surface callback before adding a new one.
     */
    private SurfaceHolder.Callback callback;
    private LinearLayout llLoading, mHeadTitleLayout;
    private RelativeLayout playMenu;
    private TextView mCurrenttimeTextView, mTotaltimeTextView;
    private Time gottime;
    private TextView showSysTime,tvLoading,mPlayTitle;
    private ImageView batteryView;
    private SeekBar mFullSeekBar;

    /**
     * curTime and totalTime hold the last values read from getPassedSec and getDuration during a
     * time update; totalTime keeps its previous value whenever getDuration is not positive.
     */
    private int curTime, totalTime;

    /**
     * Message codes dispatched by mHandle; they only need to differ from each other and from
     * MSG_PLAYER_RESUME.
     */
    private final int MSG_PLAYER_EVENT_RESOLUTION = 16;
    private final int MSG_PLAYER_EVENT_BUFFER = 17;
    private final int MSG_PLAYER_TIME_UPDATE = 18;
    private final int MSG_PLAYER_STATE_CHANGE = 19;
    private final int MSG_PLAYER_MENU_HIDE = 20;
    private final int MSG_PLAYER_SYSTEM_TIME = 21;
    private final int MSG_PLAYER_DESTORY = 22;
    private final int MSG_PLAYER_HISTORY = 23;
    private final int MSG_PLAYER_END_STREAM = 24;
    static final int MSG_PLAYER_RESUME = 25;
    private int curVol, maxVol;
    private SeekBar sbVol;
    private AudioManager audioMgr;
    /**
     * When this is 1, the head title bar is hidden and shown together with the play menu; no other
     * value is assigned in this class.
     */
    private int halfOrFullScreen = 1;
    private com.mellador.media.Player mPlayer = null;
    /**
     * Chooses the surface type in initPlay: push buffers when true, normal when false.
     */
    boolean playMode = false;
    /**
     * Start offset passed to mPlayer.start when the surface is created; each time update
     * overwrites it with the current position.
     */
    private int breakPoint = 0;

    private String playTitle;

    /**
     * Video size from the resolution event, written by postPlayerEvent and read by the resolution
     * case of mHandle.
     */
    private int sur_width = 0, sur_height = 0;
    /**
     * Both flags are false before the first play and after onDestroy; the play button and
     * showOrHideView act only when one of them is true.
     */
    private boolean isPlaying = false;
    private boolean isPaused = false;
    /**
     * Carried in msg.obj of MSG_PLAYER_STATE_CHANGE; obtainMessage boxes them as Integer, and the
     * handler unboxes them.
     */
    private final int PLAYER_PAUSE = 0;
    private final int PLAYER_PLAY = 1;

    /**
     * Delay in milliseconds before the menu hides itself after the last interaction.
     */
    private final int MenuHideInterval = 5000;
    private LinearLayout llTouch;
    private ImageButton mPlaystateBtn;
    private SurfaceHolder shWonder;
    private String playUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_player);
        Intent intent = getIntent();
        // Requires extras containing a non-null playUrl; otherwise the replace call below throws.
        Bundle bundle = intent.getExtras();
        playTitle = bundle.getString("title");
        playUrl = bundle.getString("playUrl");
        playUrl = playUrl.replace("file://", "");
        LogUtils.e("playUrl+onCreate", playUrl);
        playMenu = (RelativeLayout) findViewById(R.id.playMenu);
        llTouch = (LinearLayout) findViewById(R.id.llTouch);
        llLoading = (LinearLayout) findViewById(R.id.llLoading);
        tvLoading = (TextView) llLoading.findViewById(R.id.tvLoading);
        mCurrenttimeTextView = (TextView) playMenu.findViewById(R.id.currenttime);
        mTotaltimeTextView = (TextView) playMenu.findViewById(R.id.totaltime);
        showSysTime = (TextView) findViewById(R.id.systime);
        batteryView = (ImageView) findViewById(R.id.video_battery);
        audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The seek bar range is set to the music stream's range, so a progress value maps one to
        // one onto a volume step.
        curVol = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVol = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        sbVol = (SeekBar) playMenu.findViewById(R.id.volumnseekbar);
        sbVol.setMax(maxVol);
        sbVol.setProgress(curVol);

        svWonder = (SurfaceView) findViewById(R.id.svWonder);
        gottime = new Time();

        mHeadTitleLayout = (LinearLayout) findViewById(R.id.HeadTitle);
        mPlayTitle = (TextView) mHeadTitleLayout.findViewById(R.id.playtitle);
        mPlayTitle.setText(playTitle);
        initAction();
        initPlay();
    }

    @Override
    protected void initAction() {
        // Returning true consumes every touch on the menu itself, so taps on it are not handled as
        // taps on the video area.
        playMenu.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mPlaystateBtn = (ImageButton) playMenu.findViewById(R.id.playstate);
        mPlaystateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any press on the button restarts the auto-hide countdown.
                hidePlayerMenuTimer();
                if (isPlaying) {// 播放状态，暂停
                    Message msg = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE,
                            PLAYER_PAUSE);
                    mHandle.sendMessage(msg);
                } else if (!isPlaying && isPaused) {// 暂停状态，播放
                    Message msg = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE,
                            PLAYER_PLAY);
                    mHandle.sendMessage(msg);
                }
            }
        });
        mFullSeekBar = (SeekBar) playMenu.findViewById(R.id.fullseekbar);

        mFullSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        hidePlayerMenuTimer();
                        int progress = seekBar.getProgress();
                        mFullSeekBar.setProgress(progress);
                        // Treats the seek bar progress as a percentage of totalTime, e.g.
                        // totalTime 3600 and progress 25 give position 900.
                        position = totalTime * progress / 100;
                        if (mCurrenttimeTextView != null) {
                            mCurrenttimeTextView.setText(StringUtils.stringForTime(position));
                            // The time label is updated even without a player; the seek itself
                            // happens only once mPlayer exists.
                            if (mPlayer != null) {
                                mPlayer.seekTo((int)position);
                                LogUtils.e("seekTo", "" + position);
                            }
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {

                    }
                });

        llTouch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch on the video area toggles the menu; returning false leaves the event
                // unconsumed.
                showOrHideView();
                return false;
            }
        });
        sbVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags change the system volume; onKeyDown also calls setProgress, and
                // that arrives here with fromUser false, so it does not write the volume back.
                if (fromUser) {
                    hidePlayerMenuTimer();
                    sbVol.setProgress(progress);
                    curVol = progress;
                    // Flag 0 sets the volume without the system volume UI or sound.
                    audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, curVol, 0);
                }
            }
        });
    }

    private void initPlay() {
        LogUtils.e("initPlay", "0000");
        // The player must exist before the surface callback fires, because surfaceCreated calls
        // init, updateSurface and start on it.
        mPlayer = com.mellador.media.PlayerFactory.getPlayerInstance(this, "/data/data/com.welritra/lib", false, 0, false);
        shWonder = svWonder.getHolder();
        if (playMode)
            shWonder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        else
            shWonder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        shWonder.setFormat(PixelFormat.RGB_565);
        // Prevents a second callback on the same holder if initPlay runs again, which would start
        // the player twice.
        if (callback != null) {
            shWonder.removeCallback(callback);
        }
        callback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                LogUtils.e("surfaceCreated", "0000");

                // Fixed configuration values passed straight into mPlayer.init.
                int nRenderType = 1;
                int nVideoFormat = 4;
                int nColorTab = 0;
                int nAndroidVer = 23;
                // init must precede updateSurface and start, which both rely on the player being
                // bound to svWonder.
                mPlayer.init(svWonder, null, null, Build.VERSION.SDK_INT,
                        nRenderType, nVideoFormat, nColorTab, nAndroidVer);

                Rect temp = new Rect();
                LogUtils.e("playinit", "22222");
                // The view's on-screen offset is added to its layout position to give the player
                // the absolute drawing origin.
                svWonder.getGlobalVisibleRect(temp);

                // Stored so the resolution handler can later call setFixedSize on the live holder.
                shWonder = holder;
                mPlayer.updateSurface(shWonder, svWonder.getLeft() + temp.left,
                        svWonder.getTop() + temp.top, svWonder.getLayoutParams().width,
                        svWonder.getLayoutParams().height);

                LogUtils.e("jsx==playPath222==", playUrl);

                // start runs off the main thread so opening the file does not block the UI; after
                // it returns, the clock is refreshed 700 ms later through mHandle.
                new Thread() {
                    public void run() {
                        mPlayer.start(playUrl, breakPoint);
                        mHandle.sendMessageDelayed(mHandle.obtainMessage(MSG_PLAYER_SYSTEM_TIME), 700);

                    }
                }.start();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LogUtils.e("surfaceDestroyed", "000000");
            }
        };
        shWonder.addCallback(callback);

        svWonder.setVisibility(View.VISIBLE);

        // Events from now on reach postPlayerEvent, including those produced while start runs on
        // its thread.
        mPlayer.addPlayerEventListener(this);

    }


    @Override
    public void postPlayerEvent(PlayerEvent event) {
        // The player's event and status codes are numeric; only event types 0, 4 and 7 and
        // statuses 10 and 12 are handled, and any others are ignored.
        switch (event.getType()) {
            case 0: // 播放器状态消息
                int status = ((PlayerStatusEvent) event).getStatus();
                switch (status) {
                    // Status 10, logged as playing, marks the UI as playing, starts the
                    // once-per-500 ms time update loop and re-arms the menu hide timer.
                    case 10:
                        LogUtils.e("EPlayerStatus_Playing", "true");
                        sendMsg(MSG_PLAYER_RESUME);

                        sendMsg(MSG_PLAYER_TIME_UPDATE);

                        mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
                        mHandle.sendEmptyMessageDelayed(MSG_PLAYER_MENU_HIDE,
                                MenuHideInterval);
                        break;
                    // Status 12 ends the activity via MSG_PLAYER_END_STREAM, which forwards to
                    // MSG_PLAYER_DESTORY.
                    case 12:
                        mHandle.sendEmptyMessage(MSG_PLAYER_END_STREAM);
                        break;
                }
                break;
            case 4: // 缓冲百分比
                LogUtils.e("message", "PlayerEvent.PLAYER_EVENT_BUFFER");
                LogUtils.e("message缓冲进度",
                        "" + mPlayer.getBufferPercentage());

                // The handler reads the buffer percentage again itself, so only the event is
                // forwarded.
                sendMsg(MSG_PLAYER_EVENT_BUFFER);
                break;
            case 7:
                LogUtils.e("PLAYER_EVENT_Resolution", "00000000");

                // Event type 7 must carry a PlayerVideoSizeEvent, or these casts throw.
                sur_width = ((PlayerVideoSizeEvent) event).getWidth();
                sur_height = ((PlayerVideoSizeEvent) event).getHeight();
                sendMsg(MSG_PLAYER_EVENT_RESOLUTION);
                break;
        }

    }

    /**
     * Posts an empty message with the given code to mHandle; nothing is attached.
     */
    private void sendMsg(int flag) {
        Message msg = mHandle.obtainMessage();
        msg.what = flag;
        mHandle.sendMessage(msg);
    }

    /**
     * Zero-pads hour and minute to two digits each, e.g. (9, 5) gives "09:05", (9, 30) gives
     * "09:30" and (14, 7) gives "14:07".
     */
    public String toTime(int hour, int minute) {
        return (hour < 10 && minute < 10) ? String.format("0%d:0%d", hour, minute)
                : ((hour < 10 && minute > 9) ? String.format("0%d:%d", hour, minute)
                : ((hour > 9 && minute < 10) ? String.format("%d:0%d", hour, minute) : String.format("%d:%d", hour, minute)));
    }

    /**
     * Schedules the next time update only while playing, so pausing or buffering ends the loop
     * until something posts MSG_PLAYER_TIME_UPDATE again.
     */
    private void updatePlaySeekBarProcess() {

        if (isPlaying) {
            mHandle.sendEmptyMessageDelayed(MSG_PLAYER_TIME_UPDATE, 500);

        }
    }

    private void showOrHideView() {
        // Before playback has started or paused, touches do not show the menu.
        if (isPlaying || isPaused) {
            if (playMenu.getVisibility() == View.VISIBLE) {
                playMenu.startAnimation(AnimationUtils
                        .loadAnimation(this, R.anim.bottom_down));
                playMenu.setVisibility(View.GONE);
                if (this.halfOrFullScreen == 1) {
                    mHeadTitleLayout.startAnimation(AnimationUtils
                            .loadAnimation(this, R.anim.top_up));
                    mHeadTitleLayout.setVisibility(View.GONE);
                }
                // The menu is already hidden, so a pending auto-hide is cancelled.
                mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
            } else {
                playMenu.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.bottom_up));

                playMenu.setVisibility(View.VISIBLE);
                if (this.halfOrFullScreen == 1) {
                    mHeadTitleLayout.startAnimation(AnimationUtils
                            .loadAnimation(this, R.anim.top_down));
                    mHeadTitleLayout.setVisibility(View.VISIBLE);
                }
                // Showing the menu restarts a 5000 ms countdown after which mHandle hides it
                // again.
                mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
                mHandle.sendEmptyMessageDelayed(MSG_PLAYER_MENU_HIDE,
                        5000);
            }
        }
    }

    /**
     * Maps the battery level to one of five icons whenever ACTION_BATTERY_CHANGED is delivered
     * while registered.
     */
    private BroadcastReceiver BatteryRec = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int current = intent.getExtras().getInt("level");// 获得当前电量
                int total = intent.getExtras().getInt("scale");// 获得总电量
                // Level as a percentage of scale, e.g. level 40 of scale 100 gives 40, which falls
                // in the 26 to 55 band and shows battery_40.
                long percent = current * 100 / total;
                if ((percent >= 0) && (percent <= 25))
                    batteryView
                            .setImageResource(R.drawable.battery_20);
                else if ((percent > 25) && (percent <= 55)) {
                    batteryView
                            .setImageResource(R.drawable.battery_40);
                } else if ((percent > 55) && (percent <= 75)) {
                    batteryView
                            .setImageResource(R.drawable.battery_60);
                } else if ((percent > 75) && (percent <= 95)) {
                    batteryView
                            .setImageResource(R.drawable.battery_80);
                } else
                    batteryView.setImageResource(R.drawable.battery_100);

            }
        }

    };

    @Override
    protected void onPause() {
        // Reads the class name of the top activity in the current task to decide whether to pause.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        ComponentName cn = runningTaskInfos.get(0).topActivity;
        String currentClassName = cn.getClassName();
        LogUtils.e("Top className", currentClassName);
        // 顶层界面为PC连接确认对话框时不暂停播放器
        if (!currentClassName
                .equals("com.qihoo.express.mini.activity.PCLinkConfirmDialogActivity")) {
            // The pause is posted, so it runs on mHandle after onPause returns; the player itself
            // is paused on a separate thread there.
            Message msg = mHandle.obtainMessage(MSG_PLAYER_STATE_CHANGE,
                    PLAYER_PAUSE);
            mHandle.sendMessage(msg);
            LogUtils.e("onPause", "true");
        }
        // Pairs with the registration in onResume, so battery updates arrive only while the
        // activity is in the foreground.
        unregisterReceiver(BatteryRec);
        super.onPause();

        // Ends the analytics page session that onResume started.
        UMengAnalyticsTools.onPageEnd("OfflinePlayerActivity");
        UMengAnalyticsTools.onPause(this);

    }

    /**
     * Registers the battery receiver before super.onResume; ACTION_BATTERY_CHANGED is sticky, so
     * the icon is set right away from the last broadcast.
     */
    @Override
    protected void onResume() {
        /* 注册接收广播 */
        registerReceiver(BatteryRec, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        super.onResume();

        UMengAnalyticsTools.onPageStart("OfflinePlayerActivity");
        UMengAnalyticsTools.onResume(this);

    }

    /**
     * Last seek target computed from the seek bar, in the same units as totalTime.
     */
    private long position = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Resyncs the volume seek bar with the music stream when a volume key is pressed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            curVol = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            sbVol.setProgress(curVol);
        }
        // The key is still passed on, so the system's own volume handling is not replaced.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        LogUtils.e("OfflinePlayerActivity", "onDestroy");
        // Drops every pending message, including delayed hides and time updates, so none runs
        // against views after the activity is gone.
        mHandle.removeCallbacksAndMessages(null);
        isPaused = false;
        isPlaying = false;
        // stop then close run on a background thread so the main thread is not blocked while the
        // player shuts down.
        new Thread() {
            public void run() {
                if (mPlayer != null) {
                    mPlayer.stop();

                    mPlayer.close();
                }

            }
        }.start();
        super.onDestroy();
    }


    /**
     * 延时隐藏播放菜单
     */
    private void hidePlayerMenuTimer() {
        // Removing first leaves at most one pending hide, so each interaction restarts the full
        // MenuHideInterval.
        mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
        mHandle.sendEmptyMessageDelayed(MSG_PLAYER_MENU_HIDE,
                MenuHideInterval);
    }

    /**
     * Created without an explicit Looper, so it binds to the thread building the activity, the
     * main thread, and all view changes below run there.
     */
    private Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Fits the video into the landscape screen while keeping its aspect ratio, then
                // marks playback as started.
                case MSG_PLAYER_EVENT_RESOLUTION:
                    LogUtils.e("playerui", "sur_width = " + sur_width
                            + " sur_height = " + sur_height);
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int svWidth = metric.widthPixels;
                    int svHeight = metric.heightPixels;
                    // Width and height are swapped when needed so the longer screen side is
                    // treated as the width.
                    if (svWidth < svHeight) {
                        int temp = svWidth;
                        svWidth = svHeight;
                        svHeight = temp;
                    }
                    double scale;
                    // The smaller of the two ratios wins, e.g. a 1920x1080 screen and 640x480
                    // video give 3.0 and 2.25, so scale is 2.25 and the view becomes 1440x1080.
                    if (svWidth / (double) sur_width < svHeight
                            / (double) sur_height) {
                        scale = svWidth / (double) sur_width;
                    } else {
                        scale = svHeight / (double) sur_height;
                    }
                    ViewGroup.LayoutParams svWonderLP = svWonder.getLayoutParams();
                    svWonderLP.width = (int) (sur_width * scale);
                    svWonderLP.height = (int) (sur_height * scale);
                    svWonder.setLayoutParams(svWonderLP);
                    // Colour 0 is fully transparent, so the background no longer covers the video.
                    svWonder.setBackgroundColor(0);
                    // The buffer keeps the video's own size and the view scales it to the computed
                    // layout size.
                    shWonder.setFixedSize(sur_width, sur_height);

                    mPlaystateBtn.setBackgroundResource(R.drawable.pause);
                    isPlaying = true;
                    isPaused = false;

                    sendMsg(MSG_PLAYER_TIME_UPDATE);

                    mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
                    mHandle.sendEmptyMessageDelayed(MSG_PLAYER_MENU_HIDE,
                            MenuHideInterval);
                    break;
                case MSG_PLAYER_EVENT_BUFFER:
                    // Clearing isPlaying stops the time update loop while the loading overlay
                    // shows the buffer percentage.
                    isPlaying = false;
                    llLoading.setVisibility(View.VISIBLE);
                    mPlaystateBtn.setBackgroundResource(R.drawable.play);
                    tvLoading.setText(getString(R.string.player_loading_hint)
                            + mPlayer.getBufferPercentage() + "%");

                    // At 100 percent the overlay is hidden, the flags return to playing and the
                    // time loop and hide timer restart.
                    if (mPlayer != null
                            && mPlayer.getBufferPercentage() == 100) {
                        sendMsg(MSG_PLAYER_TIME_UPDATE);
                        isPlaying = true;
                        isPaused = false;
                        llLoading.setVisibility(View.GONE);
                        mPlaystateBtn.setBackgroundResource(R.drawable.pause);

                        mHandle.removeMessages(MSG_PLAYER_MENU_HIDE);
                        mHandle.sendEmptyMessageDelayed(MSG_PLAYER_MENU_HIDE,
                                MenuHideInterval);
                    }
                    break;

                case MSG_PLAYER_TIME_UPDATE:
                    // Removing pending copies first keeps a single update loop even when several
                    // paths post this message.
                    mHandle.removeMessages(MSG_PLAYER_TIME_UPDATE);
                    gottime.setToNow();
                    showSysTime.setText(toTime(gottime.hour, gottime.minute));

                    if (mPlayer != null) {
                        curTime = mPlayer.getPassedSec();
                        // The current position becomes the restart point used if the surface is
                        // created again.
                        breakPoint = curTime;
                        LogUtils.e("curTime", curTime + "");
                        if (mPlayer.getDuration() > 0) {
                            totalTime = mPlayer.getDuration();
                        }
                        LogUtils.e("totalTime", totalTime + "");
                        if (curTime >= 0 && totalTime > 0) {
                            mCurrenttimeTextView.setText(StringUtils.stringForTime(curTime));
                            mTotaltimeTextView.setText(StringUtils.stringForTime(totalTime));
                            // Integer percentage for the seek bar, e.g. curTime 90 and totalTime
                            // 360 give 25.
                            int progress = (curTime * 100) / totalTime;
                            mFullSeekBar.setProgress(progress);
                        }
                        // Negative positions stop the loop as well as leaving the labels
                        // unchanged.
                        if (isPlaying && curTime >= 0) {
                            updatePlaySeekBarProcess();
                        }
                    }
                    break;
                case MSG_PLAYER_STATE_CHANGE:
                    // msg.obj must be PLAYER_PAUSE or PLAYER_PLAY boxed as Integer; other values
                    // change nothing.
                    int state = (Integer) msg.obj;

                    switch (state) {
                        case PLAYER_PAUSE:
                            isPlaying = false;
                            isPaused = true;

                            // The player call runs on its own thread; the flags and button change
                            // immediately on the main thread.
                            new Thread() {
                                public void run() {
                                    if (mPlayer != null) {
                                        mPlayer.pause();
                                    }
                                }
                            }.start();

                            mPlaystateBtn
                                    .setBackgroundResource(R.drawable.play);
                            break;
                        case PLAYER_PLAY:
                            isPlaying = true;
                            isPaused = false;

                            // Resumes playback on a background thread while the UI switches to the
                            // playing state at once.
                            new Thread() {
                                public void run() {

                                    mPlayer.play();
                                }
                            }.start();

                            mPlaystateBtn
                                    .setBackgroundResource(R.drawable.pause);

                            // The update loop stopped while paused, so it is restarted here.
                            sendMsg(MSG_PLAYER_TIME_UPDATE);
                            break;

                    }
                    break;

                // Only flags and the button icon change here; the time loop is started separately
                // by the status handler.
                case MSG_PLAYER_RESUME:
                    mPlaystateBtn.setBackgroundResource(R.drawable.pause);
                    isPlaying = true;

                    isPaused = false;
                    break;
                // Hides the menu, and the head title too when halfOrFullScreen is 1, once the
                // countdown ends.
                case MSG_PLAYER_MENU_HIDE:
                    playMenu.startAnimation(AnimationUtils.loadAnimation(
                            OfflinePlayerActivity.this, R.anim.bottom_down));
                    playMenu.setVisibility(View.GONE);
                    if (halfOrFullScreen == 1) {
                        mHeadTitleLayout.startAnimation(AnimationUtils
                                .loadAnimation(OfflinePlayerActivity.this,
                                        R.anim.top_up));

                        mHeadTitleLayout.setVisibility(View.GONE);
                    }
                    break;
                // Refreshes the clock once; further refreshes come from the time update loop.
                case MSG_PLAYER_SYSTEM_TIME:
                    gottime.setToNow();
                    showSysTime.setText(toTime(gottime.hour, gottime.minute));
                    break;

                // Clears both flags so no touch or button path acts during shutdown, then
                // finishes; onDestroy then releases the player.
                case MSG_PLAYER_DESTORY:

                    isPlaying = false;
                    isPaused = false;
                    finish();

                    break;

                // End of stream goes through MSG_PLAYER_DESTORY so both paths share the same
                // shutdown step.
                case MSG_PLAYER_END_STREAM:
                    mHandle.sendEmptyMessage(MSG_PLAYER_DESTORY);
                    break;

            }

        }

    };
}
