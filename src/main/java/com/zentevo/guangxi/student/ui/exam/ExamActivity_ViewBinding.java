/*
 * Looks up ExamActivity's tab RadioGroup in the given root and routes the back button, through a
 * debounced listener, to the no-argument onClick. unbind() clears the field and the listener, and
 * throws if called again.
 */
package com.zentevo.guangxi.student.ui.exam;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds rg_tab and the back button for ExamActivity, and undoes both in unbind().
 */
public class ExamActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a repeated call is detected.
   */
  private ExamActivity target;

  /**
   * The back button has no field on the activity, so it is kept here for unbind().
   */
  private View btnBackView;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // The decor view serves as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if rg_tab is missing or is not a RadioGroup.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    // The description text names the handler method that a missing btn_back would break.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // Throws on a second call instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;

    // Removing the listener drops its reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
