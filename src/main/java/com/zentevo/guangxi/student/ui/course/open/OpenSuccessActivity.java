/*
 * Confirms a successful open-course registration. It shows the course name passed to startActivity
 * with a success suffix, and offers either closing or jumping to the user's open-course list. Both
 * buttons finish this screen, so it does not stay in the back stack after a choice.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.ui.user.MyOpenCourseActivity;

/**
 * 公开课报名成功
 */
public class OpenSuccessActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_open_success;
    }

    /**
     * Called with the registered course name, which is the only extra this screen reads.
     */
    public static void startActivity(Context context, String courseName) {
        Intent intent = new Intent(context, OpenSuccessActivity.class);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra is concatenated as the text null before the suffix.
        tvName.setText(getIntent().getStringExtra("courseName") + "报名成功");
    }

    @OnClick({R.id.btn_close, R.id.btn_look})
    public void onViewClicked(View view) {
        // Any other view ID does nothing.
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_look:
                // Starts the list first and then finishes, so pressing back from the list does not
                // return here.
                MyOpenCourseActivity.startActivity(this);
                finish();
                break;
        }
    }
}
