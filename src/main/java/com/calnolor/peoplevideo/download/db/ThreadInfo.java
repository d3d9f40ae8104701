package com.calnolor.peoplevideo.download.db;

/**
 * One row of ThreadDAO: a download thread keyed by url and thread id, with the bytes it has
 * finished.
 */
public class ThreadInfo {
	private String url;
	private int threadId;
	private int finished;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public int getFinished() {
		return finished;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}
}
