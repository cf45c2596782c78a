/*
 * Fills the seven view fields of an OpenAdapter row holder from the row's root view and nulls them
 * again in unbind. Each lookup throws with its quoted description if the id is missing under the
 * root or the view is not of the stated class.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;

public class OpenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpenAdapter.ViewHolder target;

  @UiThread
  public OpenAdapter$ViewHolder_ViewBinding(OpenAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.tvClassroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tvClassroom'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenAdapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind on the same instance throw here; no listeners
    // were attached, so clearing the fields is all that is undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvClassroom = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.llLabel = null;
    target.tvSubject = null;
    target.tvDate = null;
  }
}
