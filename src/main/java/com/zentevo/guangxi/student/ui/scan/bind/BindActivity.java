/*
 * Asks the user to confirm joining the organization whose number came from the scanned code. The
 * number travels in the "organNo" extra. Pressing bind sends it through UserModel.bindOrgan, and a
 * successful response opens BindSuccessActivity and closes this screen; cancel just closes it.
 */
package com.zentevo.guangxi.student.ui.scan.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;

public class BindActivity extends HWActivity {

    private UserModel userModel;

    public static void startActivity(Context activity, String organNo) {
        Intent intent = new Intent(activity, BindActivity.class);
        // The key must match the getStringExtra call in onViewClicked.
        intent.putExtra("organNo", organNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);

        // Only onSuccess is overridden, so on an error this screen is not finished here and the
        // user can press bind again.
        userModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {

            @Override
            public void onSuccess(HttpResp resp) {
                BindSuccessActivity.startActivity(activity);
                finish();
            }
        });
    }

    @OnClick({R.id.btn_bind, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Both buttons share this method; the clicked view's id decides between sending the bind
        // request and closing.
        switch (view.getId()) {
            case R.id.btn_bind:
                userModel.bindOrgan(getIntent().getStringExtra("organNo"));
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind;
    }
}
