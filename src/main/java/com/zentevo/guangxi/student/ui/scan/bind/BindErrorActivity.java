/*
 * Explains why binding to an organization failed, using the response code passed in by
 * ScanQRActivity to choose an image, title and subtitle. Codes 420, 421 and 422 each fill the
 * three views with their own hint. Code 423 instead reopens BindActivity with the original scan
 * text and closes this screen. The back and close buttons both just finish.
 */
package com.zentevo.guangxi.student.ui.scan.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;

public class BindErrorActivity extends HWActivity {

    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.tv_hint_sub)
    TextView tvHintSub;

    public static void startActivity(Context activity, String scanResult, int code) {
        Intent intent = new Intent(activity, BindErrorActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("scanResult", scanResult);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which matches no branch and leaves the three views as the
        // layout set them.
        int code = getIntent().getIntExtra("code", 0);
        // Example: code 421 shows the image and text saying the user is not a student of that
        // organization and should ask a teacher to add authorization.
        if (code == 420) {
            ivHint.setImageResource(R.mipmap.scanning_wrongful);
            tvHint.setText("二维码不合法");
            tvHintSub.setText("请联系老师确认所在院校的二维码");
        } else if (code == 421) {
            ivHint.setImageResource(R.mipmap.authentication_amiss);
            tvHint.setText("您不是该机构的学员");
            tvHintSub.setText("请联系老师确认已为您添加授权");
        } else if (code == 422) {
            ivHint.setImageResource(R.mipmap.authentication_repeat);
            tvHint.setText("重复认证");
            tvHintSub.setText("您已经是该机构成员，无需重复认证。");
        } else if (code == 423) {
            String scanResult = getIntent().getStringExtra("scanResult");
            BindActivity.startActivity(activity, scanResult);
            finish();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_close})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_error;
    }
}
