/*
 * Shows a sign-in failure screen whose image, title and hint are chosen from an integer code in
 * the launching intent. Callers go through startActivity, which stores the code under the "code"
 * extra. onCreate reads that code back and fills the three bound views, and the close button only
 * finishes the screen.
 */
package com.zentevo.guangxi.student.ui.scan.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;

public class SignErrorActivity extends HWActivity {

    @BindView(R.id.iv_hint)
    ImageView ivHint;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.tv_hint_sub)
    TextView tvHintSub;

    /**
     * Stores the code under the "code" key, which is the same key onCreate reads back.
     */
    public static void startActivity(Context context,int code){
        Intent intent = new Intent(context, SignErrorActivity.class);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, and 0 matches no branch below; so does any code outside 430 to
        // 433. In those cases the three views keep whatever the layout gives them.
        int code = getIntent().getIntExtra("code",0);
        // Each recognised code sets all three views together, so adding a code means adding a
        // branch that supplies an image, a title and a hint.
        if (code == 430) {
            ivHint.setImageResource(R.mipmap.scanning_wrongful);
            tvHint.setText("二维码不合法");
            tvHintSub.setText("请联系老师确认正确的二维码");
        } else if (code == 431) {
            ivHint.setImageResource(R.mipmap.check_in_time);
            tvHint.setText("操作超时");
            tvHintSub.setText("请在签到时间内重新扫码签到");
        } else if (code == 432) {
            ivHint.setImageResource(R.mipmap.check_in_amiss);
            tvHint.setText("签到信息不匹配");
            tvHintSub.setText("请按照正确的二维码重新签到");
        } else if (code == 433) {
            ivHint.setImageResource(R.mipmap.check_in_repeat);
            tvHint.setText("重复签到");
            tvHintSub.setText("您已经签到过了，认真上课就好");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sign_error;
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked(View view) {
            finish();
    }
}
