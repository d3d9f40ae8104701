package com.calnolor.applicationdownLoad;

/**
 * One row of table download_info: the part of one app download that one thread fetches, from
 * startPos to endPos of the file at url, with compeleteSize bytes done, and the app it belongs to.
 */
public class ApplicationDownloadItemInfo {
	private int threadId;
	private int startPos;
	private int endPos;
	private int compeleteSize;
	private String url;
	private String packageName;
	private String appName;
	private String description;
	private String contId;
	private String imageurl;
	private String version;
	private String size;

	public ApplicationDownloadItemInfo(int threadId, int startPos, int endPos,
			int compeleteSize, String url, String packageName, String appName,
			String description, String contId, String imageurl, String version,
			String size) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
		this.packageName = packageName;
		this.appName = appName;
		this.description = description;
		this.contId = contId;
		this.imageurl = imageurl;
		this.version = version;
		this.size = size;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppName() {
		return appName;
	}

	public String getDescription() {
		return description;
	}

	public String getContId() {
		return contId;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getVersion() {
		return version;
	}

	public String getSize() {
		return size;
	}
}
