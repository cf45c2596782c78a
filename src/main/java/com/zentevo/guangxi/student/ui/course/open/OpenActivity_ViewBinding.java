/*
 * Binds the views of an OpenActivity layout into the activity's fields and routes taps on six of
 * them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each id
 * under the given root with Butter Knife's Utils helpers. These throw with the quoted description
 * if a required view is absent or of the wrong class. Views that got a click listener are also
 * kept in this object's own fields, because unbind has to clear those listeners after the
 * activity's fields are nulled. unbind may run only once per instance; a second call throws.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zentevo.guangxi.student.R;

public class OpenActivity_ViewBinding implements Unbinder {
  private OpenActivity target;

  /**
   * Each of the six View fields below holds one clicked view set in the constructor, in the order
   * the listeners are attached, and exists only so unbind can detach that listener.
   */
  private View view7f090063;

  private View view7f09006b;

  private View view7f090067;

  private View view7f0900b1;

  private View view7f0900ae;

  private View view7f090072;

  @UiThread
  public OpenActivity_ViewBinding(OpenActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity has set
    // its content view, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenActivity_ViewBinding(final OpenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks the view already found against ImageButton and throws with the field
    // description on a mismatch, so a wrong type gives a different error from a missing view.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f090063 = view;
    // Butter Knife's debouncing listener drops a click that arrives before its re-enable post has
    // run on the main thread, so a fast double tap reaches onViewClicked once. All six buttons
    // share that one handler, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onViewClicked'");
    target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTotal = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rvTotal'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subject, "field 'btnSubject' and method 'onViewClicked'");
    target.btnSubject = Utils.castView(view, R.id.btn_subject, "field 'btnSubject'", LinearLayout.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_skill, "field 'btnSkill' and method 'onViewClicked'");
    target.btnSkill = Utils.castView(view, R.id.btn_skill, "field 'btnSkill'", LinearLayout.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
    target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.llFiltrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CalendarView.class);
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CalendarLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // The mask is bound as a plain View, so no type check is done for it.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenActivity target = this.target;
    // target doubles as the bound flag: it is nulled before any field, so a repeated unbind fails
    // here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvMonth = null;
    target.etSearch = null;
    target.btnClear = null;
    target.btnCalendar = null;
    target.rvTotal = null;
    target.tvSubject = null;
    target.btnSubject = null;
    target.tvSkill = null;
    target.btnSkill = null;
    target.tvDate = null;
    target.ivDate = null;
    target.btnDate = null;
    target.rlSearch = null;
    target.llFiltrate = null;
    target.cv = null;
    target.rvDay = null;
    target.cl = null;
    target.srl = null;
    target.mask = null;
    target.fl = null;

    // The clicked views stay in the layout after the fields are cleared, and their anonymous
    // listeners still point to the activity, so each listener is removed before the stored
    // reference is dropped.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
