/*
 * Connects ExamGradeActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and hooks the three buttons to onViewClicked, and unbind
 * undoes all of it. The button views are kept here only so that unbind can detach their listeners.
 * Construction needs the activity's content view to exist already, and unbind may run only once.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.guangxi.student.R;

public class ExamGradeActivity_ViewBinding implements Unbinder {
  private ExamGradeActivity target;

  private View btnBackView;
  private View btnExamView;
  private View btnMistakeView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity view
   * tree.
   */
  public ExamGradeActivity_ViewBinding(ExamGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamGradeActivity_ViewBinding(final ExamGradeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout that no longer matches fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.rpb = Utils.findRequiredViewAsType(source, R.id.rpb, "field 'rpb'", RoundProgressBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // The debouncing listener ignores repeated clicks in quick succession before passing the view
    // on to the shared onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exam, "method 'onViewClicked'");
    btnExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mistake, "method 'onViewClicked'");
    btnMistakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamGradeActivity target = this.target;
    // A second call finds target already null and throws, so unbind can run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCompleteTime = null;
    target.rpb = null;
    target.tvScore = null;
    target.tvUseTime = null;
    target.tvResult = null;
    target.tvRank = null;
    target.tvTotal = null;

    // Removing the listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnExamView.setOnClickListener(null);
    btnExamView = null;
    btnMistakeView.setOnClickListener(null);
    btnMistakeView = null;
  }
}
