/*
 * Fills the thirteen annotated fields of ScheduleAdapter.ViewHolder from a single row view and
 * clears them again in unbind. ButterKnife.bind in the holder's constructor triggers this binding,
 * so every field is set before ScheduleAdapter.convert reads it. The only views searched are those
 * under the row view passed in.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  /**
   * Only a two-argument constructor exists, because a row holder has no window; the caller
   * supplies the row view to search.
   */
  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks its id or the view is not of the stated type, so
    // a renamed id fails when the holder is built.
    target.tvRangeLeft = Utils.findRequiredViewAsType(source, R.id.tv_range_left, "field 'tvRangeLeft'", TextView.class);
    target.tvOfficeLeft = Utils.findRequiredViewAsType(source, R.id.tv_office_left, "field 'tvOfficeLeft'", TextView.class);
    // point0 to point4 and the four vertical connector images are all views that convert shows,
    // hides or recolours for each row.
    target.point0 = Utils.findRequiredViewAsType(source, R.id.point_0, "field 'point0'", ImageView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point_1, "field 'point1'", ImageView.class);
    target.pointVertical0 = Utils.findRequiredViewAsType(source, R.id.point_vertical_0, "field 'pointVertical0'", ImageView.class);
    target.pointVertical1 = Utils.findRequiredViewAsType(source, R.id.point_vertical_1, "field 'pointVertical1'", ImageView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point_2, "field 'point2'", ImageView.class);
    target.pointVertical3 = Utils.findRequiredViewAsType(source, R.id.point_vertical_3, "field 'pointVertical3'", ImageView.class);
    target.pointVertical4 = Utils.findRequiredViewAsType(source, R.id.point_vertical_4, "field 'pointVertical4'", ImageView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point_3, "field 'point3'", ImageView.class);
    target.point4 = Utils.findRequiredViewAsType(source, R.id.point_4, "field 'point4'", ImageView.class);
    target.tvOfficeRight = Utils.findRequiredViewAsType(source, R.id.tv_office_right, "field 'tvOfficeRight'", TextView.class);
    target.tvRangeRight = Utils.findRequiredViewAsType(source, R.id.tv_range_right, "field 'tvRangeRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.tvRangeLeft = null;
    target.tvOfficeLeft = null;
    target.point0 = null;
    target.point1 = null;
    target.pointVertical0 = null;
    target.pointVertical1 = null;
    target.point2 = null;
    target.pointVertical3 = null;
    target.pointVertical4 = null;
    target.point3 = null;
    target.point4 = null;
    target.tvOfficeRight = null;
    target.tvRangeRight = null;
  }
}
