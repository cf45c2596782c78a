/*
 * Binds the four row views of a mistake list item into GradeMistakeAdapter.ViewHolder, whose
 * constructor creates this binding through ButterKnife.bind. unbind nulls the fields and throws if
 * it is called twice.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class GradeMistakeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GradeMistakeAdapter.ViewHolder target;

  /**
   * source is the row view given to the holder, so ids are looked up inside one item layout, and a
   * missing one throws.
   */
  public GradeMistakeAdapter$ViewHolder_ViewBinding(GradeMistakeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GradeMistakeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.pb = null;
    target.tvNumber = null;
    target.iv = null;
  }
}
