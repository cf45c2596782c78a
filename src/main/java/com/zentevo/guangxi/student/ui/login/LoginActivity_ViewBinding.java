/*
 * Connects LoginActivity to its layout. Thirteen views become fields on the activity, and eight
 * buttons forward clicks to its single onViewClicked, which must branch on the clicked view's id.
 * Six of those buttons are both a field and a click target; btn_agreement and btn_policy are click
 * targets only. Binding throws as soon as a required id is missing or has the wrong view type.
 * unbind() reverses all of it and may be called once.
 */
package com.zentevo.guangxi.student.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

/**
 * Binds LoginActivity's views and routes its clicks to onViewClicked. unbind() reverses both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; the check there uses this to reject a second call.
     */
    private LoginActivity target;

    /**
     * Views that hold a listener, kept here because unbind() clears the activity's fields and two
     * of these buttons have no activity field at all.
     */
    private View btnRegisterView;
    private View btnQuickLoginView;
    private View btnLoginView;
    private View btnForgetView;
    private View btnDeleteView;
    private View btnLookView;
    private View btnAgreementView;
    private View btnPolicyView;

    /**
     * Searches the decor view, so the activity's layout has to be set before this runs.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        // The view found once is cast for the field and also gets the listener; if it is not a
        // Button, castView throws and names btnRegister.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quick_login, "field 'btnQuickLogin' and method 'onViewClicked'");
        target.btnQuickLogin = Utils.castView(view, R.id.btn_quick_login, "field 'btnQuickLogin'", Button.class);
        btnQuickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forget, "field 'btnForget' and method 'onViewClicked'");
        target.btnForget = Utils.castView(view, R.id.btn_forget, "field 'btnForget'", Button.class);
        btnForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_delete and btn_look are cast to ImageButton, unlike the four Button fields above, so
        // the layout must declare them with that type.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
        target.btnLook = Utils.castView(view, R.id.btn_look, "field 'btnLook'", ImageButton.class);
        btnLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five views are plain fields and get no click handling here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // btn_agreement and btn_policy are looked up only for their clicks; only btnAgreementView
        // and btnPolicyView hold them afterwards.
        view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onViewClicked'");
        btnAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_policy, "method 'onViewClicked'");
        btnPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means this binding was already released, so the call fails before touching
        // the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared, so an activity instance kept after
        // unbind() no longer holds the views.
        target.llPhone = null;
        target.llPwd = null;
        target.btnRegister = null;
        target.btnQuickLogin = null;
        target.btnLogin = null;
        target.btnForget = null;
        target.btnDelete = null;
        target.btnLook = null;
        target.tvTitle = null;
        target.ivPhone = null;
        target.ivPwd = null;
        target.etAccount = null;
        target.etPwd = null;

        // All eight listeners are removed; each anonymous listener captures target, so leaving one
        // in place would keep the activity reachable from its view.
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        btnQuickLoginView.setOnClickListener(null);
        btnQuickLoginView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnForgetView.setOnClickListener(null);
        btnForgetView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        btnLookView.setOnClickListener(null);
        btnLookView = null;
        btnAgreementView.setOnClickListener(null);
        btnAgreementView = null;
        btnPolicyView.setOnClickListener(null);
        btnPolicyView = null;
    }
}
