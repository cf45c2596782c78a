/*
 * Butter Knife binding for the all-tutors screen. It finds the list by id and makes the back
 * button call onViewClicked. That method takes no arguments, so the clicked view is not passed on.
 * unbind clears the list field and the listener, and throws if it is called a second time.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ScheduleTotalTeacherActivity_ViewBinding implements Unbinder {
  private ScheduleTotalTeacherActivity target;

  /**
   * Kept only so that unbind can detach the listener.
   */
  private View btnBackClickView;

  public ScheduleTotalTeacherActivity_ViewBinding(ScheduleTotalTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleTotalTeacherActivity_ViewBinding(final ScheduleTotalTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleTotalTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
