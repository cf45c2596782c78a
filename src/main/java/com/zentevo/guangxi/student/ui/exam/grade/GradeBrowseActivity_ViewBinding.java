/*
 * Binds GradeBrowseActivity's content container and routes its back button to onViewClicked;
 * unbind clears the field and the listener, and throws if called a second time.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class GradeBrowseActivity_ViewBinding implements Unbinder {
  private GradeBrowseActivity target;

  private View btnBackView;

  public GradeBrowseActivity_ViewBinding(GradeBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw if the layout lacks the id. The back listener calls the no-argument
   * onViewClicked because that handler takes no view.
   */
  public GradeBrowseActivity_ViewBinding(final GradeBrowseActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GradeBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    // The listener is detached before the stored view reference is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
