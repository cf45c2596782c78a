/*
 * Confirms a successful lab booking. startActivity passes the course name, and onCreate shows it
 * with a booked suffix. Each of the two buttons closes this screen, the second after opening
 * MyLabCourseActivity.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.ui.user.MyLabCourseActivity;

public class LabSuccessActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_lab_success;
    }

    /**
     * LabDetailActivity calls this with course.getName(); the key courseName must match the one
     * read in onCreate.
     */
    public static void startActivity(Context context, String courseName) {
        Intent intent = new Intent(context, LabSuccessActivity.class);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String courseName = getIntent().getStringExtra("courseName");
        tvName.setText(courseName + "已预约");
    }

    @OnClick({R.id.btn_close, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_look:
                // The new screen is started before finish, so it opens on top of whatever lay
                // beneath this one.
                MyLabCourseActivity.startActivity(this);
                finish();
                break;
        }
    }
}
