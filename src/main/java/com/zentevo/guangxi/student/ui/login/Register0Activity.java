package com.zentevo.guangxi.student.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.SMSModel;
import com.zentevo.guangxi.student.model.child.UserModel;

/**
 * 说明:注册账号，填写手机号、短信验证码和密码，注册成功后回到登录
 */
public class Register0Activity extends HWActivity {

    /**
     * 注册短信的类型
     */
    public static final int SMS_TYPE = 2;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    private UserModel userModel;
    private SMSModel smsModel;
    private CountDownTimer countDownTimer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, Register0Activity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register_0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        smsModel = ViewModelProviders.of(this).get(SMSModel.class);
        smsModel.getSendSMSResponse().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                dismissProgress();
                startCountDownTimer();
            }

            @Override
            public void onError(HttpResp resp) {
                dismissProgress();
                super.onError(resp);
                endCountDownTimer();
            }
        });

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

    /**
     * 60秒倒计时，期间不能再次获取验证码
     */
    private void startCountDownTimer() {
        btnCode.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    endCountDownTimer();
                }
            };
        }
        countDownTimer.start();
    }

    private void endCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnCode.setEnabled(true);
        btnCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 检查手机号，不正确时提示并返回false
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return false;
        }
        if (etPhone.getText().length() != 11) {
            showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_code:
                if (!checkPhone()) {
                    break;
                }
                showProgress();
                btnCode.setEnabled(false);
                smsModel.sendSMS(etPhone.getText().toString(), SMS_TYPE);
                break;
            case R.id.btn_next:
                if (!checkPhone()) {
                    break;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    showToast("请输入验证码");
                    break;
                }
                if (TextUtils.isEmpty(etPwd.getText())) {
                    showToast("请输入密码");
                    break;
                }
                if (etPwd.getText().length() < 6) {
                    showToast("密码不能少于6位");
                    break;
                }
                hideSoftKeyboard(etPwd);
                showProgress();
                userModel.doRegisterResponse(etPhone.getText().toString(), etPwd.getText().toString(),
                        etCode.getText().toString());
                break;
        }
    }
}
