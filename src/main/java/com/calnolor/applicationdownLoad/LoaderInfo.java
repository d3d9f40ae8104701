package com.calnolor.applicationdownLoad;

/**
 * What a downloader knows of its file: the total size, the bytes done and the url.
 */
public class LoaderInfo {
	private int fileSize;
	private int compeleteSize;
	private String url;

	public LoaderInfo(int fileSize, int compeleteSize, String url) {
		this.fileSize = fileSize;
		this.compeleteSize = compeleteSize;
		this.url = url;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}
}
