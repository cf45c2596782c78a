/*
 * Routes BindSuccessActivity's close and back buttons to its onViewClicked, which does the same
 * thing for either one. unbind removes both listeners.
 */
package com.zentevo.guangxi.student.ui.scan.bind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
  private BindSuccessActivity target;

  private View btnClose;

  private View btnBack;

  /**
   * The one-argument form searches from the activity's decor view.
   */
  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if btn_close is missing, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back shares the listener target with close, so both buttons trigger the same user-info
    // query.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindSuccessActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the activity.
    btnClose.setOnClickListener(null);
    btnClose = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
