/*
 * Forwards Aria download callbacks to a CacheActivity: setListener stores the activity, and each
 * running or completed task event goes straight to its matching method.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CacheActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CacheActivity obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (CacheActivity) obj;
  }
}
