/*
 * Connects OSCEScoreActivity's item list, exam name, total score and back button to its layout by
 * id. unbind clears these references so the activity no longer holds them.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class OSCEScoreActivity_ViewBinding implements Unbinder {
  private OSCEScoreActivity target;

  private View btnBackView;

  public OSCEScoreActivity_ViewBinding(OSCEScoreActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OSCEScoreActivity_ViewBinding(final OSCEScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, and the error
    // message names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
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
    OSCEScoreActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvName = null;
    target.tvScore = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
