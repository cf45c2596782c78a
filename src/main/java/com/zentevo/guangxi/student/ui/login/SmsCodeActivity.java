/*
 * Shared base for screens that ask for a phone number and SMS code. Clicking the code button
 * validates the phone, disables the button and asks smsModel to send an SMS of the subclass's
 * type. The send-response observer then starts a 60-second countdown on success or resets the
 * button on error. Clicking next checks the phone and that a code was typed, then hands off to the
 * subclass's onNext. Subclasses must call super.onCreate before using smsModel, since it is
 * created there.
 */
package com.zentevo.guangxi.student.ui.login;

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
 * 说明:填写手机号和短信验证码的页面共用部分，检查手机号、获取验证码并倒计时，填好后交给子类做下一步
 * (子类的X_ViewBinding给这里的控件赋值)
 */
public abstract class SmsCodeActivity extends HWActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;

    /**
     * Created in onCreate and left package-visible so subclasses can observe other responses and
     * make their own calls on it.
     */
    SMSModel smsModel;
    /**
     * Non-null only while a countdown exists; endCountDownTimer and onDestroy both cancel it and
     * set it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * 短信的类型
     */
    protected abstract int getSmsType();

    /**
     * 手机号和验证码已填写，做下一步
     */
    protected abstract void onNext();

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
                // Re-enables the code button, which the click handler disabled before sending, so
                // the user can retry.
                endCountDownTimer();
            }
        });
    }

    /**
     * 60秒倒计时，期间不能再次获取验证码
     */
    private void startCountDownTimer() {
        btnCode.setEnabled(false);
        // A timer still present is reused, and start() restarts it from the full 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms remaining shows "59s".
                    btnCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Ending through endCountDownTimer re-enables the button and nulls the field,
                    // so the next countdown builds a fresh timer.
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
        // Cancelled here so no pending tick writes to btnCode after the activity is destroyed.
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
        // Only the length is checked after emptiness: a 10-character entry gets the format
        // message, and any 11-character entry returns true.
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
                // Disabled before the request so a second tap cannot send again while waiting;
                // success keeps it disabled through the countdown, and error turns it back on.
                btnCode.setEnabled(false);
                smsModel.sendSMS(etPhone.getText().toString(), getSmsType());
                break;
            case R.id.btn_next:
                if (!checkPhone()) {
                    break;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    showToast("请输入验证码");
                    break;
                }
                // Reached only when the phone and code checks pass; the subclass still validates
                // any extra inputs of its own.
                onNext();
                break;
        }
    }
}
