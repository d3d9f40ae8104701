/*
 * Forwards Aria's download task callbacks to an RmsxDownloadService. setListener stores the target
 * service, and each override passes the task to the service method of the same name. The field
 * starts null, so setListener must run before any callback arrives.
 */
package com.calnolor.peoplevideo.download.services;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class RmsxDownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private RmsxDownloadService service;

  @Override public void onTaskStart(DownloadTask task) {
    service.onTaskStart(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped, and only the task reaches the service.
    service.onTaskFail(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    service.onTaskRunning(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    service.onTaskCancel(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    service.onTaskStop(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    service.onTaskComplete(task);
  }

  @Override public void onNoSupportBreakPoint(DownloadTask task) {
    service.onNoSupportBreakPoint(task);
  }

  @Override public void setListener(Object target) {
    service = (RmsxDownloadService) target;
  }
}
