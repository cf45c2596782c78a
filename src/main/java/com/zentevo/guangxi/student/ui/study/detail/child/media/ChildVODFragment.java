/*
 * Plays a chapter's video from resourceUrl with AliPlayer on a SurfaceView, with a cover image, a
 * play/pause button, a time seek bar and an orientation toggle. onActivityCreated creates the
 * player and registers this fragment for its callbacks. onLazyInitView sets the source and
 * prepares it. onPrepared then enables the controls, sets the seek bar range in whole seconds, and
 * starts playback when isAutoPlay is set. State changes swap the play button's tag and icon and
 * call startTiming or stopTiming. Completion rewinds to the start and calls statistics(false). The
 * control bar hides itself through a delayed runnable posted on its handler.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.zentevo.base.util.SimpleSeekBarChangeListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.study.detail.child.media.base.ChildMediaFragment;
import com.zentevo.guangxi.student.util.GlideApp;

public class ChildVODFragment extends ChildMediaFragment implements SurfaceHolder.Callback, IPlayer.OnPreparedListener, IPlayer.OnInfoListener, IPlayer.OnStateChangedListener, IPlayer.OnCompletionListener {
  @BindView(R.id.sv)
  SurfaceView sv;
  @BindView(R.id.btn_play)
  ImageButton btnPlay;
  @BindView(R.id.tv_current_time)
  TextView tvCurrentTime;
  @BindView(R.id.sb_video)
  SeekBar sbVideo;
  @BindView(R.id.tv_total_time)
  TextView tvTotalTime;
  @BindView(R.id.btn_fullscreen)
  ImageButton btnFullscreen;
  @BindView(R.id.iv_cover)
  ImageView ivCover;
  @BindView(R.id.pb)
  ProgressBar pb;
  @BindView(R.id.fl_control)
  FrameLayout flControl;
  @BindView(R.id.tv_chapter_name)
  TextView tvChapterName;
  @BindView(R.id.tb)
  Toolbar tb;

  /**
   * Stays false until onPrepared; every click handled by onViewClicked is ignored before then.
   */
  private boolean isControlled;
  private AliPlayer aliPlayer;
  /**
   * Hides the control frame and toolbar. It checks for null because it can run after the views
   * were unbound.
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      if (null != flControl) {
        flControl.setVisibility(View.GONE);
      }
      if (null != tb) {
        tb.setVisibility(View.GONE);
      }
    }
  };

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    pb.setVisibility(View.VISIBLE);
    // Surface callbacks from this holder let surfaceCreated hand the display to the player.
    sv.getHolder().addCallback(this);
    sbVideo.setEnabled(false);
    sbVideo.setAnimation(null);
    sbVideo.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is in seconds and is shown as mm:ss; for example, 125 becomes "02:05".
        tvCurrentTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // While the user drags, the controls stay shown without auto-hide and timing is paused.
        showControlView(false);
        stopTiming();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Seconds are converted to milliseconds for seekTo; 90 becomes 90000.
        aliPlayer.seekTo(sbVideo.getProgress() * 1000);
        showControlView(true);
        startTiming();
      }
    });
    // The player must exist before onLazyInitView sets its data source.
    aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
    aliPlayer.enableLog(false);
    aliPlayer.setOnPreparedListener(this);
    aliPlayer.setOnInfoListener(this);
    aliPlayer.setOnStateChangedListener(this);
    aliPlayer.setOnCompletionListener(this);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    tvChapterName.setText(chapterName);
    // The cover is shown only when a poster URL is present.
    if (!TextUtils.isEmpty(posterUrl)) {
      if (ivCover.getVisibility() == View.GONE) {
        ivCover.setVisibility(View.VISIBLE);
      }
      GlideApp.with(getContext()).load(posterUrl).into(ivCover);
    }
    UrlSource source = new UrlSource();
    source.setUri(resourceUrl);
    aliPlayer.setDataSource(source);
    aliPlayer.prepare();
  }

  @OnClick({R.id.sv, R.id.btn_play, R.id.btn_back, R.id.btn_fullscreen})
  public void onViewClicked(View view) {
    if (!isControlled) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_back:
      // Back and fullscreen share one action: both toggle the orientation.
      case R.id.btn_fullscreen:
        changeScreenMode();
        break;
      case R.id.btn_play:
        // The tag holds the current state: "pause" means paused, so a click starts playback;
        // "play" means playing, so a click pauses. Any other tag does nothing.
        if (btnPlay.getTag().toString().equals("pause")) {
          if (null != aliPlayer) {
            aliPlayer.start();
          }
        } else if (btnPlay.getTag().toString().equals("play")) {
          if (null != aliPlayer) {
            aliPlayer.pause();
          }
        }
        break;
      // Tapping the video shows the controls and schedules them to hide after 6 s.
      case R.id.sv:
        showControlView(true);
        break;
    }
  }

  /**
   * Any pending hide is cancelled. With isNeedHide the controls then hide 6 s after this call;
   * without it they stay shown.
   */
  private void showControlView(boolean isNeedHide) {
    flControl.setVisibility(View.VISIBLE);
    // The toolbar is shown only in landscape.
    if (_mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      tb.setVisibility(View.VISIBLE);
    }
    // The handler is null when the view is not attached; then nothing is removed or scheduled.
    if (null != flControl.getHandler()) {
      flControl.getHandler().removeCallbacks(runnable);
      if (isNeedHide) {
        flControl.getHandler().postDelayed(runnable, 6000L);
      }
    }
  }

  private void changeScreenMode() {
    if (null != getActivity()) {
      // Going to landscape shows the toolbar; returning to portrait hides it.
      if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        btnFullscreen.setImageResource(R.mipmap.video_btn_narrow);
        tb.setVisibility(View.VISIBLE);
      } else {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        btnFullscreen.setImageResource(R.mipmap.video_btn_enlarge);
        tb.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    if (null != aliPlayer) {
      aliPlayer.pause();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (null != aliPlayer) {
      // Sets the field to null after release, so the null-checked surface callbacks skip the
      // released player.
      aliPlayer.release();
      aliPlayer = null;
    }
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_study_vod;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (null != aliPlayer) {
      aliPlayer.setDisplay(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    if (null != aliPlayer) {
      // Asks the player to redraw after the surface size changes.
      aliPlayer.redraw();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
  }

  @Override
  public void onPrepared() {
    isControlled = true;
    pb.setVisibility(View.GONE);
    showControlView(false);
    // Duration is truncated from milliseconds to whole seconds; 125900 ms becomes 125, which is
    // also the seek bar maximum.
    totalDuration = (int) (aliPlayer.getDuration() / 1000L);
    setPlayTime(totalDuration, tvTotalTime);
    sbVideo.setMax(totalDuration);
    sbVideo.setEnabled(true);
    if (isAutoPlay) {
      aliPlayer.start();
    }
  }

  @Override
  public void onInfo(InfoBean infoBean) {
    // Only current-position events are used; the extra value in milliseconds is truncated to
    // seconds.
    if (infoBean.getCode() == InfoCode.CurrentPosition) {
      int position = (int) (infoBean.getExtraValue() / 1000L);
      setPlayTime(position, tvCurrentTime);
      sbVideo.setProgress(position);
    }
  }

  @Override
  public void onStateChanged(int newState) {
    // 3: started, 4: paused
    if (newState == 3) {
      // Playing: the cover is hidden and the controls auto-hide. Paused: the controls stay shown.
      if (ivCover.getVisibility() == View.VISIBLE) {
        ivCover.setVisibility(View.GONE);
      }
      showControlView(true);
      btnPlay.setTag("play");
      btnPlay.setImageResource(R.mipmap.video_btn_pause);
      startTiming();
    } else if (newState == 4) {
      showControlView(false);
      btnPlay.setTag("pause");
      btnPlay.setImageResource(R.mipmap.video_btn_play);
      stopTiming();
    }
  }

  @Override
  public void onCompletion() {
    // The cover comes back and the tag is set to "pause", so the next play click starts again from
    // 0. statistics(false) runs before currentDuration and statisticsId are reset.
    if (ivCover.getVisibility() == View.GONE) {
      ivCover.setVisibility(View.VISIBLE);
    }
    btnPlay.setTag("pause");
    btnPlay.setImageResource(R.mipmap.video_btn_play);
    aliPlayer.seekTo(0L);
    showControlView(false);
    statistics(false);
    currentDuration = 0;
    statisticsId = null;
  }
}
