/*
 * Connects CacheActivity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id and casts it into the activity field. For the five clickable ids it
 * attaches a debouncing listener that forwards to onViewClicked and keeps the view in a private
 * field. unbind nulls the activity's view fields, removes those five listeners and drops its
 * references; a second call throws IllegalStateException.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;

public class CacheActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated call is detected.
   */
  private CacheActivity target;

  /**
   * These five fields keep the clicked views in assignment order: btn_manage, btn_delete,
   * btn_select, btn_back, then rl_caching. unbind uses them to remove each listener.
   */
  private View view7f090089;

  private View view7f090073;

  private View view7f0900ab;

  private View view7f090063;

  private View view7f090226;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong type, and the description
   * string names the field in that error.
   */
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.smlCaching = Utils.findRequiredViewAsType(source, R.id.sml_caching, "field 'smlCaching'", SwipeMenuLayout.class);
    target.cbCaching = Utils.findRequiredViewAsType(source, R.id.cb_caching, "field 'cbCaching'", CheckBox.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // btn_manage, btn_delete and btn_select both fill a field and get a listener, so each is found
    // once and then cast. btn_back and rl_caching only get a listener.
    view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btnManage' and method 'onViewClicked'");
    target.btnManage = Utils.castView(view, R.id.btn_manage, "field 'btnManage'", Button.class);
    view7f090089 = view;
    // DebouncingOnClickListener ignores a repeated click until the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    target.tvCached = Utils.findRequiredViewAsType(source, R.id.tv_cached, "field 'tvCached'", TextView.class);
    target.rlCached = Utils.findRequiredViewAsType(source, R.id.rl_cached, "field 'rlCached'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_caching, "method 'onViewClicked'");
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNull = null;
    target.smlCaching = null;
    target.cbCaching = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvSpeed = null;
    target.pb = null;
    target.rv = null;
    target.btnManage = null;
    target.btnDelete = null;
    target.llManage = null;
    target.tvCached = null;
    target.rlCached = null;
    target.btnSelect = null;

    // Clearing the listeners leaves the views with no reference back to the activity.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
