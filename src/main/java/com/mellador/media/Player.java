/*
 * Defines the abstract media player contract: a SurfaceView is bound through init, then start
 * opens a URL at a position, and play, pause, seekTo, stop and the query methods drive and observe
 * it. Progress and state are reported both by polling getPlayerStatus and by pushing events to
 * PlayerEventListener objects registered with add/removePlayerEventListener. Implementations
 * release resources through close or destroy.
 */
package com.mellador.media;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class Player {

    public abstract void play();
	/**
	 * Position is passed with the source URL, so playback can open at an offset instead of needing
	 * a separate seekTo after start.
	 */
	public abstract void start(String urlSource, int Position);
	public abstract void destroy();
	public abstract void pause();
	public abstract void stop(); 
	public abstract void seekTo(int msec);
	public abstract int getPassedSec();
	public abstract int getDuration();
	public abstract int getBufferPercentage();
	public abstract void suspend();
	public abstract void resume();
	public abstract void close();
	public abstract void updateSurface(SurfaceHolder holder, int x, int y, int width, int height);  
	public abstract int getwidth(); 
	public abstract int getheight();
	public abstract boolean init(SurfaceView view, String SocketName, String httpUserAgent, int nFirmwareVersion, int nRenderType, int nVideoFormat, int nColorTab, int nAndroidVer);
	public abstract void setVideoMode(int mode);
    public abstract void addPlayerEventListener(PlayerEventListener listener);
    public abstract void removePlayerEventListener(PlayerEventListener listener);
    public abstract int getPlayerStatus();
    
	
    /**
     * Status codes returned by getPlayerStatus and carried in status events; they are plain ints,
     * so callers compare against these constants rather than an enum.
     */
    public static final int EPlayerStatus_NULL 			= 0;
	public static final int EPlayerStatus_Inited 			= 1;
	public static final int EPlayerStatus_ConnectingServer = 2;
	public static final int EPlayerStatus_MediaOpenError 	= 3;
	public static final int EPlayerStatus_NotSupported 	= 4;
	public static final int EPlayerStatus_OpenOK 			= 5;
	public static final int EPlayerStatus_Pause 			= 6;
	public static final int EPlayerStatus_SeekOK 			= 7;
	public static final int EPlayerStatus_Stop			 	= 8;
	public static final int EPlayerStatus_Buffering 	 	= 9;	
	public static final int EPlayerStatus_Playing 	 		= 10;
	public static final int EPlayerStatus_ConnectBroken 	= 11;
	public static final int EPlayerStatus_EndOfStream 		= 12;
	public static final int EPlayerStatus_Abnormal 	 		= 13;
	
	/* overlay pixel formats */
	public static final int	OVERLAY_FORMAT_RGB				= 0;
	/**
	 * Pixel-format codes for the overlay render path, numbered consecutively from RGB at zero.
	 */
	public static final int	OVERLAY_FORMAT_YUV420			= 1;
	public static final int OVERLAY_FORMAT_YUV420SP			= 2;
	public static final int OVERLAY_FORMAT_YUV422_UYVY		= 3;
	public static final int OVERLAY_FORMAT_YUV422_YUYV		= 4;
	public static final int OVERLAY_FORMAT_YUV422_YVYU		= 5;
	public static final int OVERLAY_FORMAT_YUV422_VYUY		= 6;
}
