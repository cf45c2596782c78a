/*
 * Reuses the whole paged-list flow of MyLabCourseActivity for the user's open courses. It
 * overrides only the hooks for the title, adapter, empty view, detail screen and query. The
 * layout, paging, reply handling and back button all come from the parent.
 */
package com.zentevo.guangxi.student.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.course.open.OpenAdapter;
import com.zentevo.guangxi.student.ui.course.open.OpenDetailActivity;

/**
 * 我的公开课：分页列表，点击查看详情
 */
public class MyOpenCourseActivity extends MyLabCourseActivity {

    /**
     * Static methods are not overridden, so this one must be called on this class to open the
     * open-course list rather than the lab list.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyOpenCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "我的公开课";
    }

    @Override
    protected BaseQuickAdapter<ItemCourse, ? extends BaseViewHolder> createAdapter() {
        return new OpenAdapter(this);
    }

    @Override
    protected View createEmptyView() {
        return getEmptyView("暂无报名的公开课", R.mipmap.course_bg_empty);
    }

    @Override
    protected void openDetail(String id) {
        OpenDetailActivity.startActivity(activity, id, -1);
    }

    @Override
    protected void query(UserModel userModel, int page) {
        // Only the request differs here. Replies are still read by the parent's single observer on
        // getCourseResp.
        userModel.queryOpenCourses(page);
    }
}
