/*
 * Connects ProbationChildFragment's rv and srl fields to views found under the given source view,
 * and clears them again on unbind.
 */
package com.zentevo.guangxi.student.ui.probation.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ProbationChildFragment_ViewBinding implements Unbinder {
  private ProbationChildFragment target;

  public ProbationChildFragment_ViewBinding(ProbationChildFragment target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a wrong view type fails here instead of leaving
    // a null field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProbationChildFragment target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
