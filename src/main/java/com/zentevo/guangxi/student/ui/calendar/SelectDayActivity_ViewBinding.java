/*
 * Looks up each annotated view of SelectDayActivity by ID in the given root and assigns it to the
 * activity's package-visible fields. The three buttons share one handler, which tells them apart
 * by view ID. unbind() undoes everything once, clearing the fields and detaching the listeners;
 * the object must not be reused after that.
 */
package com.zentevo.guangxi.student.ui.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zentevo.guangxi.student.R;

/**
 * Binds the title, month label and calendar of SelectDayActivity, and routes the back and
 * month-paging buttons to onViewClicked.
 */
public class SelectDayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); its null state is what marks the binding as
   * cleared.
   */
  private SelectDayActivity target;

  /**
   * Kept so unbind() can detach each button's listener, since the activity holds no field for
   * these buttons.
   */
  private View btnBackView;
  private View btnPrevMonthView;
  private View btnNextMonthView;

  @UiThread
  public SelectDayActivity_ViewBinding(SelectDayActivity target) {
    // Uses the window's decor view as the root, so every required ID must already be present in
    // the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDayActivity_ViewBinding(final SelectDayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // The debouncing listener drops clicks that come too close together, so a fast double tap
    // cannot finish twice or page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev_month, "method 'onViewClicked'");
    btnPrevMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'onViewClicked'");
    btnNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDayActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMonth = null;
    target.cv = null;

    // Clearing the listeners drops the anonymous classes' path back to the activity through
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPrevMonthView.setOnClickListener(null);
    btnPrevMonthView = null;
    btnNextMonthView.setOnClickListener(null);
    btnNextMonthView = null;
  }
}
