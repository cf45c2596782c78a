/*
 * Connects UpdatePwd1Activity's annotated fields to views in its layout and routes clicks on the
 * look and finish buttons to its onViewClicked. The constructor fills the fields and installs the
 * listeners, and unbind reverses both. unbind may run only once, because it clears the target and
 * throws when the target is already null.
 */
package com.zentevo.guangxi.student.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.PwdCheckView;
import com.zentevo.guangxi.student.R;

public class UpdatePwd1Activity_ViewBinding implements Unbinder {
    private UpdatePwd1Activity target;

    /**
     * These views are kept so unbind can remove their click listeners after the activity's own
     * fields are cleared.
     */
    private View btnLookView;
    private View btnFinishView;

    /**
     * The window's decor view is used as the root, so every id is looked up across the whole
     * activity.
     */
    public UpdatePwd1Activity_ViewBinding(UpdatePwd1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwd1Activity_ViewBinding(final UpdatePwd1Activity target, View source) {
        this.target = target;

        View view;
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The view is looked up once and serves as both the field and the click source; a missing
        // id or a wrong type throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
        target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", ImageButton.class);
        btnLookView = view;
        // The listener is debounced, so a second rapid tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.pcv = Utils.findRequiredViewAsType(source, R.id.pcv, "field 'pcv'", PwdCheckView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePwd1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.etPwd = null;
        target.btnLook = null;
        target.pcv = null;
        target.btnFinish = null;

        btnLookView.setOnClickListener(null);
        btnLookView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
