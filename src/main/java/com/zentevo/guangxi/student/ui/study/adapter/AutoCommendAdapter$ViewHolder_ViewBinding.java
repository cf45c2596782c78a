/*
 * Fills the five view fields of AutoCommendAdapter.ViewHolder by resource id from a row view, and
 * clears them on unbind. Lookups are required and checked for type, so a layout without one of
 * these ids, or with a view of another class, fails at bind time with the field named in the
 * message. The lookup order has no effect, since each field is set on its own.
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

public class AutoCommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoCommendAdapter.ViewHolder target;

  @UiThread
  public AutoCommendAdapter$ViewHolder_ViewBinding(AutoCommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AutoCommendAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used even though the holder is still
    // reached through the local variable.
    this.target = null;

    target.iv = null;
    target.tvCourseName = null;
    target.tvSchoolName = null;
    target.tvViewNum = null;
    // After this, the holder no longer refers to any view in the row.
    target.rl = null;
  }
}
