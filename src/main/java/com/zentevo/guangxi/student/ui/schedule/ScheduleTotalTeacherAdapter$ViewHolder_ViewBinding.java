/*
 * Fills the four view fields of the all-tutors row holder from the row's view and clears them on
 * unbind. It runs from the ButterKnife.bind call in the holder's constructor, once for each holder
 * created. No click listeners are set, so unbind only nulls fields.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;

public class ScheduleTotalTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleTotalTeacherAdapter.ViewHolder target;

  public ScheduleTotalTeacherAdapter$ViewHolder_ViewBinding(ScheduleTotalTeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A row layout without one of these ids, or with the wrong view type, fails here when the
    // holder is created.
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleTotalTeacherAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvOffice = null;
  }
}
