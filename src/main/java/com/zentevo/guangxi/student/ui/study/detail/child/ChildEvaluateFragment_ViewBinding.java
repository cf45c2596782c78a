/*
 * Binds ChildEvaluateFragment's rating bar, score label, comment box and submit button to its
 * fields, and sends submit clicks through a debouncing listener to onViewClicked. It also loads
 * the course_rating string array from the view's resources. unbind clears the view fields and the
 * listener once, and a second call throws.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ChildEvaluateFragment_ViewBinding implements Unbinder {
  private ChildEvaluateFragment target;

  private View btnSubmitView;

  public ChildEvaluateFragment_ViewBinding(final ChildEvaluateFragment target, View source) {
    this.target = target;

    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // The submit button is both a field and a click target, so it is cast and also kept in
    // btnSubmitView.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The label array is read through the layout's own context, so it follows that context's
    // resources, such as its locale.
    Context context = source.getContext();
    target.courseRating = context.getResources().getStringArray(R.array.course_rating);
  }

  @Override
  public void unbind() {
    ChildEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // courseRating is left set, as it holds strings and no view.
    target.rbScore = null;
    target.tvScore = null;
    target.etScore = null;
    target.btnSubmit = null;

    // The listener captures the fragment, so it is cleared before the view reference is dropped.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
