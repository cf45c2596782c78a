/*
 * Shows a student's rotation schedule as a list of department rotations, together with a pager
 * built from one tutor entry and a row of dot titles. Each onResume asks ScheduleModel to query
 * again. The observed response stores the full tutor list, rebuilds the tutor pager and replaces
 * the list data, and a response without data clears all three. The menu button passes the stored
 * tutor list to ScheduleTotalTeacherActivity, and tapping a row opens ScheduleDetailActivity for
 * that row's item.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Schedule;
import com.zentevo.guangxi.student.bean.item.ItemScheduleTeacher;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ScheduleModel;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ScheduleActivity extends HWActivity {

    @BindView(R.id.vpi)
    MagicIndicator vpi;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rv)
    RecyclerView rv;

    private ScheduleModel scheduleModel;
    private ScheduleAdapter scheduleAdapter;
    private ScheduleTeacherAdapter teacherAdapter;
    /**
     * Only the response observer sets this field. It stays null until the first response arrives,
     * and it becomes null again when a response carries no data; the menu button passes on
     * whatever value is here.
     */
    private ArrayList<ItemScheduleTeacher> allTutorList;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, ScheduleActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the list before the empty view is set; the empty view is what
        // shows while the schedule list has no items.
        scheduleAdapter = new ScheduleAdapter(this);
        scheduleAdapter.bindToRecyclerView(rv);
        scheduleAdapter.setEmptyView(getEmptyView("暂无轮科排班", R.mipmap.scheduling_bg_empty));
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's current data at the clicked position, so it
                // matches the most recent response.
                ScheduleDetailActivity.startActivity(activity, scheduleAdapter.getItem(position));
            }
        });

        // The model comes from this activity's ViewModel scope, so a configuration change keeps
        // the same instance and its response data.
        scheduleModel = ViewModelProviders.of(this).get(ScheduleModel.class);
        // The activity is registered as lifecycle owner, so responses reach this observer only
        // while the activity is active.
        scheduleModel.getScheduleResp().observe(this,new HWHttpObserver<HttpResp<Schedule>>(this){

            @Override
            public void onSuccess(HttpResp<Schedule> scheduleHttpResp) {
                if (scheduleHttpResp.getData()!=null){
                   // The full tutor list, the single tutor shown in the pager and the rotation
                   // rows all come from the same response, so the three stay consistent.
                   allTutorList = scheduleHttpResp.getData().getAllTutorList();
                    showTeacherData(scheduleHttpResp.getData().getTutor());
                    scheduleAdapter.setNewData(scheduleHttpResp.getData().getScheduleList());
                }else {
                    allTutorList = null;
                    showTeacherData(null);
                    scheduleAdapter.setNewData(null);
                }

            }
        });
    }

    /**
     * Builds a new pager adapter and a new navigator on every call, so each response replaces the
     * whole tutor pager and its dots instead of updating them. teacherAdapter is reassigned before
     * the navigator is created, and the navigator's count reads it later through getCount.
     */
    private void showTeacherData(ItemScheduleTeacher itemScheduleTeacher) {
        teacherAdapter = new ScheduleTeacherAdapter(this, itemScheduleTeacher);
        vp.setAdapter(teacherAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the navigator's width instead of making them
        // scrollable.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return teacherAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is only an image. Its drawable switches to the select icon when its
                // page is chosen and back to the unselect icon when another page is chosen. The 16
                // px left padding puts space between the dots.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(activity);
                ImageView iv = new ImageView(activity);
                iv.setImageResource(R.drawable.icon_indicator_unselect);

                iv.setPadding(16,0,0,0);
                commonPagerTitleView.setContentView(iv);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        iv.setImageResource(R.drawable.icon_indicator_select);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv.setImageResource(R.drawable.icon_indicator_unselect);
                    }

                    // Scroll progress is ignored; the dots change only on selection.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no separate indicator is drawn, so the title images alone
                // mark the current page.
                return null;
            }
        });

        vpi.setNavigator(commonNavigator);
        // Binding makes the navigator follow pager scrolls and page changes, so the selected dot
        // tracks the visible page.
        ViewPagerHelper.bind(vpi, vp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate refreshes the schedule every time the screen comes
        // back to the front, for example after the detail screen closes.
        scheduleModel.querySchedule();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule;
    }

    @OnClick({R.id.btn_back, R.id.btn_menu})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id decides which action runs.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_menu:
                // allTutorList may still be null here if no response has arrived yet or the last
                // one had no data.
                ScheduleTotalTeacherActivity.startActivity(this,allTutorList);
                break;
        }
    }
}
