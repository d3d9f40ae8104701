/*
 * Storage contract for download thread records; deleting and listing take only a URL, while
 * updates and existence checks also need the thread id.
 */
package com.calnolor.peoplevideo.download.db;

import java.util.List;

public interface ThreadDAO {
	//插入线程信息
	void insertThread(ThreadInfo info);  
	//删除线程信息
	void deleteThread(String url);       
	//更新线程信息
	void updateThread(String url, int thread_id, int finished);
	//查询文件的线程信息
	List<ThreadInfo> getThreads(String url);
	//线程信息是否存在
	boolean isExists(String url,int thread_id);

}
