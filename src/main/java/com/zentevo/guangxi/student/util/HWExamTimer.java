/*
 * Runs one shared exam countdown and passes each tick and the finish to up to two listeners. The
 * duration is set in minutes and listeners are placed in one of two slots. startTimer then begins
 * a new countdown after cancelling any earlier one, and endTimer stops it. Ticks deliver the
 * remaining time already split into minutes and seconds.
 */
package com.zentevo.guangxi.student.util;

import android.os.CountDownTimer;

public class HWExamTimer {
    private long duration;
    /**
     * Two slots: index 0 for the isSurface listener, index 1 for the other; adding again to a slot
     * replaces its listener, and empty slots are skipped when notifying.
     */
    private OnExamTimerListener[] onExamTimerListeners;
    private CountDownTimer countDownTimer;
    private static HWExamTimer instance;

    public static HWExamTimer getInstance() {
        if (instance == null) {
            instance = new HWExamTimer();
        }

        return instance;
    }

    public interface OnExamTimerListener {
        void onTick(long minute, long second);

        void onFinish();
    }

    public HWExamTimer() {
        onExamTimerListeners = new OnExamTimerListener[2];
    }

    public HWExamTimer setDuration(int duration) {
        // Stored in seconds: 90 minutes becomes 5400, which startTimer turns into 5,400,000 ms.
        this.duration = duration * 60;
        return this;
    }

    public HWExamTimer addExamTimerListener(OnExamTimerListener onExamTimerListener, boolean isSurface) {
        onExamTimerListeners[isSurface ? 0 : 1] = onExamTimerListener;
        return this;
    }

    public HWExamTimer removeExamTimerListener(boolean isSurface) {
        onExamTimerListeners[isSurface ? 0 : 1] = null;
        return this;
    }

    /**
     * 开始倒计时
     */
    public void startTimer() {
        // A countdown still running from an earlier start is cancelled, so that only one runs.
        endTimer();
        // 传入多少毫秒CountDownTimer ， 倒计时的间隔
        countDownTimer = new CountDownTimer(duration * 1000, 500) {

            // 倒计时执行方法， 参数为倒计时剩余的毫秒值
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, then split: 125,700 ms gives 125 s, so minute 2 and second
                // 5.
                long second = millisUntilFinished / 1000;
                long minute = second / 60;
                second = second % 60;

                for (OnExamTimerListener listener : onExamTimerListeners) {
                    if (listener != null) {
                        listener.onTick(minute, second);
                    }
                }
            }

            // 倒计时结束调用的方法
            @Override
            public void onFinish() {
                for (OnExamTimerListener listener : onExamTimerListeners) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        }.start();
    }

    /**
     * 结束
     */
    public void endTimer() {
        // Does nothing when no countdown exists; the reset to null lets a later endTimer or
        // startTimer skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
