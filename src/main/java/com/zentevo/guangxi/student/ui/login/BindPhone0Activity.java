/*
 * Finishes a password login whose account still has no bound phone. The user enters a phone number
 * and SMS code on the inherited SmsCodeActivity screen, and onNext sends them with the JPush
 * registration ID through UserModel.bindMobile. The answer comes back as a login response on the
 * model's LiveData. On success the token, account and institution name are stored, and the flow
 * goes either to the password change screen, carrying the password given at start, or to the main
 * screen.
 */
package com.zentevo.guangxi.student.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import cn.jpush.android.api.JPushInterface;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.Login;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.setting.UpdatePwd1Activity;
import com.zentevo.guangxi.student.util.HWDataStorage;

/**
 * 说明:账号密码登录后未绑定手机号时，绑定手机号，绑定成功后按登录结果进入首页或修改密码
 */
public class BindPhone0Activity extends SmsCodeActivity {

    /**
     * 绑定手机短信的类型
     */
    public static final int SMS_TYPE = 4;

    /**
     * Obtained from ViewModelProviders for this activity, so the same instance and its LiveData
     * survive configuration changes.
     */
    private UserModel userModel;

    /**
     * password 登录时输入的密码，需要修改密码时作为旧密码
     */
    public static void startActivity(Context context, String password) {
        // The password travels as a plain string extra and is read back only in the
        // password-change branch.
        context.startActivity(new Intent(context, BindPhone0Activity.class)
                .putExtra("password", password));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_phone_0;
    }

    @Override
    protected int getSmsType() {
        // Returns SMS_TYPE, 4, for the base class to use.
        return SMS_TYPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定结果在loginResp，要在bindMobile之前获取
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        // The progress dialog opened in onNext is closed on both the success path and the error
        // path.
        userModel.getLoginResp().observe(this, new HWHttpObserver<HttpResp<Login>>(this) {
            @Override
            public void onSuccess(HttpResp<Login> resp) {
                Login login = resp.getData();
                // 与登录页保存的内容相同
                RetrofitManager.getInstance().updateToken(login.getToken());
                // The storage calls are chained. The refresh token is not saved here; it is saved
                // only on the path to the main screen.
                HWDataStorage.getInstance().saveToken(login.getToken())
                        .saveUserInfo(login.getAccount())
                        .saveInstitutionName(login.getInstitutionName());
                dismissProgress();
                // When a new password is required, only this screen closes, so the change screen
                // opens over the rest of the stack.
                if (login.isModifyPassword()) {
                    // The login password becomes the old password for the change.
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
                // Closes the dialog before the base handler reports the error.
                dismissProgress();
                super.onError(resp);
            }
        });
    }

    @Override
    protected void onNext() {
        // Hides the keyboard from the code field before the dialog appears.
        hideSoftKeyboard(etCode);
        showProgress();
        // Sends the phone number and code exactly as typed, along with this device's JPush
        // registration ID. The result arrives through the observer registered in onCreate.
        userModel.bindMobile(etPhone.getText().toString(), etCode.getText().toString(),
                JPushInterface.getRegistrationID(this));
    }
}
