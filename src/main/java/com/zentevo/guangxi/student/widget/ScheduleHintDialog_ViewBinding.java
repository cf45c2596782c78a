/*
 * Connects a ScheduleHintDialog to its layout: tvTime and tvAddress are filled from source, and
 * the confirm button calls the argument-free onViewClicked. unbind clears both fields and the
 * listener, and throws if run twice.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds the time and address labels of ScheduleHintDialog; the confirm button closes it.
 */
public class ScheduleHintDialog_ViewBinding implements Unbinder {
  private ScheduleHintDialog target;

  private View btnConfirmView;

  @UiThread
  public ScheduleHintDialog_ViewBinding(final ScheduleHintDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_time is absent or is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // The clicked view p0 is not passed on, because onViewClicked takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the dialog reachable for clearing its fields once this.target is null.
    ScheduleHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAddress = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
