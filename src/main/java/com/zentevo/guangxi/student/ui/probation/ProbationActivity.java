/*
 * Shows the practicum schedule split into three tabs, each backed by its own
 * ProbationChildFragment with a fixed status. All three fragments are loaded into fl_content
 * together. The RadioGroup listener then changes which one is visible, according to the checked
 * button's id. The back button closes the screen.
 */
package com.zentevo.guangxi.student.ui.probation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.ui.probation.child.ProbationChildFragment;
import com.zentevo.guangxi.student.util.Constant;

/**
 * 见习安排：未开始 / 已完成 / 已取消 三个标签，各自承载一个 ProbationChildFragment
 */
public class ProbationActivity extends HWActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ProbationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_probation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态须在片段显示前设置：5 未开始，6 已完成，7 已取消
        final ProbationChildFragment wait = new ProbationChildFragment();
        wait.setStatus(Constant.PROBATION_STATUS_WAIT);
        final ProbationChildFragment completed = new ProbationChildFragment();
        completed.setStatus(Constant.PROBATION_STATUS_COMPLETE);
        final ProbationChildFragment cancel = new ProbationChildFragment();
        cancel.setStatus(Constant.PROBATION_STATUS_CANCEL);

        // The 0 selects the first fragment passed, wait, as the one visible when the screen opens.
        loadMultipleRootFragment(R.id.fl_content, 0, wait, completed, cancel);

        // The fragments are final locals so the listener can reach them; a checked id outside the
        // three cases leaves the current fragment showing.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_wait:
                        showHideFragment(wait);
                        break;
                    case R.id.btn_completed:
                        showHideFragment(completed);
                        break;
                    case R.id.btn_cancel:
                        showHideFragment(cancel);
                        break;
                }
            }
        });
    }

    /**
     * ProbationActivity_ViewBinding calls this with no arguments when btn_back is clicked.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
