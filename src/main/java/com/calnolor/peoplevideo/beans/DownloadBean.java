package com.calnolor.peoplevideo.beans;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobObject;

/**
 * One row of the Bmob cloud table DownloadBean: a user's cached (downloaded) video. author points
 * to the User who owns it; cache holds the video's details.
 */
public class DownloadBean extends BmobObject {
	private User author;
	private List<DownloadRecordsBean> cache = new ArrayList<DownloadRecordsBean>();

	public List<DownloadRecordsBean> getCache() {
		return cache;
	}
}
