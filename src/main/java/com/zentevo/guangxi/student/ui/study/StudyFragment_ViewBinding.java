/*
 * Connects the fragment to its inflated layout. The constructor finds each required view, stores
 * it in the fragment's fields, and routes five buttons to onViewClicked through debouncing
 * listeners. It keeps its own references to those buttons so unbind can later remove the
 * listeners. unbind clears the fragment's view fields and those listeners, and may run only once.
 */
package com.zentevo.guangxi.student.ui.study;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;
import com.youth.banner.Banner;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null. That is how a second unbind call is detected.
   */
  private StudyFragment target;

  private View btnDownload;

  private View btnSearch;

  private View btnMoreClassicCourse;

  private View btnMoreUserCourse;

  private View btnTotalCourse;

  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, or the view has the wrong type, the lookup throws. The
    // quoted text names the field in the error message.
    target.rvClassicCourse = Utils.findRequiredViewAsType(source, R.id.rv_classic_course, "field 'rvClassicCourse'", RecyclerView.class);
    target.rvUserCourse = Utils.findRequiredViewAsType(source, R.id.rv_user_course, "field 'rvUserCourse'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The download button is both a field and a click target, so it is found once, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", ImageButton.class);
    btnDownload = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button is bound only for its click and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_classic_course, "method 'onViewClicked'");
    btnMoreClassicCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_user_course, "method 'onViewClicked'");
    btnMoreUserCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_total_course, "method 'onViewClicked'");
    btnTotalCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is set to null.
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassicCourse = null;
    target.rvUserCourse = null;
    target.banner = null;
    target.srl = null;
    target.sv = null;
    target.bg = null;
    target.rlSearch = null;
    target.btnDownload = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    btnDownload.setOnClickListener(null);
    btnDownload = null;
    btnSearch.setOnClickListener(null);
    btnSearch = null;
    btnMoreClassicCourse.setOnClickListener(null);
    btnMoreClassicCourse = null;
    btnMoreUserCourse.setOnClickListener(null);
    btnMoreUserCourse = null;
    btnTotalCourse.setOnClickListener(null);
    btnTotalCourse = null;
  }
}
