/*
 * Stand-in for the native video renderer behind WonderPlayer (libglib-wraps.so, libplayback.so,
 * libwonderplayer-jni.so and their NEON builds, which are not available). PlayerFactory returns it
 * where WonderPlayer does not load.
 *
 * It shows no picture and plays no sound. It opens the media (a local file path or an http URL),
 * reads its first bytes as its buffer, keeps the play time and posts the events WonderPlayer
 * posts: status (connecting, open, buffering, playing, paused, stopped, end of stream, open
 * error), video size and resolution when the media tells them, and buffer percent.
 *
 * Time unit: seconds for getPassedSec, getDuration, start's position and seekTo, the unit the
 * screens count in (getPassedSec, the history's endTime/totalTime, their time labels).
 * Duration: read from the media where Android can (MediaMetadataRetriever), else from the media's
 * first line where it tells one ("... duration=4200s", as the content server's videos begin);
 * otherwise derived from the media's length in bytes at BYTES_PER_SECOND (128 kbit/s, a low-rate
 * 3gp stream like the app's downloads), at least one second. A stream whose length is unknown has
 * duration 0 and plays until it is stopped.
 * The clock is SystemClock.uptimeMillis, the clock of the screens' Handler ticks.
 */
package com.mellador.media;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInPlayer extends Player {
	/** Media length in bytes per second of play time, used when the media tells no duration. */
	static final int BYTES_PER_SECOND = 16000;
	/** Bytes read before playing starts. */
	static final int BUFFER_BYTES = 256 * 1024;
	/** A first line that tells the duration in seconds, and the bytes read to find it. */
	static final Pattern DURATION_LINE = Pattern.compile("[^\\n]* duration=(\\d+)s\\n");
	static final int HEAD_BYTES = 256;

	private ArrayList<PlayerEventListener> listeners = new ArrayList<PlayerEventListener>();
	private HandlerThread thread;
	private Handler handler;
	private int status = EPlayerStatus_NULL;
	/** Raised by start, stop and close; work of an older start is dropped. */
	private int session = 0;
	/** pause() came while the media was opening: it stays paused once open. */
	private boolean pauseWanted = false;
	/** Play position at anchorTime, and the uptime from which it advances while playing. */
	private long positionMs = 0;
	private long anchorTime = 0;
	/** 0 while unknown. */
	private long durationMs = 0;
	private int bufferPercent = 0;
	private int width = 0;
	private int height = 0;

	public boolean init(SurfaceView view, String SocketName, String httpUserAgent, int nFirmwareVersion, int nRenderType, int nVideoFormat, int nColorTab, int nAndroidVer) {
		setStatus(EPlayerStatus_Inited);
		return true;
	}

	public void start(final String urlSource, int Position) {
		final int mySession;
		synchronized (this) {
			mySession = ++session;
			status = EPlayerStatus_ConnectingServer;
			positionMs = Math.max(0, Position) * 1000L;
			durationMs = 0;
			bufferPercent = 0;
			width = 0;
			height = 0;
			pauseWanted = false;
			if (thread == null) {
				thread = new HandlerThread("StandInPlayer");
				thread.start();
				handler = new Handler(thread.getLooper());
			}
			handler.removeCallbacksAndMessages(null);
			handler.post(new Runnable() {
				public void run() {
					open(urlSource, mySession);
				}
			});
		}
	}

	/**
	 * Runs on the player thread: connects, reads the duration and size, fills the buffer, then
	 * plays (or stays paused when pause() came meanwhile).
	 */
	private void open(String url, int mySession) {
		if (!setStatus(mySession, EPlayerStatus_ConnectingServer))
			return;
		boolean http = url.startsWith("http://") || url.startsWith("https://");
		HttpURLConnection conn = null;
		InputStream in = null;
		long length = -1;
		long mediaDurationMs = 0;
		try {
			if (http) {
				conn = (HttpURLConnection) new URL(url).openConnection();
				if (conn.getResponseCode() / 100 != 2)
					throw new IOException("HTTP " + conn.getResponseCode());
				length = conn.getContentLength();
				in = conn.getInputStream();
			} else {
				File file = new File(url);
				in = new FileInputStream(file);
				length = file.length();
			}
		} catch (IOException e) {
			if (conn != null)
				conn.disconnect();
			setStatus(mySession, EPlayerStatus_MediaOpenError);
			return;
		}
		try {
			int w = 0, h = 0;
			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				if (http)
					retriever.setDataSource(url, new HashMap<String, String>());
				else
					retriever.setDataSource(url);
				mediaDurationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				w = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
				h = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
				retriever.release();
			} catch (Exception e) {
				// the media tells nothing: the duration comes from its first line or its bytes
			}
			if (!setStatus(mySession, EPlayerStatus_OpenOK))
				return;
			if (w > 0 && h > 0) {
				synchronized (this) {
					if (session != mySession)
						return;
					width = w;
					height = h;
				}
				notifyEvent(new PlayerVideoSizeEvent(3, w, h));
				notifyEvent(new PlayerVideoSizeEvent(7, w, h));
			}
			if (!setStatus(mySession, EPlayerStatus_Buffering))
				return;
			long want = length >= 0 ? Math.min(length, BUFFER_BYTES) : BUFFER_BYTES;
			long got = 0;
			byte[] buf = new byte[16 * 1024];
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			while (got < want) {
				int n = in.read(buf, 0, (int) Math.min(buf.length, want - got));
				if (n < 0) {
					// ended before the buffer was full: that is the whole media
					length = got;
					break;
				}
				if (got < HEAD_BYTES)
					head.write(buf, 0, (int) Math.min(n, HEAD_BYTES - got));
				got += n;
				if (got < want && !setBufferPercent(mySession, (int) (got * 100 / want)))
					return;
			}
			if (!setBufferPercent(mySession, 100))
				return;
			Matcher line = DURATION_LINE.matcher(head.toString("ISO-8859-1"));
			if (mediaDurationMs == 0 && line.lookingAt())
				mediaDurationMs = Long.parseLong(line.group(1)) * 1000;
		} catch (IOException e) {
			setStatus(mySession, EPlayerStatus_ConnectBroken);
			return;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
		int newStatus;
		synchronized (this) {
			if (session != mySession)
				return;
			if (mediaDurationMs > 0)
				durationMs = mediaDurationMs;
			else if (length >= 0)
				durationMs = Math.max(1000, length * 1000 / BYTES_PER_SECOND);
			if (durationMs > 0)
				positionMs = Math.min(positionMs, durationMs);
			newStatus = pauseWanted ? EPlayerStatus_Pause : EPlayerStatus_Playing;
			status = newStatus;
			anchorTime = SystemClock.uptimeMillis();
			if (newStatus == EPlayerStatus_Playing)
				scheduleEnd();
		}
		notifyEvent(new PlayerStatusEvent(0, newStatus));
	}

	private static long parse(String value) {
		return value == null ? 0 : Long.parseLong(value.trim());
	}

	private final Runnable endOfStream = new Runnable() {
		public void run() {
			synchronized (StandInPlayer.this) {
				if (status != EPlayerStatus_Playing || durationMs <= 0)
					return;
				long left = durationMs - currentMs();
				if (left > 0) {
					handler.postDelayed(this, left);
					return;
				}
				positionMs = durationMs;
				status = EPlayerStatus_EndOfStream;
			}
			notifyEvent(new PlayerStatusEvent(0, EPlayerStatus_EndOfStream));
		}
	};

	/** Call holding the lock, while playing. */
	private void scheduleEnd() {
		if (handler == null)
			return;
		handler.removeCallbacks(endOfStream);
		if (durationMs > 0)
			handler.postDelayed(endOfStream, Math.max(0, durationMs - positionMs));
	}

	/** Call holding the lock. */
	private long currentMs() {
		long ms = positionMs;
		if (status == EPlayerStatus_Playing)
			ms += SystemClock.uptimeMillis() - anchorTime;
		if (durationMs > 0 && ms > durationMs)
			ms = durationMs;
		return ms;
	}

	private boolean opening() {
		return status == EPlayerStatus_ConnectingServer || status == EPlayerStatus_OpenOK
				|| status == EPlayerStatus_Buffering;
	}

	public void pause() {
		synchronized (this) {
			if (status != EPlayerStatus_Playing) {
				if (opening())
					pauseWanted = true;
				return;
			}
			positionMs = currentMs();
			status = EPlayerStatus_Pause;
			if (handler != null)
				handler.removeCallbacks(endOfStream);
		}
		notifyEvent(new PlayerStatusEvent(0, EPlayerStatus_Pause));
	}

	public void play() {
		synchronized (this) {
			pauseWanted = false;
			if (status != EPlayerStatus_Pause)
				return;
			status = EPlayerStatus_Playing;
			anchorTime = SystemClock.uptimeMillis();
			scheduleEnd();
		}
		notifyEvent(new PlayerStatusEvent(0, EPlayerStatus_Playing));
	}

	public void seekTo(int msec) {
		// the position comes in seconds, like getPassedSec and getDuration (see the top)
		synchronized (this) {
			positionMs = Math.max(0, msec) * 1000L;
			if (durationMs > 0)
				positionMs = Math.min(positionMs, durationMs);
			anchorTime = SystemClock.uptimeMillis();
			if (status == EPlayerStatus_Playing)
				scheduleEnd();
		}
	}

	public void stop() {
		synchronized (this) {
			session++;
			if (handler != null)
				handler.removeCallbacksAndMessages(null);
			positionMs = currentMs();
			if (status == EPlayerStatus_Stop || status == EPlayerStatus_NULL)
				return;
			status = EPlayerStatus_Stop;
		}
		notifyEvent(new PlayerStatusEvent(0, EPlayerStatus_Stop));
	}

	/** Stops and ends the player thread; a later start makes a new one. */
	public void close() {
		stop();
		synchronized (this) {
			if (thread != null) {
				thread.quit();
				thread = null;
				handler = null;
			}
		}
	}

	public void destroy() {
		close();
	}

	public void suspend() {
		pause();
	}

	public void resume() {
		play();
	}

	public void updateSurface(SurfaceHolder holder, int x, int y, int width, int height) {
		if (holder != null)
			holder.setKeepScreenOn(true);
	}

	/** Nothing is drawn, so there is no surface to size. */
	public void setVideoMode(int mode) {
	}

	public synchronized int getPassedSec() {
		return (int) (currentMs() / 1000);
	}

	public synchronized int getDuration() {
		return (int) (durationMs / 1000);
	}

	public synchronized int getBufferPercentage() {
		return bufferPercent;
	}

	public synchronized int getPlayerStatus() {
		return status;
	}

	public synchronized int getwidth() {
		return width;
	}

	public synchronized int getheight() {
		return height;
	}

	public void addPlayerEventListener(PlayerEventListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removePlayerEventListener(PlayerEventListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private void setStatus(int newStatus) {
		synchronized (this) {
			status = newStatus;
		}
		notifyEvent(new PlayerStatusEvent(0, newStatus));
	}

	/** Sets and posts the status unless a later start, stop or close made mySession stale. */
	private boolean setStatus(int mySession, int newStatus) {
		synchronized (this) {
			if (session != mySession)
				return false;
			status = newStatus;
		}
		notifyEvent(new PlayerStatusEvent(0, newStatus));
		return true;
	}

	private boolean setBufferPercent(int mySession, int percent) {
		synchronized (this) {
			if (session != mySession)
				return false;
			if (bufferPercent == percent)
				return true;
			bufferPercent = percent;
		}
		notifyEvent(new PlayerBufferPercentEvent(4, percent));
		return true;
	}

	/** Listeners are called outside the locks, on the thread that made the change. */
	private void notifyEvent(PlayerEvent e) {
		ArrayList<PlayerEventListener> temp;
		synchronized (listeners) {
			temp = new ArrayList<PlayerEventListener>(listeners);
		}
		for (PlayerEventListener l : temp)
			l.postPlayerEvent(e);
	}
}
