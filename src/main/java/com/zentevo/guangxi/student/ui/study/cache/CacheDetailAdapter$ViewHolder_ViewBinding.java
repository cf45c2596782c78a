/*
 * Connects a CacheDetailAdapter.ViewHolder to its row view and later disconnects it. The
 * constructor looks up five views by id through ButterKnife's Utils and stores them in the
 * holder's fields. Utils checks both that each view exists and that it has the expected type.
 * unbind sets the same five fields back to null.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;

public class CacheDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CacheDetailAdapter.ViewHolder target;

  public CacheDetailAdapter$ViewHolder_ViewBinding(CacheDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SwipeMenuLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    CacheDetailAdapter.ViewHolder target = this.target;
    // target is set to null below, so a second unbind finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sml = null;
    target.cb = null;
    target.tvType = null;
    target.tvName = null;
    target.tvSize = null;
  }
}
