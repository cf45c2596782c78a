/*
 * Binds the `vp` pager and `btn` button of a `LoadingActivity` and routes button clicks to
 * `onViewClicked`. `unbind` nulls both fields and detaches the click listener, and may run only
 * once.
 */
package com.zentevo.guangxi.student.ui.loading;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    /**
     * Holds the button separately so `unbind` can still detach its listener after `target.btn` has
     * been nulled.
     */
    private View view7f09005d;

    public LoadingActivity_ViewBinding(LoadingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        view7f09005d = view;
        // Butter Knife's `DebouncingOnClickListener` ignores a click that arrives right after
        // another, so a double tap does not run `onViewClicked` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.btn = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
