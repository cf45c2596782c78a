/*
 * Verifies a phone number and SMS code before a password reset. onNext saves both inputs, hides
 * the keyboard, shows progress and asks smsModel to check them with this screen's SMS type. The
 * observer registered in onCreate then does one of two things. On success it opens
 * ForgetPwd1Activity with the saved pair and finishes. On failure it hides progress and hands the
 * error to the base observer.
 */
package com.zentevo.guangxi.student.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.http.HWHttpObserver;

/**
 * 说明:忘记密码第0步，验证手机号和短信验证码，通过后进入第1步设置新密码
 */
public class ForgetPwd0Activity extends SmsCodeActivity {

    /**
     * 忘记密码短信的类型
     */
    public static final int SMS_TYPE = 3;

    /**
     * 校验中的手机号和验证码，校验通过后交给第1步
     */
    private String mobile, code;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPwd0Activity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd_0;
    }

    @Override
    protected int getSmsType() {
        return SMS_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after super.onCreate because the base class creates smsModel there; observing
        // earlier would dereference null.
        smsModel.getCheckSMSResponse().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                dismissProgress();
                ForgetPwd1Activity.startActivity(activity, mobile, code);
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
        // The inputs are kept in fields because the success callback runs later and passes these
        // exact values on, not what the fields hold by then.
        mobile = etPhone.getText().toString();
        code = etCode.getText().toString();
        hideSoftKeyboard(etCode);
        showProgress();
        smsModel.checkSMS(mobile, code, SMS_TYPE);
    }
}
