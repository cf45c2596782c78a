/*
 * Binds LabSuccessActivity's name label and routes its close and look buttons to onViewClicked.
 * The activity has no fields for these buttons, so their views are held only here, where unbind
 * removes their listeners after clearing tvName. A second unbind throws.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class LabSuccessActivity_ViewBinding implements Unbinder {
  private LabSuccessActivity target;

  private View btnCloseView;
  private View btnLookView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public LabSuccessActivity_ViewBinding(LabSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabSuccessActivity_ViewBinding(final LabSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The error message names only the method, since this button has no field; a missing id fails
    // with that message.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LabSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
  }
}
