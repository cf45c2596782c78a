/*
 * Connects ChildEvaluationFragment's count text, list, refresh layout and close button to an
 * inflated view. The constructor finds each view by ID, and the field name in each description
 * string is used in the error if the view is missing or has the wrong type. The close button's
 * debounced click goes to onViewClicked. unbind clears the fields and the listener, and a second
 * call throws.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ChildEvaluationFragment_ViewBinding implements Unbinder {
  private ChildEvaluationFragment target;

  private View btnCloseView;

  public ChildEvaluationFragment_ViewBinding(final ChildEvaluationFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    // The debouncing listener ignores a repeated click that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChildEvaluationFragment target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.rv = null;
    target.srl = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
