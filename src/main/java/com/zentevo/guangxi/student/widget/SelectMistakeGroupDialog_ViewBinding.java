/*
 * Connects a SelectMistakeGroupDialog to its layout: rv and etName are filled from source, and the
 * add and cancel buttons both call onViewClicked, which switches on the view id. unbind clears the
 * two fields and both listeners, and may run only once.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds the group list, the name field and the add/cancel buttons of SelectMistakeGroupDialog.
 */
public class SelectMistakeGroupDialog_ViewBinding implements Unbinder {
  private SelectMistakeGroupDialog target;

  private View btnAddView;
  private View btnCancelView;

  @UiThread
  public SelectMistakeGroupDialog_ViewBinding(final SelectMistakeGroupDialog target, View source) {
    this.target = target;

    View view;
    // Throws if rv is missing or is not a RecyclerView; onCreate relies on it when setting the
    // layout manager.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap on add does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A local copy lets the fields be nulled after this.target is cleared.
    SelectMistakeGroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.etName = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
