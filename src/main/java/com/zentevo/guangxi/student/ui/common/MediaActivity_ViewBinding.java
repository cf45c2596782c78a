/*
 * Looks up MediaActivity's VideoView by ID in the given root and assigns it to the activity. It
 * wires the back button, through a debounced listener, to the no-argument onViewClicked. unbind()
 * clears the field and the listener, and throws if called a second time, since target is already
 * null by then.
 */
package com.zentevo.guangxi.student.ui.common;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds the video view and the back button for MediaActivity.
 */
public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  /**
   * The activity has no field for this button, so it is kept here for unbind().
   */
  private View btnBackView;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if vv is absent or is not a VideoView.
    target.vv = Utils.findRequiredViewAsType(source, R.id.vv, "field 'vv'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Drops rapid repeat taps so finish() runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MediaActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv = null;

    // Detaching the listener drops the listener's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
