/*
 * Connects one lab list row's views to the fields of LabAdapter.ViewHolder. The constructor looks
 * up each view by id under the row's root and stores it on the holder, and unbind clears the
 * fields again.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;

public class LabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabAdapter.ViewHolder target;

  public LabAdapter$ViewHolder_ViewBinding(LabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvClassroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tvClassroom'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LabAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvClassroom = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
