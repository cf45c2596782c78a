/*
 * Connects OSCEDetailActivity's five text views and its back button to its layout by id, and
 * unbind releases them. Every lookup is required, so a layout missing any of these ids fails at
 * bind time rather than later on a null view.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class OSCEDetailActivity_ViewBinding implements Unbinder {
  private OSCEDetailActivity target;

  private View btnBackView;

  public OSCEDetailActivity_ViewBinding(OSCEDetailActivity target) {
    // Uses the decor view as the search root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public OSCEDetailActivity_ViewBinding(final OSCEDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The listener is debounced, so rapid double taps on back call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OSCEDetailActivity target = this.target;
    // A second unbind is refused with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvDescription = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
