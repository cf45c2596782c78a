/*
 * Connects ChildIntroFragment's four text views and close button to an inflated view. The
 * constructor finds each view by ID and type, and the description strings name the field or method
 * in the error for a missing or mistyped view. The close button's debounced click calls
 * onViewClicked. unbind clears the text-view fields, removes the click listener and drops its
 * reference to the button, and throws if called twice.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ChildIntroFragment_ViewBinding implements Unbinder {
  private ChildIntroFragment target;

  private View btnCloseView;

  public ChildIntroFragment_ViewBinding(final ChildIntroFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the ID or holds another view type.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChildIntroFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseIntro = null;
    target.tvTeacherName = null;
    target.tvSchoolName = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
