/*
 * Fills a CacheAdapter row holder's five view fields from a row view, throwing if any id is
 * missing or has the wrong type. unbind() nulls them again and throws if it is called a second
 * time.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;

/**
 * Binds the five row views of item_auto_cache by id.
 */
public class CacheAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CacheAdapter.ViewHolder target;

  public CacheAdapter$ViewHolder_ViewBinding(CacheAdapter.ViewHolder target, View source) {
    this.target = target;

    // After each bind, CacheAdapter adds this sml and cb to its shared static lists.
    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SwipeMenuLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CacheAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sml = null;
    target.cb = null;
    target.iv = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
