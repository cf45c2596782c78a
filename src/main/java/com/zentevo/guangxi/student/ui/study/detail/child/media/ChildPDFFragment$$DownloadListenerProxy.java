/*
 * Forwards Aria download-completion callbacks to a ChildPDFFragment. setListener must store the
 * target first, and onTaskComplete then passes each finished DownloadTask to it.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChildPDFFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ChildPDFFragment obj;

  public void setListener(Object obj) {
    this.obj = (ChildPDFFragment) obj;
  }

  public void onTaskComplete(DownloadTask task) {
    this.obj.onTaskComplete(task);
  }
}
