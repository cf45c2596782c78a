/*
 * Finds the text view and frame of AttendMapActivity under a root view and stores them in the
 * activity's fields. Clicks on the back button go through a debouncing listener to the activity's
 * no-argument onViewClicked. The button has no field on the activity, so only this class keeps it,
 * for unbind. unbind clears everything and may run exactly once.
 */
package com.zentevo.guangxi.student.ui.attend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class AttendMapActivity_ViewBinding implements Unbinder {
    private AttendMapActivity target;

    private View view7f090063;

    @UiThread
    public AttendMapActivity_ViewBinding(AttendMapActivity target) {
        // Searches the whole window, so the activity's layout must already be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendMapActivity_ViewBinding(final AttendMapActivity target, View source) {
        this.target = target;

        View view;
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        // The description names only the method, because the back button is looked up solely to
        // attach its click handler.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no arguments here, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendMapActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.fl = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
    }
}
