/*
 * Runs the first-run guide: a pager of guide pages whose button appears only on the last page.
 * Tapping the button records that the app has been opened. It then routes to login or to the main
 * screen, depending on whether a user id and token are stored, and closes the guide.
 */
package com.zentevo.guangxi.student.ui.loading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.util.HWDataStorage;

public class LoadingActivity extends HWActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.btn)
    Button btn;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vp.setAdapter(new LoadingAdapter(this));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last page of `LoadingAdapter`'s three images; this
                // index must follow if that count changes.
                if (position == 2) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Saved before routing; `SplashActivity` reads `isFirstOpen` to decide whether to show the
        // policy dialog again.
        HWDataStorage.getInstance().saveFirstOpen();

        String userId = HWDataStorage.getInstance().getUserId();
        String token = HWDataStorage.getInstance().getToken();
        // A null or empty user id or token counts as logged out.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            LoginActivity.startActivity(activity);
        } else {
            MainActivity.startActivity(activity);
        }
        // Finishing removes the guide from the back stack, so Back does not return to it.
        finish();
    }
}
