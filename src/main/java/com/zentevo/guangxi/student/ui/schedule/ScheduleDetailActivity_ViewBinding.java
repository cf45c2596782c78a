/*
 * Butter Knife binding for the detail screen. The one-argument constructor binds against the
 * window's decor view, looks up each annotated view by id and stores it in the activity's fields,
 * and sends clicks on both the plan and back buttons to the same onViewClicked method. unbind
 * reverses this by nulling the fields and removing both click listeners, and it may run only once.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is nulled on the first unbind, which is how
   * a second call is detected.
   */
  private ScheduleDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btnPlanClickView;

  private View btnBackClickView;

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(final ScheduleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing from the
    // layout or has another type. A layout mismatch therefore shows up at bind time rather than on
    // first use.
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvOffice1 = Utils.findRequiredViewAsType(source, R.id.tv_office_1, "field 'tvOffice1'", TextView.class);
    // The plan button is both a field and a click target, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_plan, "field 'btnPlan' and method 'onViewClicked'");
    target.btnPlan = Utils.castView(view, R.id.btn_plan, "field 'btnPlan'", TextView.class);
    btnPlanClickView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap starts only one location request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvOffice = null;
    target.tvRange = null;
    target.tvOffice1 = null;
    target.btnPlan = null;
    target.tvPageTitle = null;
    target.tvHint = null;
    target.llName = null;

    btnPlanClickView.setOnClickListener(null);
    btnPlanClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
