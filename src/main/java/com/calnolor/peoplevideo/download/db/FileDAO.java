/*
 * Storage contract for file records looked up by URL; updateFile changes only the finished count
 * and status.
 */
package com.calnolor.peoplevideo.download.db;

import java.util.List;

public interface FileDAO {
	//插入数据
	void insertFile(FileInfo file);
	//查询数据
	FileInfo getFiles(String url);
	//删除数据
	void deleteFile(String url);
	//更新finished和status
	void updateFile(String url, int finished, String status);
	//表中是否存在url
	boolean isExists(String url);
	//查询所有数据
	List<FileInfo> query();
	
}
