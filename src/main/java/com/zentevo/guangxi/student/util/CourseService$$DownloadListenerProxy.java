/*
 * Relays Aria download-task events to a CourseService: setListener stores the service, and each
 * callback passes the task to the service method of the same name. Callbacks therefore need
 * setListener to have run first. onTaskFail drops its exception and forwards only the task.
 */
package com.zentevo.guangxi.student.util;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CourseService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CourseService service;

  public void onTaskFail(DownloadTask task, Exception e) {
    service.onTaskFail(task);
  }

  public void onTaskResume(DownloadTask task) {
    service.onTaskResume(task);
  }

  public void onTaskPre(DownloadTask task) {
    service.onTaskPre(task);
  }

  public void onTaskComplete(DownloadTask task) {
    service.onTaskComplete(task);
  }

  public void onTaskCancel(DownloadTask task) {
    service.onTaskCancel(task);
  }

  public void onTaskStop(DownloadTask task) {
    service.onTaskStop(task);
  }

  public void onTaskStart(DownloadTask task) {
    service.onTaskStart(task);
  }

  public void setListener(Object obj) {
    // The cast throws ClassCastException for anything other than a CourseService.
    service =(CourseService) obj;
  }
}
