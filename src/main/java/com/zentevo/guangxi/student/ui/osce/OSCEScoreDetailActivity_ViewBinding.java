/*
 * Connects OSCEScoreDetailActivity's grade list, item name, score and back button to its layout by
 * id. unbind later drops those references along with the back button's listener.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class OSCEScoreDetailActivity_ViewBinding implements Unbinder {
  private OSCEScoreDetailActivity target;

  private View btnBackView;

  public OSCEScoreDetailActivity_ViewBinding(OSCEScoreDetailActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OSCEScoreDetailActivity_ViewBinding(final OSCEScoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a wrong view type throws at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debounced, so a quick second tap on back does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OSCEScoreDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvName = null;
    target.tvScore = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
