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

/**
 * 说明:忘记密码第0步，验证手机号和短信验证码，通过后进入第1步设置新密码
 */
public class ForgetPwd0Activity extends HWActivity {

    /**
     * 忘记密码短信的类型
     */
    public static final int SMS_TYPE = 3;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;

    private SMSModel smsModel;
    private CountDownTimer countDownTimer;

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
                mobile = etPhone.getText().toString();
                code = etCode.getText().toString();
                hideSoftKeyboard(etCode);
                showProgress();
                smsModel.checkSMS(mobile, code, SMS_TYPE);
                break;
        }
    }
}
