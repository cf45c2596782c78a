/*
 * Binds `GradeQuestionActivity`'s views and click handling: the constructor looks up each view by
 * id under `source`, casts it and stores it in the activity's fields. Clicks on collect, prev,
 * next and back are routed to `onViewClicked` through `DebouncingOnClickListener`. The four
 * clickable views are also kept here, so `unbind` can detach their listeners; `unbind` clears
 * every bound field and may run only once.
 */
package com.zentevo.guangxi.student.ui.exam.grade.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class GradeQuestionActivity_ViewBinding implements Unbinder {
  private GradeQuestionActivity target;

  /**
   * The clickable views are held so `unbind` can remove their listeners; the back view has no
   * activity field and is reachable only through its own field.
   */
  private View view7f09006d;

  private View view7f0900a0;

  private View view7f09009a;

  private View view7f090063;

  public GradeQuestionActivity_ViewBinding(GradeQuestionActivity target) {
    // The window's decor view is used as the search root, so every id must be inside the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public GradeQuestionActivity_ViewBinding(final GradeQuestionActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails if the id is missing; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageButton.class);
    view7f09006d = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession before handing
    // the view to `onViewClicked`, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The `tv_content` view is bound to the field named `tvHint`.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
    target.vsChild0 = Utils.findRequiredViewAsType(source, R.id.vs_child_0, "field 'vsChild0'", FrameLayout.class);
    target.vsChild1 = Utils.findRequiredViewAsType(source, R.id.vs_child_1, "field 'vsChild1'", FrameLayout.class);
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewSwitcher.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.flControl = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'flControl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onViewClicked'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", LinearLayout.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", LinearLayout.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Back only needs a click listener, so it is found without a cast or a field assignment.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GradeQuestionActivity target = this.target;
    // A null target means `unbind` already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCollect = null;
    target.tvType = null;
    target.tvHint = null;
    target.vsChild0 = null;
    target.vsChild1 = null;
    target.vs = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvMax = null;
    target.flControl = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.tvTitle = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // captured.
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
