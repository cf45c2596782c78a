/*
 * Hosts four bottom-tab fragments, asks for runtime permissions on creation and resets unfinished
 * chapter records in local storage. On resume it sends the user back to the login screen when a
 * stored finish flag is set. The RadioGroup bound by ButterKnife switches which root fragment is
 * shown.
 */
package com.zentevo.guangxi.student.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.db.Chapter;
import com.zentevo.guangxi.student.ui.calendar.CalendarFragment;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.ui.study.StudyFragment;
import com.zentevo.guangxi.student.ui.user.UserFragment;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.widget.UpgradeAppDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class MainActivity extends HWActivity {

    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;

    private UpgradeAppDialog upgradeAppDialog;

    /**
     * Starts the activity with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests Constant.PERMISSIONS asynchronously, and onCreate goes on to set up the
        // fragments without waiting for the user's answer.
        AndPermission.with(activity)
                .runtime()
                .permission(Constant.PERMISSIONS)
                .rationale((context, permissions, executor) -> {
                    showToast("请授予" + Permission.transformText(context, permissions) + "权限");
                    // Shows the rationale as a toast, then resumes the request instead of
                    // cancelling it.
                    executor.execute();
                })
                .onDenied(permissions -> {
                    // Only permanently denied permissions produce a toast; an ordinary denial
                    // stays silent.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        showToast("请授予" + Permission.transformText(activity, permissions) + "权限");
                    }
                })
                .start();

        final MainFragment home = new MainFragment();
        final StudyFragment study = new StudyFragment();
        final CalendarFragment calendar = new CalendarFragment();
        final UserFragment user = new UserFragment();

        // Index 0 makes home the fragment shown at start, and the other three are added but kept
        // hidden.
        loadMultipleRootFragment(R.id.fl_content, 0, home, study, calendar, user);

        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here fall through without changing the visible fragment.
                switch (checkedId) {
                    case R.id.btn_home:
                        showHideFragment(home);
                        break;
                    case R.id.btn_study:
                        showHideFragment(study);
                        break;
                    case R.id.btn_calendar:
                        showHideFragment(calendar);
                        break;
                    case R.id.btn_user:
                        showHideFragment(user);
                        break;
                }
            }
        });

        // 应用启动则取消当前正在下载中的内容
        List<Chapter> chapters = HWDataStorage.getInstance().queryChaptersByUserId();

        // A null list from storage skips the reset entirely.
        if (chapters != null) {
            for (Chapter chapter : chapters) {
                // Statuses -1, 0, 1 and 3 are rewritten to 4; for example a chapter at 3 becomes
                // 4, while one at 2 is left as it is.
                if (chapter.getStatus() == -1 || chapter.getStatus() == 0 || chapter.getStatus() == 1 || chapter.getStatus() == 3) {
                    HWDataStorage.getInstance().updateChapterStatus(chapter.getChapterId(), 4);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (HWDataStorage.getInstance().isFinish()) {
            // The flag is cleared before navigating, so the redirect fires once rather than on
            // every later resume.
            HWDataStorage.getInstance().saveFinish(false);
            LoginActivity.startActivity(this);
            // finish removes this activity, so pressing back from the login screen does not return
            // here.
            finish();
        }
    }
}
