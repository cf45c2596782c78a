/*
 * Attaches a PolicyDialog to its layout: tvContent is looked up in source and both buttons send
 * clicks to onViewClicked. unbind reverses that once, and a second call throws
 * IllegalStateException.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

import java.lang.IllegalStateException;
import java.lang.Override;

public class PolicyDialog_ViewBinding implements Unbinder {
    private PolicyDialog target;

    /**
     * Holds the cancel button so unbind can remove its listener; view7f0900a2 does the same for
     * confirm.
     */
    private View view7f0900a1;

    private View view7f0900a2;

    @UiThread
    public PolicyDialog_ViewBinding(final PolicyDialog target, View source) {
        this.target = target;

        View view;
        // Throws if tv_content is missing or is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f0900a1 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so one tap cannot fire the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the dialog's field can still be
        // reset.
        PolicyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
