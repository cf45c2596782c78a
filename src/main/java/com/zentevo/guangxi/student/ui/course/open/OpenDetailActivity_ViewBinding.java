/*
 * Binds OpenDetailActivity's views to its fields and wires three buttons to its
 * onViewClicked(View) handler. Each of those buttons is also stored on the activity as a typed
 * field. To do that, each is looked up once as a plain View, cast to ImageButton or Button, kept
 * here for listener removal, and given a debounced click listener. unbind() nulls all fifteen
 * fields and detaches the three listeners, and may be called only once.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Keeps no state beyond the target and the three clickable views.
 */
public class OpenDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value means the binding is already
   * cleared.
   */
  private OpenDetailActivity target;

  /**
   * Kept separately from the activity's button fields, because unbind() nulls those before it
   * detaches the listeners.
   */
  private View btnBackView;
  private View btnShareView;
  private View btnNextView;

  public OpenDetailActivity_ViewBinding(OpenDetailActivity target) {
    // Uses the decor view as the root, so the activity layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OpenDetailActivity_ViewBinding(final OpenDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-ID error points at both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView throws if btn_back is not an ImageButton. The same view object then receives the
    // listener below.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // All three buttons call the same handler with the clicked view, which tells them apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listeners, so unbind() only has to null them.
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
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    // Unlike back and share, btn_next must be a plain Button, not an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenDetailActivity target = this.target;
    // Throws on a second call instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the activity from holding the old view tree after unbinding.
    target.btnBack = null;
    target.btnShare = null;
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
    target.tvExplain = null;
    target.btnNext = null;

    // Removes each debounced listener so none of them keeps calling the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
