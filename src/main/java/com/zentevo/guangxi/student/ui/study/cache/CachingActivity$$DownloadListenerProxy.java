/*
 * Forwards Aria's complete, stop and running download callbacks to a CachingActivity. setListener
 * must store the activity before any callback arrives, because each handler calls straight through
 * obj.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Description :下载通知代理类，负责{@link com.arialyy.aria.core.Aria#download(Object)}与{@link CachingActivity}的通信
 */
public final class CachingActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private CachingActivity obj;

    @Override public void onTaskComplete(DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override public void onTaskStop(DownloadTask task) {
        obj.onTaskStop(task);
    }

    @Override public void onTaskRunning(DownloadTask task) {
        obj.onTaskRunning(task);
    }

    @Override public void setListener(Object obj) {
        // Casting means registering any object other than a CachingActivity throws
        // ClassCastException.
        this.obj = (CachingActivity) obj;
    }
}
