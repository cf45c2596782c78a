/*
 * Runs course downloads in a started Android service using Aria and mirrors each task's progress
 * into HWDataStorage chapter rows. Callers use startService to send an action with an optional
 * chapter id, URL and save-directory type. onStartCommand reads these extras and starts, resumes,
 * stops or cancels one task or every task. onCreate registers the service with Aria, so task
 * events reach the onTask methods through the listener proxy, and onDestroy unregisters it. The
 * chapter id travels in each task's extend field, which links a task event to the chapter row it
 * updates.
 */
package com.zentevo.guangxi.student.util;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.List;

public class CourseService extends Service {

    private static final String TAG = "CourseService";

    /**
     * Values for the "action" extra; onStartCommand switches on them and ignores any other value.
     */
    public static final String DOWNLOAD_START = "download_start";
    public static final String DOWNLOAD_TOTAL_START = "download_total_start";
    public static final String DOWNLOAD_TOTAL_PAUSE = "download_total_pause";
    public static final String DOWNLOAD_TOTAL_REMOVE = "download_total_remove";
    public static final String DOWNLOAD_PAUSE = "download_pause";
    public static final String DOWNLOAD_REMOVE = "download_remove";

    private DownloadReceiver receiver;

    private HWDataStorage dataStorage;

    public static void startService(Context context, String action) {
        // Passes a null id, url and type, which suits the all-task actions that read none of them.
        startService(context, action, null, null, null);
    }

    public static void startService(Context context, String action, String id, String url, String type) {
        Intent intent = new Intent(context, CourseService.class);
        intent.putExtra("action", action);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so commands reach the service only through startService
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataStorage = HWDataStorage.getInstance();
        // onStartCommand uses the receiver without a null check, so it must exist by then; Android
        // runs onCreate first. Registering routes task events to the onTask methods.
        receiver = Aria.download(this);
        receiver.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregistering stops Aria from calling back into a destroyed service.
            receiver.unRegister();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts this sticky service after killing its process with a null intent,
        // which carries no action.
        if (intent == null) return super.onStartCommand(null, flags, startId);

        Bundle extras = intent.getExtras();

        // startService always puts an action extra, but a null action would throw
        // NullPointerException at the String switch below.
        String action = extras.getString("action");
        Log.i(TAG, "onStartCommand: action == " + action);
        String id = extras.getString("id");
        Log.i(TAG, "onStartCommand: id == " + id);
        String url = extras.getString("url");
        Log.i(TAG, "onStartCommand: url == " + url);
        String type = extras.getString("type");
        Log.i(TAG, "onStartCommand: type == " + type);

        switch (action) {
            case DOWNLOAD_START:
                // Reuses the existing task for the URL when there is one, otherwise creates a task
                // saved under the type directory. For example, url ".../v/c1.mp4?t=9" with type
                // "course" saves as c1.mp4 in the course directory. A URL without "/" is ignored.
                if (url != null && url.contains("/")) {
                    if (receiver.taskExists(url)) {
                        @SuppressLint("RestrictedApi")
                        DownloadEntity entity = receiver.getFirstDownloadEntity(url);
                        if (entity != null) {
                            HttpNormalTarget target = receiver.load(entity.getId());
                            // The chapter id goes into the task's extend field so the callbacks
                            // know which chapter row to update; with no id, the callbacks skip
                            // storage.
                            if (!TextUtils.isEmpty(id)) {
                                target.setExtendField(id);
                            }
                            target.resume();
                        }
                    } else {
                        HttpBuilderTarget target = receiver.load(url);
                        if (!TextUtils.isEmpty(id)) {
                            target.setExtendField(id);
                        }
                        target.setFilePath(Constant.getSavePath(url, type)).create();
                    }
                }
                break;
            case DOWNLOAD_TOTAL_START:
                // Each unfinished task is resumed by its id, as DOWNLOAD_START does for one row:
                // resumeAllTask() reuses the task that create() marked as new, so Aria deletes the
                // part already downloaded and the resumed task fails.
                List<DownloadEntity> unfinished = receiver.getAllNotCompleteTask();
                if (unfinished != null) {
                    for (DownloadEntity task : unfinished) {
                        receiver.load(task.getId()).resume();
                    }
                }
                break;
            case DOWNLOAD_TOTAL_PAUSE:
                receiver.stopAllTask();
                break;
            case DOWNLOAD_TOTAL_REMOVE:
                // The true argument asks Aria to delete downloaded files along with the task
                // records.
                receiver.removeAllTask(true);
                break;
            case DOWNLOAD_PAUSE:
                // Pause and remove act on the first task recorded for the URL and do nothing when
                // none exists.
                @SuppressLint("RestrictedApi")
                DownloadEntity pauseEntity = receiver.getFirstDownloadEntity(url);
                if (pauseEntity != null) {
                    receiver.load(pauseEntity.getId()).stop();
                }
                break;
            case DOWNLOAD_REMOVE:
                @SuppressLint("RestrictedApi")
                DownloadEntity removeEntity = receiver.getFirstDownloadEntity(url);
                if (removeEntity != null) {
                    // Cancelling leads to onTaskCancel, which deletes the chapter row instead of
                    // setting a status.
                    receiver.load(removeEntity.getId()).cancel(true);
                }
                break;
            default:
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The callbacks write these chapter status codes: 0 waiting to start, 1 running after start or
     * resume, 2 complete, 3 failed, 4 stopped; cancel deletes the row. Each callback does nothing
     * when the task has no chapter id.
     */
    public void onTaskPre(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.updateChapterStatus(task.getExtendField(), 0);
        }
    }

    public void onTaskStart(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.updateChapterStatus(task.getExtendField(), 1);
            // The file size is cast from long to int, so sizes above 2,147,483,647 bytes wrap
            // around.
            dataStorage.updateChapterSize(task.getExtendField(), (int) task.getEntity().getFileSize());
        }
    }

    public void onTaskResume(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.updateChapterStatus(task.getExtendField(), 1);
        }
    }

    public void onTaskComplete(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.updateChapterStatus(task.getExtendField(), 2);
        }
    }

    public void onTaskFail(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.updateChapterStatus(task.getExtendField(), 3);
        }
    }

    public void onTaskStop(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.updateChapterStatus(task.getExtendField(), 4);
        }
    }

    public void onTaskCancel(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getExtendField())) {
            dataStorage.deleteChapter(task.getExtendField());
        }
    }
}
