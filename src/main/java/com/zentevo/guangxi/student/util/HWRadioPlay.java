/*
 * Plays one question audio clip at a time through a shared instance and shows the playback
 * position on a ProgressBar. play first releases whatever was playing, then prepares a new
 * MediaPlayer asynchronously. onPrepared sets the bar's maximum, starts playback and begins a
 * main-thread loop that copies the position into the bar every PROGRESS_INTERVAL ms. Completion,
 * errors, a failing data source, stop() and reset() all go through release(), which ends the loop,
 * frees the player, resets the button and zeroes the bar. Callbacks compare the reporting player
 * with the current one, so a replaced player cannot end the new session.
 */
package com.zentevo.guangxi.student.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.zentevo.guangxi.student.R;

/**
 * 题目音频播放（单例）：同一时间只播放一个音频，进度显示在 ProgressBar 上。
 * 播放完成、出错、停止、重置或换一个按钮播放时，释放播放器并把按钮恢复为“暂停中”状态。
 */
public class HWRadioPlay {
    private static final String TAG = "HWRadioPlay";
    /** 进度刷新间隔（毫秒） */
    private static final long PROGRESS_INTERVAL = 200;

    /**
     * Created on the first getInstance call and never cleared afterwards.
     */
    private static HWRadioPlay instance;

    private MediaPlayer player;
    private ImageButton button;
    private ProgressBar progressBar;
    /**
     * Bound to the main looper, so the progress loop always updates the ProgressBar on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once release nulls player or progressBar, because it only
            // reposts inside this check.
            if (player != null && progressBar != null) {
                try {
                    progressBar.setProgress(player.getCurrentPosition());
                } catch (IllegalStateException e) {
                    Log.e(TAG, "progress: ", e);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static HWRadioPlay getInstance() {
        if (instance == null) {
            instance = new HWRadioPlay();
        }
        return instance;
    }

    /**
     * 播放音频，之前在播放的按钮先恢复
     *
     * @param btn 播放按钮
     * @param pb  进度条
     * @param url 音频地址
     */
    public void play(ImageButton btn, ProgressBar pb, String url) {
        release();
        button = btn;
        progressBar = pb;
        progressBar.setProgress(0);

        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Ignores callbacks from a player that is no longer the current one.
                if (mp != player) return;
                // Math.max keeps the maximum at least 1; for example, a stream that reports a
                // duration of 0 or -1 still gets a max of 1.
                if (progressBar != null) progressBar.setMax(Math.max(mp.getDuration(), 1));
                mp.start();
                // Removing before posting keeps exactly one progress loop running.
                handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == player) release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: " + what + ", " + extra);
                if (mp == player) release();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play: ", e);
            // setDataSource can throw for a bad url; release then restores the button and the bar
            // as if playback had ended.
            release();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        release();
    }

    /**
     * 重置（切换题目前调用）
     */
    public void reset() {
        release();
    }

    /**
     * 释放播放器并恢复按钮和进度条
     */
    private void release() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            MediaPlayer mediaPlayer = player;
            // player is cleared before stopping, so callbacks that arrive during teardown fail the
            // mp == player check.
            player = null;
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 尚未准备好时不能 stop，直接释放
            }
            mediaPlayer.release();
        }
        if (button != null) {
            // The "pausing" tag and the play icon put the button back in its idle state.
            button.setTag("pausing");
            button.setImageResource(R.mipmap.btn_radio_play);
            button = null;
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar = null;
        }
    }
}
