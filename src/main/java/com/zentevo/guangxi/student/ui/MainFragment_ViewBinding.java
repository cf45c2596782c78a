/*
 * Binds MainFragment's views and clicks: the constructor looks up each required view in the source
 * view, stores it in the fragment's fields, and attaches debouncing click listeners that forward
 * to onViewClick for the message switcher and the scan button. unbind reverses this by nulling the
 * fragment's fields and removing both listeners, and can succeed only once.
 */
package com.zentevo.guangxi.student.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View vsMessageClickView;

  private View btnScanView;

  /**
   * Each findRequired lookup fails if the id is missing or the view has the wrong type, and the
   * description string names the field or method in that error.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vsFl0 = Utils.findRequiredViewAsType(source, R.id.vs_fl_0, "field 'vsFl0'", FrameLayout.class);
    target.vsFl1 = Utils.findRequiredViewAsType(source, R.id.vs_fl_1, "field 'vsFl1'", FrameLayout.class);
    // vs_message is looked up once and serves both as the vsMessage field and as a click source.
    view = Utils.findRequiredView(source, R.id.vs_message, "field 'vsMessage' and method 'onViewClick'");
    target.vsMessage = Utils.castView(view, R.id.vs_message, "field 'vsMessage'", ViewSwitcher.class);
    vsMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvSumMinutes = Utils.findRequiredViewAsType(source, R.id.tv_sum_minutes, "field 'tvSumMinutes'", TextView.class);
    target.tvSumDays = Utils.findRequiredViewAsType(source, R.id.tv_sum_days, "field 'tvSumDays'", TextView.class);
    target.tvWeekMinutes = Utils.findRequiredViewAsType(source, R.id.tv_week_minutes, "field 'tvWeekMinutes'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.glButtons = Utils.findRequiredViewAsType(source, R.id.gl_buttons, "field 'glButtons'", GridLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // btn_scan has no field in the fragment; only its view is kept, so the listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vsFl0 = null;
    target.vsFl1 = null;
    target.vsMessage = null;
    target.banner = null;
    target.tvSumMinutes = null;
    target.tvSumDays = null;
    target.tvWeekMinutes = null;
    target.tvRank = null;
    target.glButtons = null;
    target.srl = null;

    // Clearing the listeners stops these views from holding on to the fragment through the
    // forwarding callbacks.
    vsMessageClickView.setOnClickListener(null);
    vsMessageClickView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
