/*
 * Binds the video fragment's views from an inflated layout and releases them. The constructor
 * looks up each required view by id and stores it in the fragment. Four views get debounced click
 * listeners that all call the same onViewClicked(View), which switches on the view id: the
 * surface, the play button, the fullscreen button and the back button. The back button is bound
 * only for its click and has no field. unbind clears the fragment's fields and the four listeners,
 * and it throws if called twice.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ChildVODFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind so that a repeated call can be detected.
   */
  private ChildVODFragment target;

  /**
   * The four click views are kept so unbind can detach their listeners.
   */
  private View svClickView;
  private View btnPlayClickView;
  private View btnFullscreenClickView;
  private View btnBackClickView;

  @UiThread
  public ChildVODFragment_ViewBinding(final ChildVODFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws. The quoted text names both the field and the method, for the error
    // message.
    view = Utils.findRequiredView(source, R.id.sv, "field 'sv' and method 'onViewClicked'");
    target.sv = Utils.castView(view, R.id.sv, "field 'sv'", SurfaceView.class);
    svClickView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can pick its action by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    btnPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fullscreen, "field 'btnFullscreen' and method 'onViewClicked'");
    target.btnFullscreen = Utils.castView(view, R.id.btn_fullscreen, "field 'btnFullscreen'", ImageButton.class);
    btnFullscreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.flControl = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'flControl'", FrameLayout.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // The back button has only a method binding, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildVODFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, fragment code that still touches the views, such as the hide runnable,
    // must check for null.
    target.sv = null;
    target.btnPlay = null;
    target.tvCurrentTime = null;
    target.sbVideo = null;
    target.tvTotalTime = null;
    target.btnFullscreen = null;
    target.ivCover = null;
    target.pb = null;
    target.flControl = null;
    target.tvChapterName = null;
    target.tb = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    svClickView.setOnClickListener(null);
    svClickView = null;
    btnPlayClickView.setOnClickListener(null);
    btnPlayClickView = null;
    btnFullscreenClickView.setOnClickListener(null);
    btnFullscreenClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
