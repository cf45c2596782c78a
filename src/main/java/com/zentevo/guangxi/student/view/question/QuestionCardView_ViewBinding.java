/*
 * Attaches QuestionCardView's heading and grid to the views with matching ids, and fills its three
 * size fields from dimension resources before the view's constructor body uses them. unbind clears
 * only the two view references, can run once, and leaves the sizes as they were.
 */
package com.zentevo.guangxi.student.view.question;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class QuestionCardView_ViewBinding implements Unbinder {
  private QuestionCardView target;

  public QuestionCardView_ViewBinding(QuestionCardView target) {
    this(target, target);
  }

  public QuestionCardView_ViewBinding(QuestionCardView target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.gl = Utils.findRequiredViewAsType(source, R.id.gl, "field 'gl'", GridLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts each dimension to whole pixels, so the cell gap computed from
    // them is an integer.
    target.parentMarginLeft = res.getDimensionPixelSize(R.dimen.def_margin);
    target.childMarginTop = res.getDimensionPixelSize(R.dimen.def_margin);
    target.numberSize = res.getDimensionPixelSize(R.dimen.number_size);
  }

  @Override
  public void unbind() {
    QuestionCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.gl = null;
  }
}
