/*
 * Connects OSCEActivity's list view and back button to the views in its layout, looking each one
 * up by id. unbind later clears these references so the activity no longer holds them.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class OSCEActivity_ViewBinding implements Unbinder {
  private OSCEActivity target;

  private View btnBackView;

  public OSCEActivity_ViewBinding(OSCEActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OSCEActivity_ViewBinding(final OSCEActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops a click that comes too soon after another, so back is handled
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OSCEActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
