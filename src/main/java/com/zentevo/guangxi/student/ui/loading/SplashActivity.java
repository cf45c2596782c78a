/*
 * Launch screen that decides where the app goes first. A stored build type other than release
 * clears all stored data, and release is then saved. On first open a policy dialog is shown, and
 * its confirm button leads to the guide. Without a stored user id and token it goes to login. With
 * them it may refresh the token, then waits three seconds before opening `MainActivity`.
 * `onDestroy` cancels the timer and dismisses the dialog.
 */
package com.zentevo.guangxi.student.ui.loading;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.TokenModel;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.widget.PolicyDialog;

import java.util.Map;

public class SplashActivity extends HWActivity {

    private PolicyDialog policyDialog;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String buildType = HWDataStorage.getInstance().getBuildType();
        // An empty build type, as on a fresh install, skips the wipe; saving release right after
        // makes the wipe happen once only.
        if (!TextUtils.isEmpty(buildType) && !buildType.equals("release")) {
            HWDataStorage.getInstance().clear();
        }
        HWDataStorage.getInstance().saveBuildType("release");

        if (HWDataStorage.getInstance().isFirstOpen()) {
            policyDialog = new PolicyDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View v, Bundle bundle) {
                    if (v.getId() == R.id.btn_confirm) {
                        LoadingActivity.startActivity(SplashActivity.this.activity);
                    }
                    // Every dialog button finishes the splash; only confirm opens the guide first.
                    finish();
                }
            });
            policyDialog.show();
        } else {
            String userId = HWDataStorage.getInstance().getUserId();
            String token = HWDataStorage.getInstance().getToken();
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                LoginActivity.startActivity(activity);
                finish();
            } else {
                //刷新Token（超过一天）
                long nowTime = System.currentTimeMillis();
                long lastTime = HWDataStorage.getInstance().getTokenTime();
                // Saved on every launch (and put back when the refresh fails), so a refresh happens
                // only when more than a day has passed since the previous launch, not since the
                // last refresh.
                HWDataStorage.getInstance().saveTokenTime(nowTime);
                // Example: a last launch 25 hours ago gives 90,000,000 ms, above 86,400,000, so
                // the refresh runs. Exactly 24 hours, or a `lastTime` of 0 when none was stored,
                // skips it.
                if (lastTime > 0L && (nowTime - lastTime) > 86400000L) {
                    // Created straight from the factory, so this model is not kept in the
                    // activity's `ViewModelStore`.
                    TokenModel tokenModel = getDefaultViewModelProviderFactory().create(TokenModel.class);
                    tokenModel.getRefreshResp().observe(this, new HWHttpObserver<HttpResp<Map<String, String>>>(this) {
                        @Override
                        public void onSuccess(HttpResp<Map<String, String>> resp) {
                            Map<String, String> map = resp.getData();
                            // The new token goes to `RetrofitManager` for later requests and into
                            // storage for the next launch.
                            RetrofitManager.getInstance().updateToken(map.get("token"));
                            HWDataStorage.getInstance()
                                    .saveToken(map.get("token"))
                                    .saveRefreshToken(map.get("refreshToken"));
                            // On success MainActivity opens only after the new token is stored.
                            SplashActivity.this.startCountdown();
                        }

                        @Override
                        public void onError(HttpResp resp) {
                            super.onError(resp);
                            // The last launch time is put back so the next launch tries the
                            // refresh again. An expired session (700) is sent to login by the
                            // observer; any other failure goes on with the stored token.
                            HWDataStorage.getInstance().saveTokenTime(lastTime);
                            if (resp.getCode() != 700) {
                                SplashActivity.this.startCountdown();
                            }
                        }
                    });
                    // Runs after the observer is registered, so the observer receives the
                    // response.
                    tokenModel.refresh();
                } else {
                    startCountdown();
                }
            }
        }
    }

    private void startCountdown() {
        // Three seconds in total; the 500 ms ticks do nothing because `onTick` is empty.
        countDownTimer = new CountDownTimer(3000L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                MainActivity.startActivity(SplashActivity.this.activity);
                SplashActivity.this.finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps `onFinish` from opening `MainActivity` after the splash has already
        // been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The dialog is dismissed with the activity so its window does not outlive it.
        if (policyDialog != null) {
            policyDialog.dismiss();
        }
    }
}
