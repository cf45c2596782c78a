/*
 * Connects ForgetPwd1Activity to its layout. The constructor looks up each view by id under the
 * source view, writes it into the activity's fields, and routes clicks on the look, finish and
 * back buttons to onViewClicked through debounced listeners. The clicked views are kept so that
 * unbind can detach their listeners; unbind also nulls the activity's fields and may run only
 * once.
 */
package com.zentevo.guangxi.student.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.PwdCheckView;
import com.zentevo.guangxi.student.R;

public class ForgetPwd1Activity_ViewBinding implements Unbinder {
    private ForgetPwd1Activity target;

    private View btnLookView;
    private View btnFinishView;
    private View btnBackView;

    public ForgetPwd1Activity_ViewBinding(ForgetPwd1Activity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwd1Activity_ViewBinding(final ForgetPwd1Activity target, View source) {
        this.target = target;

        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        View view;
        // The description string only names the field or method in the error raised when the
        // required id is not found.
        view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
        target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", ImageButton.class);
        btnLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pcv = Utils.findRequiredViewAsType(source, R.id.pcv, "field 'pcv'", PwdCheckView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has no field, only the click route, so just its view is kept for unbind.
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
        ForgetPwd1Activity target = this.target;
        // Because target is cleared first, a second unbind throws instead of running on references
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.btnLook = null;
        target.pcv = null;
        target.btnFinish = null;

        btnLookView.setOnClickListener(null);
        btnLookView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
