/*
 * Connects the upgrade dialog's cancel and upgrade buttons, found in the given root view, to its
 * single onViewClicked handler through debouncing click listeners. Each button is kept so that
 * unbind can detach its listener later. The handler tells the two buttons apart by view id. Each
 * binding may be unbound only once.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class UpgradeAppDialog_ViewBinding implements Unbinder {
    private UpgradeAppDialog target;

    /**
     * Held only so that unbind can remove this button's listener.
     */
    private View btnCancelView;

    private View btnUpgradeView;

    public UpgradeAppDialog_ViewBinding(final UpgradeAppDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onViewClicked'");
        btnUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a repeated unbind throws before it touches the nulled
        // button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops a later tap from reaching the handler of a dialog that is
        // already unbound.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnUpgradeView.setOnClickListener(null);
        btnUpgradeView = null;
    }
}
