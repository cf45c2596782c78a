/*
 * Connects ExamQuestionActivity's layout to its fields and click handler: the constructor looks up
 * each required view by id, casts it and stores it on the target, and points four buttons at
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners, and it may
 * run only once per binding.
 */
package com.zentevo.guangxi.student.ui.exam.exam.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ExamQuestionActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View btnScantronView;
  private View btnNextView;
  private View btnBackView;
  private View btnPrevView;

  @UiThread
  public ExamQuestionActivity_ViewBinding(ExamQuestionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamQuestionActivity_ViewBinding(final ExamQuestionActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change surfaces here instead of as a later null field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
    target.vsChild0 = Utils.findRequiredView(source, R.id.vs_child_0, "field 'vsChild0'");
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewSwitcher.class);
    View view;
    // btn_prev is both a field and a click target, so the same view is cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onViewClicked'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", LinearLayout.class);
    btnPrevView = view;
    // Taps pass through ButterKnife's debouncing listener, which filters rapid repeats before
    // onViewClicked, where the activity adds its own 500 ms button lock.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", LinearLayout.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.flControl = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'flControl'", FrameLayout.class);
    // The back and answer-card buttons have no field and get only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scantron, "method 'onViewClicked'");
    btnScantronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ExamQuestionActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvMax = null;
    target.tvType = null;
    target.tvHint = null;
    target.vsChild0 = null;
    target.vs = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.tvNext = null;
    target.ivNext = null;
    target.flControl = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnScantronView.setOnClickListener(null);
    btnScantronView = null;
  }
}
