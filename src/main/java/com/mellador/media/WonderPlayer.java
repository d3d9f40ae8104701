/*
 * Implements Player by forwarding each control and query call to native methods in shared
 * libraries loaded from a workspace directory when the single static instance is built.
 * getInstance(path, ...) must come first, then init hands the workspace and the SurfaceView's
 * surface to the native side before start, play or the other calls are used. The private
 * nativePlayer... methods store video dimensions and send status, size and buffer events to
 * registered listeners through a snapshot of the listener list. setVideoMode resizes the view's
 * layout from display dimensions held in static fields.
 */
package com.mellador.media;

import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WonderPlayer extends Player {
	/**
	 * Singleton slot: filled by the first getInstance(path, ...) and cleared by destroy, so the
	 * next getInstance builds and loads again.
	 */
	private static WonderPlayer 			player = null;
	private ArrayList<PlayerEventListener> 	listeners = new ArrayList<PlayerEventListener>();
	private int 		width = 0;
	private int 		height = 0;
	private boolean   	is_local = true;
	public static final int RENDER_CANVAS = 0;
    public static final int RENDER_OVERLAY = 1;
    private SurfaceView mview;
    private int nAndroid;
    private String workspace;
    private SurfaceHolder holder;
    private Surface surface;
	/**
	 * Display size is static and is taken from the view in the first init that sees a nonzero
	 * size; a view not yet laid out reports 0, so a later init retries.
	 */
	private static int mdisplayWidth = 0;  
	private static int mdisplayHeight = 0; 
	/**
	 * Cleared when any library load throws; getInstance resets it to true before each check.
	 */
	private static boolean load_player = true;
	
    private WonderPlayer(String path) {
    	String AndroidVer;
	    // Turns the release string into a two-digit number, e.g. "4.0.3" gives "4.0", then "40",
	    // then 40; a release shorter than three characters is used whole, and SDK levels below 8
	    // get 21.
	    if(android.os.Build.VERSION.SDK_INT < 8)
	    	AndroidVer = "21";
	    else
	    	AndroidVer = android.os.Build.VERSION.RELEASE.substring(0,Math.min(3,android.os.Build.VERSION.RELEASE.length())).replace(".", "");
    	nAndroid = Integer.parseInt(AndroidVer);
		String[] sLibs = { "libglib-wraps.so",  "libplayback.so", "libwonderplayer-jni.so"};
		String[] sLibs_neon = { "libglib-wraps.so",  "libplayback_neon.so", "libwonderplayer-jni-neon.so"};
		workspace = path;
		
	    // A null path skips loading entirely, so load_player stays true and an instance is still
	    // returned.
	    if (workspace != null) {  
	    	if(!workspace.endsWith("/"))
	    		workspace += "/";
	    	// load the NEON-optimized native libraries when the CPU supports them
	    	if (this.hasNeonInCpuFeatures()) {  
	            for (String lib : sLibs_neon) {
	                try {
	                	// Catching Throwable also catches UnsatisfiedLinkError; the loop carries
	                	// on with the remaining libraries after a failure.
	                	System.load(workspace+lib);
	                } catch (Throwable e) {
	                load_player = false;
	                }
	            }
	        }else{	            
	            for (String lib : sLibs) {
	                try {
	                	System.load(workspace+lib);
	                } catch (Throwable e) {
	                load_player = false;
	                }
	            }
	        
	    }
    }
    }
    
    /**
     * Only the call that finds no instance constructs one and loads libraries. Later calls return
     * the existing instance because load_player was just reset to true. A null result means a
     * library failed during that construction.
     */
    public static WonderPlayer getInstance(String path, boolean overlay, int format) {  
    	load_player = true;
        if (player == null) {
        	player = new WonderPlayer(path);        	
        }        
        return !load_player ? null : player;
    }
    
    /**
     * Returns null before the first successful getInstance(path, ...) or after destroy.
     */
    public static WonderPlayer getInstance() {  
        return player;
    }
         
    /**
     * Runs cat on /proc/cpuinfo and scans its output in 1024-byte chunks. The first chunk
     * containing "Features" decides the result: true only if that chunk also contains "neon". If
     * no chunk matches, or the process fails with an IOException, the result is false.
     */
    public static boolean hasNeonInCpuFeatures() {
    	boolean result = false;
    	Process process = null;
    	InputStream in = null;
    	try {
	        String[] cmd1 = { "/system/bin/cat", "/proc/cpuinfo" };
	
	        ProcessBuilder cmd = new ProcessBuilder(cmd1);	
	        process = cmd.start();
	        in = process.getInputStream();	        
	        byte[] re = new byte[1024];  
	        while(in.read(re) != -1){		
	        	String line=new String(re);		
		        if(line.contains("Features")){			
		        	result = line.contains("neon");
		        	break;
		        }	
            }	        
	        in.close();
    	} catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null)
                process.destroy();
        }
        return result;
    }
          
    /**
     * Tears down the native side before dropping the singleton, so no Java reference remains to a
     * de-initialised player.
     */
    public void destroy() {
    	nDeInit();
    	player = null;
    }
              
    public boolean init(SurfaceView view, String SocketName, String httpUserAgent, int nFirmwareVersion, int nRenderType, int nVideoFormat, int nColorTab, int nAndroidVer){
   		String AndroidModel = android.os.Build.MODEL;
		mview = view;
		// Keeps the first nonzero size, so views passed to later inits do not change the size that
		// setVideoMode uses.
		mdisplayWidth  = (mdisplayWidth == 0 ? view.getWidth() : mdisplayWidth);
		mdisplayHeight = (mdisplayHeight == 0 ? view.getHeight() : mdisplayHeight);
    	if(nRenderType == RENDER_OVERLAY)
    		if(AndroidModel.equalsIgnoreCase("MT810")||
    		   AndroidModel.equalsIgnoreCase("A6388")||
    		   AndroidModel.equalsIgnoreCase("A9188")||
    		   AndroidModel.equalsIgnoreCase("LT15i")||
    		   AndroidModel.equalsIgnoreCase("OMAP_SS")||
    		   AndroidModel.equalsIgnoreCase("GT-I9008L")
    		   ){
    			nRenderType = RENDER_CANVAS;
    		}
    		else if(AndroidModel.equalsIgnoreCase("HTC Desire"))
    			nRenderType = RENDER_OVERLAY;
    	// An empty socket name reaches the native side as null.
    	String s = "".equals(SocketName)?null:SocketName;

	    // Holder and surface are kept in fields; updateSurface replaces both later.
	    holder = view.getHolder();
	    surface = holder.getSurface();
    	return nInit(workspace, s, httpUserAgent, surface);
    }
    
	/**
	 * Exceptions from the native call are swallowed, so this method never reports a failure to its
	 * caller.
	 */
	public void start(String url_addr, int Position){
		try
		{
			nStart(url_addr,Position);
		} catch	(Exception e) {}		
	}
	
    public void seekTo(int msec) {
    	try
    	{
    		nSeekTo(msec);
    	} catch	(Exception e) {}
    }
    
    public void play() {
    	try
    	{
    		nPlay();
    	} catch	(Exception e) {}
	}

    /**
     * pause is the one control call without a try block, so an exception from nPause reaches the
     * caller.
     */
    public void pause() {
    	nPause();
    }
    
    public void stop() {
    	try
    	{
    		nStop();
    	} catch	(Exception e) {}
    }

    public void close() {
    	try
    	{
    		nDestroy();
    	} catch	(Exception e) {}
    }

    public void suspend() {
    	try
    	{
	    	nAVSuspend();
    	} catch	(Exception e) {}
    }

    public void resume() {
    	try
    	{
    		nAVResume();
    	} catch	(Exception e) {}
    }
        
   	/**
   	 * A null holder leaves everything unchanged. Otherwise the new holder and surface replace the
   	 * stored ones, the screen is kept on, and the rectangle goes to the native side.
   	 */
   	public void updateSurface(SurfaceHolder holder, int x, int y, int w, int h) {
		if(holder != null){
			this.holder = holder;
			surface = holder.getSurface();
			holder.setKeepScreenOn(true);
	    	nUpdateSurface(x,y,w,h,holder.getSurface());
		}
	}
	
	public int getPassedSec() { 
		return nGetPassedSec();
	}
	
    public int getDuration() {
		return nGetDuration();
    }
    
    public int getBufferPercentage() {
    	return nGetBufferPercentage();
    }

    public int getPlayerStatus(){
    	return nGetPlayerStatus();
    }

    /**
     * Guarded by the instance lock. The contains check, which uses equals, stops one listener from
     * being added twice.
     */
    public void addPlayerEventListener(PlayerEventListener listener)    
    {    
        synchronized (this)    
        {    
            if(!listeners.contains(listener))    
                listeners.add(listener);    
        }    
    }    
        
    public void removePlayerEventListener(PlayerEventListener listener)    
    {    
        synchronized (this)    
        {    
            listeners.remove(listener);    
        }    
    }    
        
    private void notifyEvent(PlayerEvent e)    
    {    
        ArrayList<PlayerEventListener> temp = null;    
        synchronized (this)    
        {    
            // Copying under the lock lets listeners add or remove themselves while being notified
            // without a ConcurrentModificationException, and callbacks run outside the lock.
            temp = (ArrayList<PlayerEventListener>)listeners.clone();    
        }    
            
        for(PlayerEventListener l: temp)    
        {    
            l.postPlayerEvent(e);    
        }    
    }    
        
    /**
     * Duration updates are dropped here; getDuration queries the native side directly instead.
     */
    private void nativePlayerDurationUpdate(int duration)    
    {    
    }    
        
    private void nativePlayerStatusUpdate(int playerStatus)    
    {    
        notifyEvent(new PlayerStatusEvent(0, playerStatus));    
    }    
        
    /**
     * Stores the size that changeSurfaceSize needs before it will resize anything.
     */
    private void nativePlayerVideoSizeUpdate(int width, int height) 
    {    
    	this.width = width;
    	this.height = height;
    	Log.d("libplayer", "width = " + width + " and height = " + height);
        notifyEvent(new PlayerVideoSizeEvent(3, width, height));    
    }    

    private void nativePlayerResolutionUpdate(int width, int height)
    {
    	this.width = width;
    	this.height = height;
    	Log.d("libplayer", "width = " + width + " and height = " + height);
        notifyEvent(new PlayerVideoSizeEvent(7, width, height));
    }
    
    /**
     * Time updates are dropped; getPassedSec polls the native side instead.
     */
    private void nativePlayerTimeUpdate(int time)    
    {    
    }    
        
    private void nativePlayerBufferPercentUpdate(int percent)    
    {    
        notifyEvent(new PlayerBufferPercentEvent(4, percent));    
    }
	
    /**
     * Mode 0 fills the display, 1 gives a 4:3 box and 2 gives a 16:9 box; other values keep the
     * current layout size.
     */
    public void setVideoMode(int mode) { 
    	changeSurfaceSize1(mview, mode);
    }
    
    /**
     * Works from display size alone, e.g. for a 1280x720 display: 4:3 keeps height 720 and sets
     * width 4*720/3 = 960, and 16:9 keeps width 1280 and sets height 9*1280/16 = 720. An unknown
     * code still reapplies and invalidates the unchanged params.
     */
    protected void changeSurfaceSize1(SurfaceView surface, int ar) {

		int displayWidth = mdisplayWidth;
		int displayHeight = mdisplayHeight;

		ViewGroup.LayoutParams lp = surface.getLayoutParams();
		switch (ar) {
		case 0: // SURFACE_NONE:
			lp.width = displayWidth;
			lp.height = displayHeight;
			break;
		case 1: // SURFACE_4_3:
			lp.height = displayHeight;
			lp.width = 4 * lp.height / 3;
			break;
		case 2: // SURFACE_16_9:
			lp.width = displayWidth;
			lp.height = 9 * lp.width / 16;
			break;
		}

		surface.setLayoutParams(lp);
		surface.invalidate();
	}

    /**
     * Uses codes 3 and 4 for 4:3 and 16:9, unlike the 1 and 2 in changeSurfaceSize1. It does
     * nothing until a size callback has stored a positive video width and height.
     */
    protected void changeSurfaceSize(SurfaceView surface, int ar) {
    	int videoWidth = this.width;
    	int videoHeight = this.height;
    	
    	int displayWidth = mdisplayWidth;
    	int displayHeight = mdisplayHeight;
    	
    	if ((videoWidth > 0) && (videoHeight > 0)) {
    		ViewGroup.LayoutParams lp = surface.getLayoutParams();
    		switch(ar) {
	    		case 0:  //SURFACE_NONE:
	    			Log.e("libplayer", "SURFACE_NONE");
	    			lp.width = displayWidth;
	    			lp.height = displayHeight;
	    			break;
	    		case 3: //SURFACE_4_3:
	    			Log.e("libplayer", "SURFACE_4_3");
	    			lp.height = displayHeight;
	    			lp.width =  4 * lp.height / 3;
	    			break;
	    		case 4:  //SURFACE_16_9:
	    			Log.e("libplayer", "SURFACE_16_9");
	    			lp.width = displayWidth;
	    			lp.height = 9 * lp.width / 16;
	    			break;
    		}
			surface.setLayoutParams(lp);
			surface.invalidate();
    	}
    }
    
	public int getwidth() {
		return nGetwidth();
	}
	
	public int getheight() {
		return nGetheight();
	}

	/**
	 * Bound through JNI to the libraries loaded in the constructor; calling any of them before a
	 * successful load throws UnsatisfiedLinkError.
	 */
	private native boolean nInit(String workspace, String SocketName, String httpUserAgent, Surface surface);
	private native void nDeInit();
	private native void nAVResume();
	private native void nAVSuspend();
	private native void nDestroy();
	private native void nStart(String url_addr, int position);
	private native void nSeekTo(int msec);
	private native void nPlay();	
	private native void nPause();
	private native void nStop();
	private native int nGetPassedSec();
	private native int nGetDuration();
	private native int nGetBufferPercentage();
	private native void nUpdateSurface(int x, int y, int width, int height, Surface surface);
    private native int nGetwidth();
    private native int nGetheight();
	private native void nSetVideoMode(int mode);
    private native int nGetPlayerStatus();
}
