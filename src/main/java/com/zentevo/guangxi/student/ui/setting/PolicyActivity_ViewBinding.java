/*
 * Finds PolicyActivity's title and content text views and its back button under a root view, and
 * stores them in the activity's fields. Back-button clicks go to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind() clears those fields and the listener, and throws if it runs a second time.
 */
package com.zentevo.guangxi.student.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds PolicyActivity's views and routes the back click to onViewClicked. unbind() reverses both.
 */
public class PolicyActivity_ViewBinding implements Unbinder {
    private PolicyActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View btnBackView;

    public PolicyActivity_ViewBinding(PolicyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PolicyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
