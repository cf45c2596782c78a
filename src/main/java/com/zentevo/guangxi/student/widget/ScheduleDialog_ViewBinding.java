/*
 * Connects a ScheduleDialog to its layout, filling tvAddress and btnConfirm and sending both
 * button clicks to onViewClicked. btnConfirm is also stored on the dialog, which disables it and
 * re-enables it around the check-in request. unbind clears both fields and both listeners, and
 * throws on a second call.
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
 * Binds the address label and the two buttons of ScheduleDialog; both buttons go to onViewClicked.
 */
public class ScheduleDialog_ViewBinding implements Unbinder {
  private ScheduleDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public ScheduleDialog_ViewBinding(final ScheduleDialog target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup serves both the field and the click handler, so the error text names both if
    // btn_confirm is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = view;
    btnConfirmView = view;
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
    // A local copy lets the dialog's fields be nulled after this.target is cleared.
    ScheduleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.btnConfirm = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
