/*
 * Connects ChildAUDFragment's play button, time labels, seek bar, progress bar and image to an
 * inflated view. The constructor finds each view by ID and type. The play button serves as both a
 * field and a click target, and its debounced click goes to onViewClicked with the clicked view.
 * unbind nulls all six fields and removes the button's listener, and it throws if called again
 * after the bindings are cleared.
 */
package com.zentevo.guangxi.student.ui.study.detail.child.media;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ChildAUDFragment_ViewBinding implements Unbinder {
  private ChildAUDFragment target;

  private View btnPlayView;

  public ChildAUDFragment_ViewBinding(final ChildAUDFragment target, View source) {
    this.target = target;

    View view;
    // The button is looked up once as a plain View, then cast for the field and reused for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its ID.
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivAud = Utils.findRequiredViewAsType(source, R.id.iv_aud, "field 'ivAud'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChildAUDFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlay = null;
    target.tvCurrentTime = null;
    target.sbVideo = null;
    target.tvTotalTime = null;
    target.pb = null;
    target.ivAud = null;

    // Removing the listener stops the button from calling back into the fragment after unbinding.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
