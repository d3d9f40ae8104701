package com.ixvevik.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ixvevik.player.misc.IMediaDataSource;
import com.ixvevik.player.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Contract for the player: playback states, error and info codes passed to the listener, feature
 * IDs, and the control methods.
 */
public interface IMGPlayer{


	/**
	 * States 0 to 6 form a contiguous range; STATE_ERROR is negative so it never falls inside that
	 * range.
	 */
	public static final int STATE_IDLE                      = 0;
	public static final int STATE_PREPARING                 = 1;
	public static final int STATE_PREPARED                  = 2;
	public static final int STATE_PLAYING                   = 3;
	public static final int STATE_PAUSED                    = 4;
	public static final int STATE_STOPPED                   = 5;
	public static final int STATE_PLAYBACK_COMPLETED        = 6;

	public static final int STATE_ERROR                     = -1;

    /**
     * General errors are numbered consecutively from 10000001 to 10000010, one per failure kind.
     */
    public static final int MG_MEDIA_ERROR_IO = 10000001;
    public static final int MG_MEDIA_ERROR_TIMED_OUT = 10000002;
    public static final int MG_MEDIA_ERROR_UNKNOWN = 10000003;
    public static final int MG_MEDIA_ERROR_UNSUPPORTED = 10000004;
    public static final int MG_MEDIA_ERROR_DECODE = 10000005;
    public static final int MG_MEDIA_ERROR_AV_STALL = 10000006;
    public static final int MG_MEDIA_ERROR_LOST_FRAME = 10000007;
    public static final int MG_MEDIA_ERROR_RENDER = 10000008;
    public static final int MG_MEDIA_ERROR_DEMUXER = 10000009;
    public static final int MG_MEDIA_ERROR_INVALIDDATA = 10000010;

    /**
     * HTTP errors are 10001000 plus the status code, e.g. 404 gives 10001404. 10001499 stands for
     * any other 4xx and 10001599 for server errors. 10001000 itself carries no status, only an
     * interrupted connect.
     */
    public static final int MG_MEDIA_ERROR_HTTP_CONNECT_INTERRUPT = 10001000;
    public static final int MG_MEDIA_ERROR_HTTP_BAD_REQUEST = 10001400;
    public static final int MG_MEDIA_ERROR_HTTP_UNAUTHORIZED = 10001401;
    public static final int MG_MEDIA_ERROR_HTTP_FORBIDDEN = 10001403;
    public static final int MG_MEDIA_ERROR_HTTP_NOT_FOUND = 10001404;
    public static final int MG_MEDIA_ERROR_HTTP_OTHER_4XX = 10001499;
    public static final int MG_MEDIA_ERROR_HTTP_SERVER_ERROR = 10001599;
    /**
     * Unknown info. Player just pass the new message out
     */

    public static final int MEDIA_INFO_UNKNOWN = 1;

    /**
     * Player just started the next video
     */
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /**
     * The video is too complex for the decoder: it can't decode frames fast
     * enough. Possibly only the audio plays fine at this stage.
     */
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * MediaPlayer is temporarily pausing playback internally in order to
     * buffer more data.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * MediaPlayer is resuming playback after filling buffers.
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * Bandwidth in recent past
     */
    public static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    /**
     * Bad interleaving means that a media has been improperly interleaved or not
     * interleaved at all, e.g has all the video samples first then all the
     * audio ones. Video is playing but a lot of disk seek may be happening.
     */
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /**
     * The media is not seekable (e.g live stream).
     */
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * New media MGMetaData is available.
     */
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;

    /**
     * Timed-text and subtitle problems use 900 to 902.
     */
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    /**
     * The player just pushed the very first video frame for rendering.
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;


    /**
     * First video packet (4) is a separate event from video rendering start (3).
     */
    public static final int MEDIA_INFO_FIRST_VIDEO_PKT = 4;


    /**
     * The player just pushed the very first audio frame for rendering.
     */
    public final static int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    /**
     * 10001 and 10002 (audio rendering start) have the same values as DOLBY_DIALOG_ENHANCER and
     * DOLBY_SURROUND. Read a number as an info code or a feature ID only from where it was
     * received.
     */
    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    /**
     * vr video
     */


    public static final int VRVIDEO = 90000;
    /**
     * Feature groups use a base of N0000 for the group and base+1, base+2, ... for its members.
     * Keep new members under the next group's base.
     */
    public static final int VRVIDEO_360 = 90001;

    /***********************************************************************
     * HWDecoder
     ***********************************************************************/
    public static final int HWDECODER = 80000;
    public static final int HWDECODER_H264 = 80001;
    public static final int HWDECODER_H265 = 80002;

    /***********************************************************************
     * transport protocol
     ***********************************************************************/
    public static final int TRANSPROTOCOL = 70000;
    public static final int TRANSPROTOCOL_HTTP = 70001;
    public static final int TRANSPROTOCOLRTMP = 70002;


    /***********************************************************************
     * dolby
     ***********************************************************************/
    public static final int DOLBY = 10000;
    public static final int DOLBY_DIALOG_ENHANCER = 10001;
    public static final int DOLBY_SURROUND = 10002;
    public static final int DOLBY_MULTIPLEXED_STREAMS = 10003;
    /***********************************************************************
     * codec
     ***********************************************************************/
    public static final int CODEC = 50000;
    public static final int CODEC_H264 = 50001;
    public static final int CODEC_H265 = 50002;
    public static final int CODEC_AAC = 50003;
    public static final int CODEC_AC3 = 50004;

    /***********************************************************************
     * Encrypt
     ***********************************************************************/
    public static final int ENCRYP_HLS = 30000;

    /***********************************************************************
     * support formats
     ***********************************************************************/
    public static final int FORMATS = 40000;
    public static final int FORMATS_AAC = 40001;
    public static final int FORMATS_AC3 = 40002;
    public static final int FORMATS_FLV = 40003;
    public static final int FORMATS_HLS = 40004;
    public static final int FORMATS_MP4 = 40005;

    /***********************************************************************
     * fft
     ***********************************************************************/
    public static final int FFT = 20000;


    /***********************************************************************
     * support time shift
     ***********************************************************************/
    public static final int TIME_SHIFT = 60000;


    /**
     * The snapshot result comes in as a data callback with this code, sitting outside the 101xx
     * info block.
     */
    public static final int  MEDIA_DATACALLBACK_SNAPSHOT_COMPLETE = 10200;

    public static final int MEDIA_INFO_HLSDOWNLOAD_BYTES = 10105;
    public static final int MEDIA_INFO_HLSDOWNLOAD_SPEED = 10106;
    public static final int MEDIA_INFO_HLSDOWNLOAD_SEG_DONE = 10107;

    /** http */
    public static final int MEDIA_INFO_TCP_OPEN = 10108;
    public static final int MEDIA_INFO_TCP_READ = 10109;
    public static final int MEDIA_INFO_TCP_TIMEOUT = 10110;
    /**
     * Connection info codes fill 10100 to 10104. HLS download codes follow at 10105 to 10107 and
     * TCP codes at 10108 to 10110, so a new code in this block must take a value not already used
     * here.
     */
    public static final int MEDIA_INFO_CONNEC_UNKNOWN = 10100;
    public static final int MEDIA_INFO_CONNEC_DNS = 10101;
    public static final int MEDIA_INFO_CONNEC_REDIRECT = 10102;
    public static final int MEDIA_INFO_CONNEC_HIT = 10103;
    public static final int MEDIA_INFO_CONNEC_PLAYLIST = 10104;



    /***********************************************************************
     *dolby Macro definition
     ***********************************************************************/
    public final static int DLB_DECODE_DAP_OFF = 0;
    /**
     * Values for setDolbyDapOnoff: 0 is off, 1 is on.
     */
    public final static int DLB_DECODE_DAP_ON = 1;

    /**
     * Values for setDolbyEndpoint start at 1, so 0 is not a defined endpoint.
     */
    public final static int DLB_DECODE_ENDP_STEREO_SPEAKER = 1;
    public final static int DLB_DECODE_ENDP_STEREO_HEADPHONE = 2;

    /**
     * Gain levels for setDolbyDialogEnhancementGain are 0, 1, 6 and 12, not a 0-3 index. Pass the
     * constants themselves.
     */
    public final static int DLB_DECODE_DIALOG_ENHANCEMENT_OFF = 0;
    public final static int DLB_DECODE_DIALOG_ENHANCEMENT_DEFAULT = 1;
    public final static int DLB_DECODE_DIALOG_ENHANCEMENT_MEDIUM = 6;
    public final static int DLB_DECODE_DIALOG_ENHANCEMENT_HIGH = 12;
    /***********************************************************************
     *begin interface defined here
     ***********************************************************************/

    public String getPlayerVersion(Context context);

    public String queryPlayerFeatures();
    public String getDataSource();

    public void httpKeepAlive(int maxMessages);

    /*Pass down dolby relevant parameters to nativePlayer.*/
    public void setDolbyDapOnoff(int on_off);

    /**
     * Each Dolby setter takes the matching DLB_DECODE_* values declared above.
     */
    public void setDolbyEndpoint(int endpMode);
    public void setDolbyDialogEnhancementGain(int gain);
    public void setDolbyMixerSwitch(int on_off);
    public void setDolbyOutputWave(String wavefileName);

    public void setDolbyMainIndex(int mainIndex);
    public void setDolbyMainAssoPref(int mainAssoPref);
    public void setDolbyAssociatedIndex(int assoIndex);

    public void setRtmpLowLatencyEnable(boolean enable);

    public float getAVDiff();

    public float getDecoderFPS();
    public float getDisplayFPS();

    public long getVideoCachedDuration();
    public long getAudioCachedDuration();
    public boolean isUsingDolbyCodec();

    public void setPlayerEventLisenter(IMGPlayerListener listener);
    /**
     * 设置HLS 的Key Path
     * @param key
     */
    void setHLSKeyPath(String key);


    /**
     * One of four data-source overloads. Only the IMediaDataSource form declares no checked
     * exceptions.
     */
    void setDataSource(Context contex, Uri uri) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException;

    void setDataSource(FileDescriptor fd) throws IllegalArgumentException, IllegalStateException, IOException;

    void setDataSource(String path)throws IllegalArgumentException, SecurityException, IllegalStateException, IOException;

    public void prepareAsync() throws IllegalStateException;

    public void start() throws IllegalStateException;
    public void stop() throws IllegalStateException;
    public void pause() throws IllegalStateException;

    public void setDataSource(IMediaDataSource mediaDataSource);

    public void setScreenOnWhilePlaying(boolean p0);

    /**
     *
     * @param brightness 0~1.0
     */
    public void setBrightness(Context p0, float brightness);

    public int getVideoWidth();

    public int getVideoHeight();

    public boolean isPlaying();

    /**
     * The seek target is in milliseconds and passed as a long.
     */
    public void seekTo(long msec) throws IllegalStateException;

    public long getCurrentPosition();

    void setAudioStreamType(int p0);

    public int getAudioBitrate();

    public int getVideoBitrate();

    public void release();

    public void reset();


    public long getDuration();
    public void setSurface(Surface surface);
    public void setDisplay(SurfaceHolder sh);

    /**
     * 重连超时时间
     * @param time
     */
    public void setReconnectTimeout(int time);

    /**
     * IPV6支持
     * @param en
     */
    public void setIPV6Support(boolean en);

    /**
     * life stream  whether we can seek center
     * @param centerSeekable
     */
    public void setLivePlaySeekable(boolean centerSeekable);
    /**
     * 带宽平滑算法开关

     * @param bHwconAdp
     */
    void setSwitchRatio(boolean bHwconAdp);
    /**
     * 获取已加载的视频总数据大小
     * @return
     */
    public long getBufferAvailSize();

    /**
     * 获取已播放的视频数据大小
     * @return
     */
    public long getBufferUsedSize();

    /**
     * 获取缓冲区总大小
     * @return
     */
    public long getBufferTotalSize();
    /**
     * this method will take a snapshot of current playing frame.
     * the result will be feedback in MEDIA_DATACALLBACK_SNAPSHOT_COMPLETE message.
     */
    @Deprecated
    public void getCurrentSnapshot();

    /**
     * this method will take a snapshot of current playing frame.
     * @param width 截图宽度
     * @param height 截图高度 传-1 高度按比例伸缩
     */
    public Bitmap getCurrentSnapshot(int width, int height);
    int getDownloadSpeed();
    public void setHlsAutoGslb(boolean isAuto);

    /**
     * Left and right channel volumes are set separately.
     */
    public void setVolume(float left, float right);

    /**
     * 开启 硬解码软件配置接口
     *
     * @param enable
     */
    public void setEnableHWDecoder(boolean enable);


    /**
     * @return the video tracks information
     */

    public ITrackInfo[] getVideoTracks();

    public ITrackInfo[] getAudioTracks();

    public void mixAudioTracks(int index1, int index2, int mixRatio);


    /**
     * Enables or disables one track of the given media type by its index and returns an int
     * status.
     */
    public int enableTrack(int mediaType, int trackIndex,
                           boolean enable);
    /**
     * estimate the buffered image time
     *
     * @return the estimated buffer time in milliseconds if available or -1
     */
    public long getBufferAvailMSec();

    /**
     * Get the audio session id for the player used by this MediaPlayer. This can
     * be used to apply audio effects to the audio MGMetaData
     */
    public int getAudioSession();

    /**
     * estimate the buffered image quantity
     *
     * @return percentage (0 to 100) or 0 if it doesn't know what value it is
     */
    public int getBufferingPercentage();

    public boolean isLooping();

    public boolean isPlayable();

    public long getFrameDropped();

    public int getVideoSarNum();

    public int getVideoSarDen();
}
