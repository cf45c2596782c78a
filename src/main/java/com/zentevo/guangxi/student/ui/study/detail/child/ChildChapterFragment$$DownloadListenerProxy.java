/*
 * Forwards Aria download callbacks to a ChildChapterFragment. Running progress goes to
 * onTaskRunning, while the pre, start, stop, fail and complete events all go to onTaskUpdate.
 * setListener must be called with the fragment before any callback, since obj starts null.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChildChapterFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ChildChapterFragment obj;

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskUpdate(task);
  }

  @Override
  public void onTaskPre(DownloadTask task) {
    obj.onTaskUpdate(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskUpdate(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskUpdate(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.onTaskUpdate(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void setListener(Object listener) {
    obj = (ChildChapterFragment) listener;
  }
}
