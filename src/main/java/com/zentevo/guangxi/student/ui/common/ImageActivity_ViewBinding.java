/*
 * Looks up ImageActivity's pager and counter in the given root and assigns them to its fields. It
 * routes the back button to the no-argument onViewClicked. unbind() may run only once; it nulls
 * those fields and detaches the button listener.
 */
package com.zentevo.guangxi.student.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds the pager, the index label and the back button for ImageActivity.
 */
public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * The activity has no field for the back button, so this reference is the only way unbind() can
   * reach it.
   */
  private View btnBackView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if vp is missing or is not a ViewPager, so a layout change that drops it fails at
    // bind time.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Debounced, so a double tap calls onViewClicked once rather than finishing twice.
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
    ImageActivity target = this.target;
    // Guards against double unbinding by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tvIndex = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
