/*
 * Wires LabDetailActivity's views and clicks. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the content view is set. The two-argument form looks up
 * one image view, twelve text views and three buttons by id and stores them on the activity. Each
 * button gets a listener that forwards to onViewClicked, and its view is also kept here so that
 * unbind can remove the listener after clearing every field.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class LabDetailActivity_ViewBinding implements Unbinder {
  private LabDetailActivity target;

  /**
   * Button views kept only so that unbind can detach their listeners; they are the same objects
   * stored in btnNext, btnBack and btnShare.
   */
  private View btnNextView;
  private View btnBackView;
  private View btnShareView;

  public LabDetailActivity_ViewBinding(LabDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabDetailActivity_ViewBinding(final LabDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvResidueCount = Utils.findRequiredViewAsType(source, R.id.tv_residue_count, "field 'tvResidueCount'", TextView.class);
    target.tvMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tvMaxCount'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvOpenTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_open_time_hint, "field 'tvOpenTimeHint'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    // Looking up first and casting second lets the same view serve both as the field and as the
    // listener host. A wrong type fails with the field named in the message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores extra clicks in quick succession, so a double tap does not
    // call onViewClicked twice and cannot send two bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LabDetailActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvResidueCount = null;
    target.tvMaxCount = null;
    target.tvEndTime = null;
    target.tvOpenTimeHint = null;
    target.tvOpenTime = null;
    target.tvTeacher = null;
    target.tvAddress = null;
    target.tvSubject = null;
    target.tvSkill = null;
    target.tvEquipment = null;
    target.tvExplain = null;
    target.btnNext = null;
    target.btnBack = null;
    target.btnShare = null;

    // Listeners are removed as well as fields cleared, so a late click cannot call into an
    // activity whose views are gone.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
