/*
 * Binds BindErrorActivity's image and two text fields from the view tree and routes its back and
 * close buttons to onViewClicked. unbind nulls all three fields and detaches both listeners.
 */
package com.zentevo.guangxi.student.ui.scan.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class BindErrorActivity_ViewBinding implements Unbinder {
  private BindErrorActivity target;

  private View btnBack;

  private View btnClose;

  /**
   * The one-argument form searches from the activity's decor view.
   */
  public BindErrorActivity_ViewBinding(BindErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindErrorActivity_ViewBinding(final BindErrorActivity target, View source) {
    this.target = target;

    View view;
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    // tvHint is looked up by the tv_content id, so the layout must keep that id for this field.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
    target.tvHintSub = Utils.findRequiredViewAsType(source, R.id.tv_hint_sub, "field 'tvHintSub'", TextView.class);
    // This lookup is required: a missing btn_back throws, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close forwards to the same onViewClicked as back, which finishes regardless of which view
    // was pressed.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindErrorActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are cleared first, then both listeners are removed and the button
    // references dropped.
    target.ivHint = null;
    target.tvHint = null;
    target.tvHintSub = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
