/*
 * Forwards Aria's running and complete callbacks for download tasks to the bound
 * CenterDatailFragment. setListener must run before any callback, or obj is still null.
 */
package com.calnolor.peoplevideo.fragment;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

/**
 * 下载任务监听器代理类
 */
public final class CenterDatailFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CenterDatailFragment obj;

  // 运行中状态的回调
  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  // 任务完成时的回调
  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  // 绑定被代理对象
  @Override
  public void setListener(Object object) {
    obj = (CenterDatailFragment) object;
  }

}
