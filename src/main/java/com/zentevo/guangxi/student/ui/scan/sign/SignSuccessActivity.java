/*
 * Shows a sign-in success screen that counts down three seconds and then closes itself. The timer
 * is created along with the field and started in onCreate. It rewrites the bound text on each tick
 * and finishes the activity when time runs out.
 */
package com.zentevo.guangxi.student.ui.scan.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;

public class SignSuccessActivity extends HWActivity  {


    @BindView(R.id.tv)
    TextView tv;

    /**
     * Runs for 3000 ms and ticks every 1000 ms; the first tick arrives at once, with about 3000 ms
     * left.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2500 ms left shows 2, and a value just under 3000
            // also shows 2.
            tv.setText(String.format("%d秒后跳转到首页",millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            finish();
        }
    };

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, SignSuccessActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countDownTimer.start();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_success;
    }
}
