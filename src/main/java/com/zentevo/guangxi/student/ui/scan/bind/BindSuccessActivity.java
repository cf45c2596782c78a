/*
 * Confirms a successful organization binding. On creation it posts a Bundle with result
 * "bind_success" on the default EventBus for any subscriber. Pressing close or back reloads the
 * account through UserModel.queryUserInfo, and only after that query succeeds is the account saved
 * to HWDataStorage and the screen finished.
 */
package com.zentevo.guangxi.student.ui.scan.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Account;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.util.HWDataStorage;

import org.greenrobot.eventbus.EventBus;

public class BindSuccessActivity extends HWActivity {

    private UserModel userModel;

    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, BindSuccessActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = new Bundle();
        bundle.putString("result", "bind_success");
        // Posted on every creation, before the model is set up, so subscribers learn of the
        // binding even if no button is ever pressed.
        EventBus.getDefault().post(bundle);

        // Obtained through ViewModelProviders, so the same instance is kept across configuration
        // changes of this activity.
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.getUserInfoResp().observe(this, new HWHttpObserver<HttpResp<Account>>(this) {
            @Override
            public void onSuccess(HttpResp<Account> resp) {
                HWDataStorage.getInstance().saveUserInfo(resp.getData());
                finish();
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_back})
    public void onViewClicked(View view) {
        // Neither button finishes directly; if the query fails the screen stays open.
        userModel.queryUserInfo();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_success;
    }
}
