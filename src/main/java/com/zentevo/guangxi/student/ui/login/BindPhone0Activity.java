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

import cn.jpush.android.api.JPushInterface;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Login;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.SMSModel;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.setting.UpdatePwd1Activity;
import com.zentevo.guangxi.student.util.HWDataStorage;

/**
 * 说明:账号密码登录后未绑定手机号时，绑定手机号，绑定成功后按登录结果进入首页或修改密码
 */
public class BindPhone0Activity extends HWActivity {

    /**
     * 绑定手机短信的类型
     */
    public static final int SMS_TYPE = 4;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;

    private UserModel userModel;
    private SMSModel smsModel;
    private CountDownTimer countDownTimer;

    /**
     * password 登录时输入的密码，需要修改密码时作为旧密码
     */
    public static void startActivity(Context context, String password) {
        context.startActivity(new Intent(context, BindPhone0Activity.class)
                .putExtra("password", password));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_phone_0;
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

        // 绑定结果在loginResp，要在bindMobile之前获取
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.getLoginResp().observe(this, new HWHttpObserver<HttpResp<Login>>(this) {
            @Override
            public void onSuccess(HttpResp<Login> resp) {
                Login login = resp.getData();
                // 与登录页保存的内容相同
                RetrofitManager.getInstance().updateToken(login.getToken());
                HWDataStorage.getInstance().saveToken(login.getToken())
                        .saveUserInfo(login.getAccount())
                        .saveInstitutionName(login.getInstitutionName());
                dismissProgress();
                if (login.isModifyPassword()) {
                    UpdatePwd1Activity.startActivity(activity, getIntent().getStringExtra("password"));
                    finish();
                } else {
                    HWDataStorage.getInstance().saveRefreshToken(login.getRefreshToken());
                    MainActivity.startActivity(activity);
                    // 登录页还在下面，一起关闭
                    finishAffinity();
                }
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
                hideSoftKeyboard(etCode);
                showProgress();
                userModel.bindMobile(etPhone.getText().toString(), etCode.getText().toString(),
                        JPushInterface.getRegistrationID(this));
                break;
        }
    }
}
