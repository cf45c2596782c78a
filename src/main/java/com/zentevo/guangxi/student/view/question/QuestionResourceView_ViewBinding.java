/*
 * Links QuestionResourceView's video, audio and image views to the views with matching ids, and
 * reads its two margins from dimension resources. unbind clears the view references once and
 * leaves the margins. The margins must be set here before the view's constructor computes the
 * image cell size from them.
 */
package com.zentevo.guangxi.student.view.question;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class QuestionResourceView_ViewBinding implements Unbinder {
  private QuestionResourceView target;

  public QuestionResourceView_ViewBinding(QuestionResourceView target) {
    this(target, target);
  }

  public QuestionResourceView_ViewBinding(QuestionResourceView target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the id is missing or has another view
    // type, so a layout without one of these panels fails at bind time.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'", ImageButton.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.btnRadio = Utils.findRequiredViewAsType(source, R.id.btn_radio, "field 'btnRadio'", ImageButton.class);
    target.pbRadio = Utils.findRequiredViewAsType(source, R.id.pb_radio, "field 'pbRadio'", ProgressBar.class);
    target.flRadio = Utils.findRequiredViewAsType(source, R.id.fl_radio, "field 'flRadio'", FrameLayout.class);
    target.glImg = Utils.findRequiredViewAsType(source, R.id.gl_img, "field 'glImg'", GridLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // parentMargin comes from def_margin and childMargin from half_margin, both rounded to whole
    // pixels.
    target.parentMargin = res.getDimensionPixelSize(R.dimen.def_margin);
    target.childMargin = res.getDimensionPixelSize(R.dimen.half_margin);
  }

  @Override
  public void unbind() {
    QuestionResourceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.btnVideo = null;
    target.flVideo = null;
    target.btnRadio = null;
    target.pbRadio = null;
    target.flRadio = null;
    target.glImg = null;
  }
}
