/*
 * Binds SignSuccessActivity's single text field to the view with id tv and clears it again in
 * unbind; there is no click handler to wire. The one-argument constructor looks inside the
 * activity's decor view.
 */
package com.zentevo.guangxi.student.ui.scan.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class SignSuccessActivity_ViewBinding implements Unbinder {
  private SignSuccessActivity target;

  @UiThread
  public SignSuccessActivity_ViewBinding(SignSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSuccessActivity_ViewBinding(SignSuccessActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSuccessActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the field a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
