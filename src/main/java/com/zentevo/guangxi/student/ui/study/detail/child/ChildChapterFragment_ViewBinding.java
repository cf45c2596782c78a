/*
 * Binds ChildChapterFragment's count label and list to its fields and sends btn_close clicks to
 * its onViewClicked through a debouncing listener. unbind clears the fields and the listener and
 * can run only once.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ChildChapterFragment_ViewBinding implements Unbinder {
  private ChildChapterFragment target;

  private View btnCloseView;

  public ChildChapterFragment_ViewBinding(final ChildChapterFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    // Kept only for unbind, since the fragment holds no field for the close button.
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChildChapterFragment target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.rv = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
