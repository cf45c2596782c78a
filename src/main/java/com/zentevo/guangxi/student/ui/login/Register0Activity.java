/*
 * Registers an account from a phone number, SMS code and password. The shared SMS screen checks
 * the phone and code before calling onNext. Here onNext also requires a password of at least six
 * characters, then sends all three through UserModel.doRegister. The result arrives on the model's
 * default response, observed in onCreate. Success shows a toast and closes the screen; failure
 * hides progress and leaves the error to the base observer.
 */
package com.zentevo.guangxi.student.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;

/**
 * 说明:注册账号，填写手机号、短信验证码和密码，注册成功后回到登录
 */
public class Register0Activity extends SmsCodeActivity {

    /**
     * 注册短信的类型
     */
    public static final int SMS_TYPE = 2;

    /**
     * Set by Register0Activity_ViewBinding together with the phone and code views inherited from
     * the base class.
     */
    @BindView(R.id.et_pwd)
    EditText etPwd;

    private UserModel userModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, Register0Activity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register_0;
    }

    @Override
    protected int getSmsType() {
        return SMS_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册结果在defaultResp
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                dismissProgress();
                showToast("注册成功");
                finish();
            }

            @Override
            public void onError(HttpResp resp) {
                dismissProgress();
                super.onError(resp);
            }
        });
    }

    @Override
    protected void onNext() {
        // Emptiness is checked first so a blank field gets its own message. For example, "abc12"
        // has length 5 and is refused by the length rule, while "abc123" passes.
        if (TextUtils.isEmpty(etPwd.getText())) {
            showToast("请输入密码");
            return;
        }
        if (etPwd.getText().length() < 6) {
            showToast("密码不能少于6位");
            return;
        }
        hideSoftKeyboard(etPwd);
        showProgress();
        // The argument order is phone, password, code, unlike the order of the fields on screen.
        userModel.doRegister(etPhone.getText().toString(), etPwd.getText().toString(),
                etCode.getText().toString());
    }
}
