package com.calnolor.peoplevideo.download.db;

/**
 * One row of FileDAO: a file keyed by its url, with the bytes finished and its status.
 */
public class FileInfo {
	private String url;
	private int finished;
	private String status;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getFinished() {
		return finished;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
