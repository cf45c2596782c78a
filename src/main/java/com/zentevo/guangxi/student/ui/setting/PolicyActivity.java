/*
 * Shows the privacy policy in the same activity_web layout as the agreement screen, filling its
 * title and body from the policy string resources; the back button closes it.
 */
package com.zentevo.guangxi.student.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;

/**
 * 说明:隐私政策
 */
public class PolicyActivity extends HWActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PolicyActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.login_policy_title);
        // Only the string resources differ from the agreement screen; the layout and view ids are
        // shared.
        tvContent.setText(R.string.login_policy_content);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        // The view argument goes unused, since btn_back is the only click bound to this method.
        finish();
    }
}
