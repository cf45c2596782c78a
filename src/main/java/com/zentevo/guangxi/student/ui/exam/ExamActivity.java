/*
 * Hosts three exam lists under one tab bar: pending, completed and expired. All three fragments
 * are created and attached together in onCreate, with the pending one shown first. The radio
 * group's change listener then shows the chosen fragment and hides the others, so the same three
 * instances are reused on every tab switch.
 */
package com.zentevo.guangxi.student.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.ui.exam.child.ExamCompletedFragment;
import com.zentevo.guangxi.student.ui.exam.child.ExamExpiredFragment;
import com.zentevo.guangxi.student.ui.exam.child.ExamWaitFragment;

/**
 * 在线考试：待考试 / 已完成 / 已过期 三个标签
 */
public class ExamActivity extends HWActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Final so the listener below can capture them; each tab switches back to the same
        // instance.
        final ExamWaitFragment wait = new ExamWaitFragment();
        final ExamCompletedFragment completed = new ExamCompletedFragment();
        final ExamExpiredFragment expired = new ExamExpiredFragment();

        // The second argument picks the fragment that starts visible: index 0 is the pending list.
        loadMultipleRootFragment(R.id.fl_content, 0, wait, completed, expired);

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unknown IDs fall through and leave the current fragment shown.
                switch (checkedId) {
                    case R.id.btn_wait:
                        showHideFragment(wait);
                        break;
                    case R.id.btn_completed:
                        showHideFragment(completed);
                        break;
                    case R.id.btn_expired:
                        showHideFragment(expired);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
