/*
 * Connects SignErrorActivity's three annotated view fields and its close-button handler to views
 * found by id, and undoes all of it in unbind. The one-argument constructor searches the
 * activity's decor view. unbind may run only once, because a second call throws.
 */
package com.zentevo.guangxi.student.ui.scan.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class SignErrorActivity_ViewBinding implements Unbinder {
  private SignErrorActivity target;

  /**
   * Keeps the close button so that unbind can later remove its click listener.
   */
  private View view7f09006c;

  @UiThread
  public SignErrorActivity_ViewBinding(SignErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignErrorActivity_ViewBinding(final SignErrorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // mismatch fails here rather than leaving a null field.
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
    target.tvHintSub = Utils.findRequiredViewAsType(source, R.id.tv_hint_sub, "field 'tvHintSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view7f09006c = view;
    // The debouncing listener forwards to onViewClicked and drops a repeat click that comes before
    // the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignErrorActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHint = null;
    target.tvHint = null;
    target.tvHintSub = null;

    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
  }
}
