/*
 * Connects QuestionAnalysisView's eight view fields to the views with matching ids under a source
 * view, and later clears them. The constructor fills every field at once. unbind nulls them all
 * and can run only once, so the fields are usable between those two calls.
 */
package com.zentevo.guangxi.student.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class QuestionAnalysisView_ViewBinding implements Unbinder {
  private QuestionAnalysisView target;

  /**
   * Uses the target as its own source, so the ids are looked up among the target's own children.
   */
  public QuestionAnalysisView_ViewBinding(QuestionAnalysisView target) {
    this(target, target);
  }

  public QuestionAnalysisView_ViewBinding(QuestionAnalysisView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has the wrong view
    // type, instead of leaving the field null.
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvExamPoint = Utils.findRequiredViewAsType(source, R.id.tv_exam_point, "field 'tvExamPoint'", TextView.class);
    target.tvExamAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_exam_analysis, "field 'tvExamAnalysis'", TextView.class);
    target.tvExamErrorRate = Utils.findRequiredViewAsType(source, R.id.tv_exam_error_rate, "field 'tvExamErrorRate'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llExamPoint = Utils.findRequiredViewAsType(source, R.id.ll_exam_point, "field 'llExamPoint'", LinearLayout.class);
    target.llExamAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_exam_analysis, "field 'llExamAnalysis'", LinearLayout.class);
    target.llExamErrorRate = Utils.findRequiredViewAsType(source, R.id.ll_exam_error_rate, "field 'llExamErrorRate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAnalysisView target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCorrectAnswer = null;
    target.tvExamPoint = null;
    target.tvExamAnalysis = null;
    target.tvExamErrorRate = null;
    target.line = null;
    target.llExamPoint = null;
    target.llExamAnalysis = null;
    target.llExamErrorRate = null;
  }
}
