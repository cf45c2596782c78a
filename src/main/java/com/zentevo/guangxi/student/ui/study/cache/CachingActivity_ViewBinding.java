/*
 * Connects a CachingActivity to its views and click handling, and later disconnects them. The
 * constructor stores the root layout and three buttons in the activity's fields. It routes clicks
 * on those three buttons and on btn_back to onViewClicked through debouncing listeners. Each
 * clickable view is kept in this object so that unbind can remove its listener.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class CachingActivity_ViewBinding implements Unbinder {
  private CachingActivity target;

  private View pauseView;

  private View startView;

  private View manageView;

  private View backView;

  public CachingActivity_ViewBinding(CachingActivity target) {
    // With no root given, views are looked up from the window's decor view, so this needs the
    // activity's content already set.
    this(target, target.getWindow().getDecorView());
  }

  public CachingActivity_ViewBinding(final CachingActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onViewClicked'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", Button.class);
    pauseView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the previous one has
    // finished, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onViewClicked'");
    target.btnManage = Utils.castView(view, R.id.btn_manage, "field 'btnManage'", Button.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_back has no field in the activity; it is looked up only for its click, and backView
    // exists only so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CachingActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.btnPause = null;
    target.btnStart = null;
    target.btnManage = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    pauseView.setOnClickListener(null);
    pauseView = null;
    startView.setOnClickListener(null);
    startView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
