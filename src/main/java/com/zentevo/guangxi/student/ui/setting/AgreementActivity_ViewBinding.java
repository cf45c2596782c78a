/*
 * Stores the tv_title and tv_content views found in the decor view or a supplied root on
 * AgreementActivity. It also passes back-button clicks, with the clicked view, to onViewClicked.
 * unbind() may run once: it clears both fields, removes the listener and leaves target null, so a
 * second call throws.
 */
package com.zentevo.guangxi.student.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds AgreementActivity's views and routes the back click to onViewClicked. unbind() reverses both.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    /**
     * Kept here for unbind(), since the activity has no field for the back button.
     */
    private View btnBackView;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        // The debouncing listener ignores a repeat click until the main thread resets it, so a
        // quick double tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
