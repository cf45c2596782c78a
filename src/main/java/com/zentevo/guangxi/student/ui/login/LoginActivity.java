/*
 * Login screen with two modes that share one pair of input fields: password login by phone or
 * account, and quick login by phone number plus SMS code. The isQuickLogin flag, flipped by the
 * quick-login button, decides the hints, input types, length limits, and whether the secondary
 * button opens password recovery or requests a code. A login click validates the fields and calls
 * UserModel.doLogin or doShortcut with the JPush registration id. The matching LiveData observers
 * store tokens and route to the main screen, a forced password change or phone binding. A
 * successful SMS request starts a 60-second countdown on the secondary button.
 */
package com.zentevo.guangxi.student.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.StudentApp;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Login;
import com.zentevo.guangxi.student.model.child.SMSModel;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.setting.AgreementActivity;
import com.zentevo.guangxi.student.ui.setting.PolicyActivity;
import com.zentevo.guangxi.student.ui.setting.UpdatePwd1Activity;
import com.zentevo.guangxi.student.util.HWDataStorage;

public class LoginActivity extends HWActivity {

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_quick_login)
    Button btnQuickLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_forget)
    Button btnForget;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.btn_look)
    ImageButton btnLook;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    private UserModel userModel;
    private SMSModel smsModel;
    /**
     * Null whenever no countdown is running; endCountDownTimer cancels it and drops it, so the
     * next start builds a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * False means password mode and true means quick mode; it starts false, so the first toggle
     * switches to quick login.
     */
    private boolean isQuickLogin;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so this screen
        // becomes the task's only activity and back does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static flag held true while this screen exists; onDestroy sets it back to false.
        StudentApp.IS_LOGIN_ACTIVITY_START = true;

        // Passing null drops any token the shared HTTP client holds from an earlier session before
        // a new login.
        RetrofitManager.getInstance().updateToken(null);

        etAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the account field has text.
                if (!TextUtils.isEmpty(s)) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            }
        });

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Login is enabled only with a non-empty account and at least six characters in
                // this field, so five characters keep it disabled; the same rule applies to the
                // code field in quick mode.
                if (!TextUtils.isEmpty(etAccount.getText()) && !TextUtils.isEmpty(s) && s.length() >= 6) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getLoginResp().observe(this, resp -> {
            // On any nonzero code the spinner closes and the server message is shown; nothing is
            // stored.
            if (resp.getCode() != 0) {
                dismissProgress();
                showToast(resp.getMessage());
                return;
            }
            Login login = resp.getData();
            // When the phone is bound, the token is applied to the client and stored with the
            // account and institution name before the screen chooses where to go.
            if (login.isBindMobile()) {
                RetrofitManager.getInstance().updateToken(login.getToken());
                HWDataStorage.getInstance().saveToken(login.getToken())
                        .saveUserInfo(login.getAccount())
                        .saveInstitutionName(login.getInstitutionName());
                // A required password change opens UpdatePwd1Activity with the password just typed
                // and clears the field, leaving this screen open beneath it.
                if (login.isModifyPassword()) {
                    dismissProgress();
                    UpdatePwd1Activity.startActivity(activity, etPwd.getText().toString());
                    etPwd.setText(null);
                } else {
                    // The refresh token is saved on this path and by quick login, the two that
                    // finish this screen.
                    HWDataStorage.getInstance().saveToken(login.getToken())
                            .saveRefreshToken(login.getRefreshToken());
                    dismissProgress();
                    MainActivity.startActivity(activity);
                    finish();
                }
            } else {
                // Without a bound phone, only the account's id is stored, with no token, and the
                // typed password is passed to BindPhone0Activity before the field is cleared.
                HWDataStorage.getInstance().saveUserId(login.getAccount().getId());
                dismissProgress();
                BindPhone0Activity.startActivity(activity, etPwd.getText().toString());
                etPwd.setText(null);
            }
        });

        // Quick login checks neither phone binding nor a required password change; it stores the
        // refresh token as the password path does.
        userModel.getShortcutResp().observe(this, resp -> {
            if (resp.getCode() != 0) {
                dismissProgress();
                showToast(resp.getMessage());
                return;
            }
            Login login = resp.getData();
            // Applies the token to the client and stores the tokens, account and institution name
            // in one chain before moving to the main screen.
            RetrofitManager.getInstance().updateToken(login.getToken());
            HWDataStorage.getInstance().saveToken(login.getToken())
                    .saveRefreshToken(login.getRefreshToken())
                    .saveUserInfo(login.getAccount())
                    .saveInstitutionName(login.getInstitutionName());

            dismissProgress();
            MainActivity.startActivity(activity);
            finish();
        });

        // Unlike UserModel, SMSModel comes through ViewModelProviders, so it is kept in the
        // activity's ViewModelStore.
        smsModel = ViewModelProviders.of(this).get(SMSModel.class);
        smsModel.getSendSMSResponse().observe(this, new Observer<HttpResp>() {
            @Override
            public void onChanged(HttpResp resp) {
                // The spinner closes either way; failure also restores the button that the request
                // click disabled.
                dismissProgress();
                if (resp.getCode() == 0) {
                    startCountDownTimer();
                } else {
                    showToast(resp.getMessage());
                    endCountDownTimer();
                }
            }
        });
    }

    /**
     * Disables the button for the countdown and creates the timer lazily; a timer that still
     * exists is restarted rather than rebuilt.
     */
    private void startCountDownTimer() {
        btnForget.setEnabled(false);
        if (countDownTimer == null) {
            // Runs for 60000 ms with a tick every 1000 ms, and ends through endCountDownTimer,
            // which resets the label.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds by integer division; for example, 45300 ms left shows
                    // "45s".
                    btnForget.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    endCountDownTimer();
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StudentApp.IS_LOGIN_ACTIVITY_START = false;
        // Cancels a running countdown so no tick arrives after the screen is gone.
        endCountDownTimer();
    }

    private void endCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnForget.setEnabled(true);
        // The restored label follows the current mode, because the same button requests codes in
        // quick mode and opens recovery in password mode.
        if (isQuickLogin) {
            btnForget.setText("获取验证码");
        } else {
            btnForget.setText("忘记密码");
        }
    }

    @OnClick({R.id.btn_quick_login, R.id.btn_login, R.id.btn_forget, R.id.btn_register, R.id.btn_delete, R.id.btn_look, R.id.btn_agreement, R.id.btn_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_quick_login:
                // A mode switch cancels any countdown, clears both fields and resets the password
                // to hidden, with the eye icon in its "notlook" state, before the setup for the
                // new mode.
                endCountDownTimer();

                etAccount.setText(null);
                etPwd.setText(null);

                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                btnLook.setImageResource(R.mipmap.btn_notlook);
                btnLook.setTag("notlook");

                if (isQuickLogin) {
                    tvTitle.setText("密码登录");

                    ivPhone.setImageResource(R.mipmap.icon_login_account);
                    ivPwd.setImageResource(R.mipmap.icon_password_disabled);

                    btnLook.setVisibility(View.VISIBLE);

                    btnQuickLogin.setText("快捷登录");

                    // Password mode uses free text with capitals and accepts up to 30 characters
                    // for a phone number or account name.
                    etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    etAccount.setHint("请输入手机号/账号");
                    etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPwd.setHint("请输入密码");

                    btnForget.setText("忘记密码");
                    btnForget.setEnabled(true);

                    isQuickLogin = false;
                } else {
                    tvTitle.setText("快捷登录");

                    ivPhone.setImageResource(R.mipmap.icon_cellphone_disabled);
                    ivPwd.setImageResource(R.mipmap.icon_mes_disabled);

                    btnLook.setVisibility(View.GONE);

                    btnQuickLogin.setText("密码登录");

                    // Quick mode uses a numeric keyboard with an 11-character limit on the phone
                    // field, matching the 11-character check before sending a code or logging in.
                    etAccount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    etAccount.setHint("请输入手机号");
                    etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                    etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    etPwd.setHint("请输入验证码");

                    btnForget.setText("获取验证码");
                    btnForget.setEnabled(true);

                    isQuickLogin = true;
                }

                etAccount.requestFocus();
                break;
            case R.id.btn_forget:
                // In quick mode this requests a code; in password mode it clears the password and
                // opens the recovery flow.
                if (isQuickLogin) {
                    if (TextUtils.isEmpty(etAccount.getText())) {
                        showToast("请输入手机号码");
                        break;
                    }
                    // Only the length is checked, so a 10-character entry is rejected while any 11
                    // characters the field accepts pass.
                    if (etAccount.getText().length() != 11) {
                        showToast("手机号格式不正确");
                        break;
                    }
                    showProgress();
                    // Disabled at once so a second tap cannot send another request before the
                    // reply arrives; the SMS observer re-enables it on failure, and on success the
                    // countdown keeps it disabled.
                    btnForget.setEnabled(false);
                    smsModel.sendSMS(etAccount.getText().toString(), 1);
                } else {
                    etPwd.setText(null);
                    ForgetPwd0Activity.startActivity(this);
                }
                break;
            case R.id.btn_delete:
                // Clears the password too, so clearing the account never leaves a stale password
                // behind.
                etAccount.setText(null);
                etPwd.setText(null);
                break;
            case R.id.btn_look:
                if (btnLook.getTag().toString().equals("notlook")) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnLook.setImageResource(R.mipmap.btn_look);

                    btnLook.setTag("look");
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnLook.setImageResource(R.mipmap.btn_notlook);

                    btnLook.setTag("notlook");
                }
                if (!TextUtils.isEmpty(etPwd.getText())) {
                    etPwd.setSelection(etPwd.getText().length());
                }
                break;
            case R.id.btn_login:
                // Checks run in order, and the first failure shows its toast and stops; only after
                // all checks pass is the keyboard hidden and the spinner shown until an observer
                // dismisses it.
                if (isQuickLogin) {
                    if (TextUtils.isEmpty(etAccount.getText())) {
                        showToast("请输入手机号");
                        break;
                    }
                    if (etAccount.getText().length() != 11) {
                        showToast("手机号格式不正确");
                        break;
                    }
                    if (TextUtils.isEmpty(etPwd.getText())) {
                        showToast("请输入验证码");
                        break;
                    }
                    hideSoftKeyboard(etPwd);
                    showProgress();
                    // The JPush registration id is sent with both kinds of login request.
                    userModel.doShortcut(etAccount.getText().toString(), etPwd.getText().toString(), JPushInterface.getRegistrationID(this));
                } else {
                    if (TextUtils.isEmpty(etAccount.getText())) {
                        showToast("请输入手机号/账号");
                        break;
                    }
                    if (TextUtils.isEmpty(etPwd.getText())) {
                        showToast("请输入密码");
                        break;
                    }
                    hideSoftKeyboard(etPwd);
                    showProgress();
                    userModel.doLogin(etAccount.getText().toString(), etPwd.getText().toString(), JPushInterface.getRegistrationID(this));
                }
                break;
            case R.id.btn_register:
                Register0Activity.startActivity(this);
                break;
            case R.id.btn_agreement:
                AgreementActivity.startActivity(this);
                break;
            case R.id.btn_policy:
                PolicyActivity.startActivity(this);
                break;
        }
    }
}
