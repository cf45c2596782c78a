/*
 * Wires an InputDialog to its inflated layout. The title and text fields are filled in from
 * source. Both buttons send their clicks to onViewClicked, which tells them apart by id. unbind
 * clears those fields and listeners, and throws if called a second time.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;

    private View btnCancelView;

    private View btnConfirmView;

    public InputDialog_ViewBinding(final InputDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, so one tap cannot confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the dialog's fields can still be cleared after this.target is nulled.
        InputDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etContent = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
