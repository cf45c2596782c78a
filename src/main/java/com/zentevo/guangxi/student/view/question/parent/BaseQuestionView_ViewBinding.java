/*
 * Fills BaseQuestionView's six bound fields from the view tree under source and clears them on
 * unbind. No click listeners are attached, so unbind only nulls fields.
 */
package com.zentevo.guangxi.student.view.question.parent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds the stem, name, resource, option and analysis containers for BaseQuestionView.
 */
public class BaseQuestionView_ViewBinding implements Unbinder {
  private BaseQuestionView target;

  /**
   * The single-argument form searches the view itself, because BaseExamView inflates the layout
   * directly into this view.
   */
  public BaseQuestionView_ViewBinding(BaseQuestionView target) {
    this(target, target);
  }

  public BaseQuestionView_ViewBinding(BaseQuestionView target, View source) {
    this.target = target;

    // Each lookup throws, quoting its field description, if the id is missing or the view has
    // another type.
    target.tvStem = Utils.findRequiredViewAsType(source, R.id.tv_stem, "field 'tvStem'", TextView.class);
    target.llStemResource = Utils.findRequiredViewAsType(source, R.id.ll_stem_resource, "field 'llStemResource'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llQuestionResource = Utils.findRequiredViewAsType(source, R.id.ll_question_resource, "field 'llQuestionResource'", LinearLayout.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating.
    this.target = null;

    target.tvStem = null;
    target.llStemResource = null;
    target.tvName = null;
    target.llQuestionResource = null;
    target.llOptions = null;
    target.llAnalysis = null;
  }
}
