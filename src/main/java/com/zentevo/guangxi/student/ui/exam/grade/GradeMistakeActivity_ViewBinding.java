/*
 * Binds the list view of GradeMistakeActivity and routes the back button to its no-argument
 * onViewClicked; unbind clears both and throws on a second call.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class GradeMistakeActivity_ViewBinding implements Unbinder {
  private GradeMistakeActivity target;

  private View btnBackView;

  public GradeMistakeActivity_ViewBinding(GradeMistakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeMistakeActivity_ViewBinding(final GradeMistakeActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GradeMistakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Detaching the listener drops its reference to the activity before the stored view is
    // released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
