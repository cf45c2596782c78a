/*
 * Connects the cancel and confirm views of a GPSCheckDialog layout to its onViewClicked handler,
 * and removes those listeners on unbind. Both ids are looked up in source, so the constructor
 * needs the inflated layout. unbind may run only once.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds the cancel and confirm buttons of GPSCheckDialog.
 */
public class GPSCheckDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private GPSCheckDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public GPSCheckDialog_ViewBinding(final GPSCheckDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming 'onViewClicked' if the id is absent, so a layout
    // without both buttons cannot be bound.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
