/*
 * Wires BindActivity's cancel and bind buttons to the single onViewClicked method. Each listener
 * passes along the clicked view so that method can switch on its id.
 */
package com.zentevo.guangxi.student.ui.scan.bind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * Both buttons are kept only so unbind can detach their listeners.
   */
  private View btnCancel;

  private View btnBind;

  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // Each listener forwards the clicked view p0, which is how onViewClicked tells bind from
    // cancel.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The required lookup throws if btn_bind is missing from the layout, naming the bound method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    btnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each stored button drops its listener before its reference is cleared, so the views no
    // longer call back into the activity.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnBind.setOnClickListener(null);
    btnBind = null;
  }
}
