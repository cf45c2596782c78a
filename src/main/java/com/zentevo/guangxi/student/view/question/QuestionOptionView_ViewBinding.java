/*
 * Links QuestionOptionView's number label, text and media container to the views with matching
 * ids, and clears them in unbind. Because isSelected and setSelected go through tvNumber, calling
 * them after unbind reaches a null field.
 */
package com.zentevo.guangxi.student.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class QuestionOptionView_ViewBinding implements Unbinder {
  private QuestionOptionView target;

  public QuestionOptionView_ViewBinding(QuestionOptionView target) {
    this(target, target);
  }

  public QuestionOptionView_ViewBinding(QuestionOptionView target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionOptionView target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvContent = null;
    target.llOption = null;
  }
}
