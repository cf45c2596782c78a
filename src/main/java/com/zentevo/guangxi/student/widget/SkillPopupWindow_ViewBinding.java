/*
 * Connects a SkillPopupWindow to its layout: rv is filled from source, and the reset and confirm
 * buttons both call onViewClicked, which tells them apart by id. unbind clears rv and both
 * listeners, and throws if called again.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class SkillPopupWindow_ViewBinding implements Unbinder {
    private SkillPopupWindow target;

    private View btnResetView;

    private View btnConfirmView;

    public SkillPopupWindow_ViewBinding(final SkillPopupWindow target, View source) {
        this.target = target;

        View view;
        // Throws if rv is absent or is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        btnResetView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so one tap cannot send the result twice.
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
        // A local copy keeps the popup reachable for clearing rv once this.target is null.
        SkillPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
