/*
 * Fills the four view fields of AutoClassicAdapter.ViewHolder by resource id from a row view, and
 * clears them on unbind. Each lookup is required and checked for type. A missing id or a view of
 * another class therefore fails at bind time, and the message names the field in quotes.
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

public class AutoClassicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoClassicAdapter.ViewHolder target;

  @UiThread
  public AutoClassicAdapter$ViewHolder_ViewBinding(AutoClassicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoClassicAdapter.ViewHolder target = this.target;
    // unbind works once: after the first call target is null, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.rl = null;
    target.iv = null;
    target.tvCourseName = null;
    target.tvSchoolName = null;
  }
}
