/*
 * Connects BindPhone0Activity to its layout. The et_phone, et_code and btn_code views become
 * fields on the activity. The btn_code, btn_back and btn_next buttons all call the one
 * onViewClicked, which has to tell them apart by the clicked view. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any root it is given.
 * unbind() may run only once, because a second call finds target already null and throws.
 */
package com.zentevo.guangxi.student.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds BindPhone0Activity's views and routes its clicks to onViewClicked. unbind() reverses both.
 */
public class BindPhone0Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind() sets it to null, and that null is how a repeated unbind() is
     * detected.
     */
    private BindPhone0Activity target;

    /**
     * These hold their own references to the listening views so unbind() can detach them later;
     * btn_back and btn_next have no field on the activity through which to reach them.
     */
    private View btnCodeView;
    private View btnBackView;
    private View btnNextView;

    /**
     * Uses the whole window as the search root, so the activity's content view must be set first,
     * or the required lookups throw.
     */
    public BindPhone0Activity_ViewBinding(BindPhone0Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhone0Activity_ViewBinding(final BindPhone0Activity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both uses of btn_code: the view is cast for the activity field, and
        // the same view gets the listener. If the id is absent, findRequiredView throws with the
        // field and method named in its message.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeView = view;
        // DebouncingOnClickListener ignores clicks that follow the first before the main thread
        // runs its re-enable step, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhone0Activity target = this.target;
        // If target is already null, unbind() stops here instead of calling into views that were
        // cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;

        // Removing each listener drops the anonymous class's captured reference to the activity,
        // so a view that outlives the screen does not keep it reachable.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
