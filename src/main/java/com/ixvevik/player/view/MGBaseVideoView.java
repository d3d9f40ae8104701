/*
 * Implements a FrameLayout video view that drives an IMGPlayer through the MediaPlayerControl
 * interface, with an optional advert controller answering playback queries in place of the main
 * player while it is active. Setting a path calls openVideo2, which releases any previous player,
 * builds a new one from MGMediaFactory, applies the stored settings and starts asynchronous
 * preparation. Playback commands then check canPlaybackState before touching the player.
 * playerState and targetState are shared integers that these methods move between. Quality,
 * audio-track and live-seek changes all reopen through startSwitching, which lays an ImageView
 * over the video during the reopen. initVideoView must run before setVolume or opening a video,
 * since it fills the application context and audio manager those use.
 */
package com.ixvevik.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.ixvevik.player.IMGPlayer;
import com.ixvevik.player.IMGPlayerListener;
import com.ixvevik.player.MGLogUtil.MGLog;
import com.ixvevik.player.MGMediaFactory;
import com.ixvevik.player.MGPlayerWrapper;
import com.ixvevik.player.sqm.SwitchStats;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

public abstract class MGBaseVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    private static final String logTag = "MGBaseVideoView";

    /**
     * Optional controller UI; while null, key, touch and trackball events leave it alone.
     */
    IMediaController mediaController;
    /**
     * Passed to the controller by updateMediaController only when non-null.
     */
    View mediaControllerAnchorView;
    private Context appContext;
    private String videoPath;

    /**
     * Target size for the switching bitmap in updateSwitchingFrame; initVideoView resets both to
     * 0.
     */
    int videoWidth;
    int videoHeight;

    int frameRate;
    private int bufferSize;
    private int sampleRate;
    int audioChannels;
    int bitrate;

    /**
     * Opened instead of videoPath while livePlaySeekable is true; playLiveSeek builds it.
     */
    private String liveUrl;
    private boolean livePlaySeekable = false;

    /**
     * switchAudio returns early when asked for this index; it starts at -1.
     */
    private int currentAudioIndex = -1;

    /**
     * Null before the first open and after release, which canPlaybackState treats as not ready.
     */
    private IMGPlayer player = null;

    // player state and target state: -1 error, 0 idle, 1 preparing, 3 playing, 4 paused
    int playerState = 0;
    /**
     * Records the requested state; start and pause set it even when the player is not ready, and
     * release keeps it unless told to clear it.
     */
    int targetState = 0;

    /**
     * These three flags are returned unchanged by canPause, canSeekBackward and canSeekForward.
     */
    private boolean pauseAllowed = true;
    private boolean seekBackAllowed = true;
    private boolean seekForwardAllowed = true;
    /**
     * While true, setAd and both snapshot methods refuse; release resets it to false.
     */
    boolean audioOnly = false;
    /**
     * Read by openVideo2, so a change takes effect only when the next player is built.
     */
    private boolean hwDecoderEnabled = false;

    IMGPlayerListener playerListener = null;

    AdController adController = null;
    IMGPlayerListener adListener = null;
    private boolean adActive = false;

    // for seek
    int startPosition;
    /**
     * Holds the position to restore: set from the current position before a switch, and by seekTo
     * when the player is not ready.
     */
    int savedPosition;

    // android surface
    Surface surface;
    /**
     * Used by start and setAdVisual for the advert's output.
     */
    Surface adSurface;

    // switching
    private Bitmap switchingBitmap = null;
    private ImageView switchingView = null;
    private boolean switching = false;

    // volume control
    private int maxVolume;
    /**
     * Filled by initVideoView; setVolume fails if it runs first.
     */
    private AudioManager audioManager;

    // support visualization
    private Visualizer visualizer = null;
    AudioSpectrumView audioSpectrumView = null;

    /**
     * Both flags, like hlsKeyPath, are applied to each new player in openVideo2.
     */
    private boolean ipv6Support = false;
    private boolean hlsAutoGslb = false;

    private String hlsKeyPath;
    /**
     * Static, so a path stored by saveDolbyFile is applied by every instance on its next open.
     */
    private static String dolbyOutputWave;
    /**
     * Static and shared by all instances; playQuality passes it to the new player.
     */
    protected static boolean switchRatio;

    /**
     * None of the constructors call initVideoView; the subclass constructors do.
     */
    public MGBaseVideoView(Context context) {
        super(context);
    }

    public MGBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGBaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MGBaseVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Converts milliseconds to hhmmss with no separators. For example 3,723,000 ms is 3723 s,
     * which gives "010203". Hours are not wrapped, so 100 hours gives three hour digits. Digits
     * are always ASCII.
     */
    private String formatTime(int time) {
        int seconds = time / 1000;
        int second = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hour = (int) (seconds / 60 / 60);
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.US);
        formatBuilder.setLength(0);
        return formatter.format("%02d%02d%02d", hour, minutes, second).toString();
    }

    /**
     * Attaches the media controller to this view.
     *
     */
    private void updateMediaController() {
        // Does nothing until both a player and a controller exist, so it runs both after opening
        // and after setting a controller; the controller is enabled only once playerState has left
        // -1, 0 and 1.
        if (player != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            View anchorView = mediaControllerAnchorView;
            if (anchorView != null) {
                mediaController.setAnchorView(anchorView);
            }
            mediaController.setEnabled(canPlaybackState());
        }
    }

    /**
     * A null player is ignored; a null surface detaches the player's video output, which
     * setVideoVisual(false) relies on.
     */
    private void bindSurface(IMGPlayer mp, Surface surface) {
        MGLog.i(logTag, "bindSurface, mp: " + mp + " surface: " + surface);
        if (mp == null)
            return;
        if (surface == null) {
            mp.setSurface(null);
            return;
        }
        mp.setSurface(surface);
    }

    private void setScreenKeepOn(boolean shouldKeepScreen) {
        setKeepScreenOn(shouldKeepScreen);
    }

    /**
     * Callers must check mediaController for null first, as onKeyDown, onTouchEvent and
     * onTrackballEvent do.
     */
    private void toggleMediaControls() {
        String visibleChar;
        if (mediaController.isShowing()) {
            mediaController.hide();
            visibleChar = "toggleMediaControlsVisiblity hide";
        }else{
            mediaController.show();
            visibleChar = "toggleMediaControlsVisiblity show";
        }
        MGLog.i(logTag, visibleChar);
    }

    /*
     * release the media player in any state
     */
    private void release(boolean cleartargetstate) {
        // The player is reset before release and the field nulled so canPlaybackState fails
        // afterwards; openVideo2 passes false so the requested targetState survives a reopen,
        // while stopPlayback passes true.
        MGLog.i(logTag, "release clear:" + cleartargetstate);
        if (player != null) {
            player.reset();
            player.release();
            player = null;
            playerState = 0;
            if (cleartargetstate) {
                targetState = 0;
            }
        }
        audioOnly = false;
    }

    /**
     * Needs a player for its audio session; returns early otherwise.
     */
    private void setupVisualizer() {
        if (player == null) {
            return;
        }

        MGLog.v(logTag, "setupVisualizerFxAndUI");

        int maxRate = Visualizer.getMaxCaptureRate();

        // Any earlier Visualizer is disabled and released before a new one replaces it.
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
        }

        visualizer = new Visualizer(player.getAudioSession());
        // The new Visualizer stays disabled until setEnableAudioSpectrum(true).
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(1024);
        // Captures at half the maximum capture rate; the last two arguments ask for FFT data only,
        // not waveform data.
        visualizer.setDataCaptureListener(new VisualizerCaptureListener(this),
                maxRate / 2,
                false,
                true);
        // A full-size spectrum view is added only when none was supplied.
        if (audioSpectrumView == null) {
            audioSpectrumView = new AudioSpectrumView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT,
                    Gravity.CENTER);
            audioSpectrumView.setLayoutParams(lp);
            addView(audioSpectrumView);
        }
    }

    /**
     * A null videoPath returns before the old player is released. Otherwise the old player is
     * dropped, the new one is wrapped on API 16 and above, and prepareAsync leaves playerState at
     * 1, so start or pause before preparation only record targetState. An IOException or
     * IllegalArgumentException sets both states to -1, which canPlaybackState treats as unusable.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void openVideo2() {
        if (videoPath == null) {
            MGLog.i(logTag, "openVideo() failed for null url");
            return;
        }

        MGLog.i(logTag, "openVideo()");

        release(false);

        try {
            player = createPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                player = new MGPlayerWrapper(player);
            }

            player.setHlsAutoGslb(hlsAutoGslb);
            player.setIPV6Support(ipv6Support);
            if (null != hlsKeyPath) {
                player.setHLSKeyPath(hlsKeyPath);
            }
            player.setDolbyOutputWave(dolbyOutputWave);
            if (player == null) {
                return;
          }

            player.setDolbyOutputWave(dolbyOutputWave);
            // Every new player reports its events to the same playerEventListener.
            player.setPlayerEventLisenter(playerEventListener);
            player.setEnableHWDecoder(hwDecoderEnabled);
            // Paths beginning with rtmp get low-latency mode.
            if (videoPath.startsWith("rtmp")) {
                player.setRtmpLowLatencyEnable(true);
            }
            startPosition = 0;
            // In live seek mode the playseek URL is opened and the player told it may seek;
            // otherwise videoPath is used.
            if (livePlaySeekable) {
                player.setDataSource(liveUrl);
                player.setLivePlaySeekable(livePlaySeekable);
            }else {
                player.setDataSource(videoPath);
            }
            player.setReconnectTimeout(20000000);

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();

            // we don't set the target state here either, but preserve the
            // target state that was there before.
            playerState = 1;

            updateMediaController();
        } catch (IOException ex) {
            MGLog.w(logTag, "Unable to open url: " + videoPath);
            playerState = -1;
            targetState = -1;
        } catch (IllegalArgumentException ex) {
            MGLog.w(logTag, "Unable to open url: " + videoPath);
            playerState = -1;
            targetState = -1;
        }
    }

    private void clearDisplay() {
        if (player != null)
            player.setDisplay(null);
    }

    private IMGPlayer createPlayer() {
        return MGMediaFactory.getPlayer(appContext);
    }

    /**
     * Built once per view and attached to each player openVideo2 creates.
     */
    private IMGPlayerListener playerEventListener = new PlayerEventListener(this);

    private IMGPlayerListener switchingListener = new AdPlayerListener(this);

    private void updateSwitchingFrame() {
        // Rescales only when sizes differ, e.g. a 1280x720 bitmap for a 1920x1080 video is scaled
        // with filtering; with no bitmap the overlay is given null.
        if (switchingBitmap != null && (videoWidth != switchingBitmap.getWidth() ||
                videoHeight != switchingBitmap.getHeight())) {
            switchingBitmap = Bitmap.createScaledBitmap(switchingBitmap, videoWidth, videoHeight, true);
        }

        if (switchingView != null) {
            switchingView.setImageBitmap(switchingBitmap);
        }
    }

    private void addSwitchingView() {
        MGLog.i(logTag, "addSwitchingView");

        // Removing the previous overlay first keeps at most one switching ImageView; the new one
        // is added last, so it draws above earlier children.
        removeSwitchingView();

        switchingView = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT,
                Gravity.CENTER);
        switchingView.setLayoutParams(lp);

        updateSwitchingFrame();

        addView(switchingView);
    }

    private void removeSwitchingView() {
        // indexOfChild gives -1 for a view that is not a child or is null, so repeated calls do
        // nothing.
        if (indexOfChild(switchingView) >= 0) {
            MGLog.i(logTag, "removeSwitchingView");
            removeView(switchingView);
        }
    }

    private void startSwitching() {
        MGLog.i(logTag, "startSwitching");
        // The overlay goes up before the reopen so it covers the video while the new player
        // prepares; the start time is recorded after openVideo2 returns.
        switching = true;
        addSwitchingView();
        openVideo2();
        SwitchStats.switchStartTime = System.currentTimeMillis();
    }

    private void endSwitching() {
        // Acts only while a switch is in progress, so extra calls do nothing.
        if (switching) {
            MGLog.i(logTag, "endSwitching");
            removeSwitchingView();
            switching = false;
        }
    }

    public void initVideoView(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        videoWidth = 0;
        videoHeight = 0;
        hlsKeyPath = null;
        // Focus is requested so key events reach onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        playerState = 0;
        targetState = 0;
    }

    public String saveDolbyFile(String path){
        // Reaches a player only at its next open.
        dolbyOutputWave = path;
        return dolbyOutputWave;
    }
    public void setVolume(float rate) {
        // rate scales the maximum music volume and is truncated, e.g. 0.5 with a maximum of 15
        // gives 7; it is not clamped. Flag 0 shows no system volume UI.
        int volume = (int)(rate * maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public IMGPlayer getPlayer() {
        return player;
    }


    public void setEnableAudioSpectrum(boolean enable) {
        MGLog.v(logTag, "setEnableAudioSpectrum " + enable);
        // Only an existing visualizer is affected; setAudioSpectrumView creates one.
        if (visualizer != null) {
            visualizer.setEnabled(enable);
        }
    }

    //******************************************************

    public void setHLSKeyPath(String path) {
        // Applied at the next open; initVideoView resets it to null.
        hlsKeyPath = path;
    }

    public void setAd(String path) {
        // Adverts are skipped for audio-only content and when no advert controller is set.
        if (audioOnly) {
            MGLog.i(logTag, "audio only, do not play advert");
            return;
        }
        if (adController != null) {
            MGLog.i(logTag, "setAd");
            adController.setAd(path);
        }
    }

    public void setAdSurface(Surface surface) {
        adSurface = surface;
    }

    /**
     * Requires adController to be set; true routes the advert to adSurface, false detaches it.
     */
    public void setAdVisual(boolean isVisual) {
        adController.setSurface(isVisual ? adSurface : null);
    }

    public void setVideoVisual(boolean isVisual) {
        // false detaches the player's output; true rebinds the stored surface.
        bindSurface(player, isVisual ? surface : null);
    }

    public void initAd(String path) {
        MGLog.w(logTag, "vr player do not support advert");
    }

    public void skipAd() {
        if (adController != null) {
            MGLog.i(logTag, "skipAd");
            adController.skip();
        }
    }

    public void setMediaController(IMediaController controller) {
        // The old controller is hidden before being replaced, then the new one is attached if a
        // player exists.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        updateMediaController();
    }

    public void setMediaControllerAnchorView(View view) {
        mediaControllerAnchorView = view;
    }

    public void setAudioSpectrumView(AudioSpectrumView view) {
        // The previous spectrum view is hidden rather than removed. setupVisualizer then rebuilds
        // the Visualizer and returns early with no player, so this call needs an opened video; a
        // null view makes it create its own.
        if (audioSpectrumView != null) {
            audioSpectrumView.setVisibility(View.GONE);
            audioSpectrumView.requestLayout();
        }

        audioSpectrumView = view;
        setupVisualizer();
    }

    public void setSurface(Surface surface) {
        // Stored only; start and setVideoVisual bind it to the player.
        this.surface = surface;
    }

    public void setSwitchRatio(boolean mSwitch) {
        switchRatio =mSwitch;
    }

    public void setVideoPath(String path) {
        // Clears any saved position and opens at once; playback begins through start.
        videoPath = path;
        savedPosition = 0;
        openVideo2();
        requestLayout();
        invalidate();
    }

    /**
     * Readiness is judged on the main player even in the advert branch, and that branch leaves
     * targetState unchanged. For video, the surface is rebound on each call and, before
     * preparation ends, only targetState 3 records the request.
     */
    @Override
    public void start() {
        MGLog.i(logTag, "start()");
        setScreenKeepOn(true);
        // while an advert is active, resume the advert instead of the video
        if (adController != null && adController.isActive()) {
            if (!canPlaybackState()) {
                return;
            }
            if (adSurface != null) {
                adController.setSurface(adSurface);
                adController.start();
            }
            return;
        }
        bindSurface(player, surface);
        if (canPlaybackState()) {
            player.start();
            playerState = 3;
        }
        targetState = 3;
    }

    /**
     * Pauses the player only when ready and actually playing, sets targetState to 4 in every case,
     * and also pauses any advert controller.
     */
    @Override
    public void pause() {
        MGLog.i(logTag, "pause()");
        setScreenKeepOn(false);
        if (canPlaybackState()) {
            if (player.isPlaying()) {
                player.pause();
                playerState = 4;
            }
        }
        targetState = 4;
        if (adController != null) {
            adController.pause();
        }
    }


    public void stopPlayback() {
        // Unlike the release in openVideo2, this clears targetState, then tears down the
        // visualizer, stops adverts and leaves live seek mode.
        release(true);
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }

        if (adController != null) {
            adController.stop();
            adActive = false;
        }
        livePlaySeekable = false;
    }

    public void playQuality(String path){
        // videoPath must be non-null here, since equals is called on it.
        if (videoPath.equals(path)) {
            MGLog.i(logTag, "quality path equals current playing path");
            return;
        }

        videoPath = path;
        MGLog.i(logTag, "playQuality:" + videoPath);
        // The position is saved before the reopen replaces the player. start then only records
        // targetState 3, because the new player is still preparing.
        savedPosition = getCurrentPosition();

        startSwitching();
        start();
        if (player != null) {
            MGLog.d(logTag, "mIsSwitchRatio=" + switchRatio);
            player.setSwitchRatio(switchRatio);
        }
    }

    // switch audio
    public void switchAudio(int index) {
        if (index == currentAudioIndex) {
            return;
        }

        MGLog.i(logTag, "switchAudio:" + index);
        // getPlayer is called after startSwitching, so the index goes to the freshly opened
        // player.
        savedPosition = getCurrentPosition();
        startSwitching();
        getPlayer().setDolbyMainIndex(index);
        start();
    }

    public void playLiveSeek(int seekTimeStamp) {
        // A positive value in milliseconds becomes an hhmmss playseek parameter, e.g. 3,723,000
        // gives videoPath + "&playseek=010203"; zero or less returns to videoPath.
        if (seekTimeStamp > 0) {
            String playSeekTime = formatTime(seekTimeStamp);
            livePlaySeekable = true;
            liveUrl = videoPath + "&playseek=" + playSeekTime;
            MGLog.i(logTag, "playLiveSeek:" + liveUrl);
        }else {
            MGLog.i(logTag, "playLiveSeek to live:" + liveUrl);
            livePlaySeekable = false;
            liveUrl = videoPath;
        }

        startSwitching();
        start();
    }

    /**
     * Empty here; MGVRVideoView overrides it to build its render views.
     */
    public void initRender() {

    }

    public void setBrightness(float values) {
        // Ignored without a player.
        if (null != this.player) {
            this.player.setBrightness(this.getContext(), values);
        }
    }

    public void switchInteractiveMode() {

    }

    public void switchDisplayMode() {

    }

    /*
     * get the current interactive mode
     */
    public int getInteractiveMode() {
        return -1;
    }

    /*
     * get the current displayMode
     */
    public int getDisplayMode() {
        return -1;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // Returns false here; MGVRVideoView overrides it.
        return false;
    }

    /*
     * check the support of rotation sensor
     * detect whether rotation sensor exist
     * return true : support
     *        false : not support
     */
    public boolean isMotionModeSupportted() {
        // MGVRVideoView uses this to gate switchInteractiveMode.
        SensorManager sensorManager =
                (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor rotVecSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotVecSensor == null)
        {
            MGLog.d(logTag, "Rotation Vector Sensor not found");
            return false;
        }

        return true;
    }

    public String queryPlayerFeatures() {
        if (player != null)
            return player.queryPlayerFeatures();
        return null;
    }

    // MediaPlayerControl implementation
    @Override
    public boolean canPause() {
        return pauseAllowed;
    }

    public boolean canPlaybackState() {
        // True only after preparation, e.g. playerState 3 or 4, and never for -1, 0 or 1; most
        // playback commands and queries gate on it.
        return (player != null &&
                playerState != -1 &&
                playerState != 0 &&
                playerState != 1);
    }

    @Override
    public boolean canSeekBackward() {
        return seekBackAllowed;
    }

    @Override
    public boolean canSeekForward() {
        return seekForwardAllowed;
    }

    public void clearAdCache() {
        if (adController != null) {
            MGLog.i(logTag, "clearAdCache");
            adController.clearCache();
        }
    }

    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if ((adController != null) && (adController.isActive())) {
            return 0;
        }
        if (player != null) {
        }
        return 0;
    }

    public int getBufferingPercentage() {
        // The advert's value while an advert is active, the player's otherwise, and 100 with no
        // player.
        if ((adController != null) && (adController.isActive())) {
            return adController.getBufferingPercentage();
        }
        if (player != null) {
            return player.getBufferingPercentage();
        }
        return 100;
    }

    @Override
    public int getCurrentPosition() {
        if ((adController != null) && (adController.isActive())) {
            return adController.getCurrentPosition();
        }
        // Also reads from the player when playerState is -1, which canPlaybackState excludes;
        // returns 0 while idle or preparing.
        if ((canPlaybackState() || (playerState == -1))) {
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns -1 when not ready or audio-only and 0 once a snapshot is requested from the advert
     * or the player; no image is returned here.
     */
    public int getCurrentSnapshot() {

        if (!canPlaybackState()) {
            MGLog.i(logTag, "Player not prepared, do not snapshot");
            return -1;
        }

        if (audioOnly) {
            MGLog.i(logTag, "audio only, do not snapshot");
            return -1;
        }
        MGLog.i(logTag, "getCurrentSnapshot");
        if ((adController != null) && (adController.isActive())) {
            adController.takeSnapshot();
            return 0;
        }
        player.getCurrentSnapshot();

        return 0;
    }

    /**
     * Returns the bitmap directly, or null when not ready, audio-only or while an advert is
     * active.
     */
    public Bitmap getCurrentSnapshot(int filterMode, int hdcpCtrl) {
        if(!canPlaybackState()) {
            MGLog.i(logTag, "Player not prepared, do not snapshot");
            return null;
        }

        if(audioOnly) {
            MGLog.i(logTag, "audio only, do not snapshot");
            return null;
        }

        if ((adController != null) && (adController.isActive())) {
            return null;
        }
        MGLog.i(logTag, "getSnapshot");

        return player.getCurrentSnapshot(filterMode, hdcpCtrl);
    }

    @Override
    public int getDuration() {
        if ((adController != null) && (adController.isActive())) {
            return adController.getDuration();
        }
        // The player's duration is narrowed to int; -1 means not available.
        if (canPlaybackState()) {
            return (int) player.getDuration();
        }
        return -1;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public boolean isPlaying() {

        if ((adController != null) && (adController.isActive())) {
            return adController.isPlaying();
        }
        // Since canPlaybackState excludes -1, only playerState 3 yields true here.
        return canPlaybackState() &&
                (playerState == 3 || playerState == -1);
    }

    @Override
    public void seekTo(int msec) {
        MGLog.i(logTag, "seekTo");
        // When ready the seek goes straight to the player and savedPosition becomes 0; otherwise
        // the target is kept, e.g. seekTo(5000) while preparing stores 5000.
        if (canPlaybackState()) {
            player.seekTo(msec);
            msec = 0;
        }
        savedPosition = msec;
    }

    public void resume() {
        // Both branches call start, which itself chooses between advert and video.
        if (adController != null) {
            if (adController.isActive()) {
                this.start();
                return;
            }
        }
        this.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys go straight to the superclass. Other keys act only when
        // ready with a controller set: play/pause and headset hook toggle, play starts, stop and
        // pause pause, each consuming the event; any other key toggles the controller and still
        // reaches the superclass.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_MUTE &&
                keyCode != KeyEvent.KEYCODE_MENU &&
                keyCode != KeyEvent.KEYCODE_CALL &&
                keyCode != KeyEvent.KEYCODE_ENDCALL;

        MGLog.i(logTag, "onKeyDown keyCode:" + keyCode);
        if (canPlaybackState() && isKeyCodeSupported && mediaController != null) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (player.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY){
                MGLog.i(logTag, "onKeyDown KEYCODE_MEDIA_PLAY");
                if (!player.isPlaying()) {
                    start();
                    mediaController.hide();
                }
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE){
                if (player.isPlaying()) {
                    pause();
                    mediaController.show();
                }
                return true;
            }else {
                toggleMediaControls();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Toggles the controller on each touch event, whatever its action, and returns false so
        // the event is not consumed.
        if (mediaController != null) {
            toggleMediaControls();
        }

        return false;
    }

    //   onTouchEvent will not process this event, we handle this event for user control.
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        MGLog.i(logTag, "onTrackballEvent");

        if (mediaController != null) {
            toggleMediaControls();
        }

        return false;
    }

    public void registerListener(IMGPlayerListener observer) {
        // Holds one listener; a new registration replaces the old.
        playerListener = observer;
    }

    public void registerAdListener(IMGPlayerListener observer) {
        adListener = observer;
    }

    //******************************* util ********************************//
    public void setEnableHWDecoder(boolean benable) {
        // Like the two setters below, stored only and applied when openVideo2 builds the next
        // player.
        hwDecoderEnabled = benable;
    }

    public void setHlsAutoGslb(boolean enable) {
        hlsAutoGslb = enable;
    }

    public void setIPV6Support(boolean enable) {
        ipv6Support = enable;
    }
}
