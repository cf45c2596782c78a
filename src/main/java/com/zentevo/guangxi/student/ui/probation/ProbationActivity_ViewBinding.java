/*
 * Fetches the rg_tab group into ProbationActivity's field and routes back-button clicks to its
 * no-argument onClick. The one-argument constructor searches the decor view, the other any
 * supplied root. Either throws if rg_tab is missing or not a RadioGroup, or if btn_back is
 * missing.
 */
package com.zentevo.guangxi.student.ui.probation;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds rg_tab and the back button for ProbationActivity, and undoes both in unbind().
 */
public class ProbationActivity_ViewBinding implements Unbinder {
  private ProbationActivity target;

  /**
   * Held so unbind() can remove the listener, since the activity keeps no field for the back
   * button.
   */
  private View btnBackView;

  public ProbationActivity_ViewBinding(ProbationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProbationActivity_ViewBinding(final ProbationActivity target, View source) {
    this.target = target;

    View view;
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProbationActivity target = this.target;
    // A null target means unbind() already ran, so the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;

    // Removing the listener drops its captured activity reference.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
