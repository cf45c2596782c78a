/*
 * Fills the five view fields of AutosAdapter.ViewHolder by resource id from a row view, and clears
 * them on unbind. Each lookup is required and checked for type. A missing id or a mismatched view
 * class therefore fails at bind time with the quoted field name in the message. unbind can run
 * only once per binding.
 */
package com.zentevo.guangxi.student.ui.study.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;

public class AutosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutosAdapter.ViewHolder target;

  @UiThread
  public AutosAdapter$ViewHolder_ViewBinding(AutosAdapter.ViewHolder target, View source) {
    // The target is stored so that unbind can later null the same holder's fields.
    this.target = target;

    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AutosAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tvCourseName = null;
    target.tvSchoolName = null;
    target.tvViewNum = null;
    // Once all five fields are null, the holder no longer refers to the row's views.
    target.rl = null;
  }
}
