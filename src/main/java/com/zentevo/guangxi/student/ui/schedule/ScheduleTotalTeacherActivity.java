/*
 * Lists all tutors of a schedule in a vertical list. The caller passes the list through
 * startActivity under the key that onCreate reads. onCreate wraps the list in the row adapter,
 * sets an empty view with a hint for when there are no rows, and attaches the adapter to the
 * RecyclerView.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.item.ItemScheduleTeacher;

import java.util.ArrayList;

/*
 * 排班教师显示全部
 */
public class ScheduleTotalTeacherActivity extends HWActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The list is passed as an ArrayList because that type is Serializable. onCreate casts it back
     * without a type check.
     */
    public static void startActivity(Context context, ArrayList<ItemScheduleTeacher> teacherList) {
        Intent intent = new Intent(context, ScheduleTotalTeacherActivity.class);
        intent.putExtra("data", teacherList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule_total_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager is set before the adapter is bound so the list can lay out its rows.
        rv.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ItemScheduleTeacher> teacherList = (ArrayList<ItemScheduleTeacher>) getIntent().getSerializableExtra("data");
        ScheduleTotalTeacherAdapter teacherAdapter = new ScheduleTotalTeacherAdapter(this, teacherList);
        teacherAdapter.setEmptyView(getEmptyView("暂无导师数据…", R.mipmap.img_profile));
        teacherAdapter.bindToRecyclerView(rv);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
