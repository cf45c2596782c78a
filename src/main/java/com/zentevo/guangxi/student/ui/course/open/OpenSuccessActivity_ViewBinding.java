/*
 * Looks up OpenSuccessActivity's name label by ID and assigns it to the activity. It sends the
 * close and look buttons, through debounced listeners, to onViewClicked(View), which branches on
 * the clicked view's ID. unbind() may run once; it nulls the label and detaches both listeners.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Holds only the target and the two clickable views it must later detach.
 */
public class OpenSuccessActivity_ViewBinding implements Unbinder {
  private OpenSuccessActivity target;

  /**
   * Neither button has a field on the activity, so these are the only references unbind() can use.
   */
  private View btnCloseView;
  private View btnLookView;

  public OpenSuccessActivity_ViewBinding(OpenSuccessActivity target) {
    // The decor view is the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public OpenSuccessActivity_ViewBinding(final OpenSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_name is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    // Debouncing stops a double tap from finishing twice or opening the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenSuccessActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    // Detaching clears the listeners' path back to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
  }
}
