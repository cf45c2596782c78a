/*
 * Fills one list row for each ItemProbation. The date, week, section, course name and course info
 * come straight from the item, while the department and teacher are inserted into format strings.
 * The status label depends on the status given at construction, not on the item. Each tab
 * therefore needs its own adapter built with that tab's status.
 */
package com.zentevo.guangxi.student.ui.probation.child;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemProbation;
import com.zentevo.guangxi.student.util.Constant;

/**
 * 见习安排列表 item，状态标签取自所在标签页：5 未开始，6 已完成，其余已取消
 */
public class ProbationChildAdapter extends BaseQuickAdapter<ItemProbation, BaseViewHolder> {
    /**
     * Used only to resolve the department and teacher format strings.
     */
    private Context context;
    /**
     * Fixed for the adapter's lifetime and applied to every row alike.
     */
    private int status;

    public ProbationChildAdapter(Context context, int status) {
        super(R.layout.item_probation);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemProbation item) {
        // The course date is formatted with FORMAT_DAY_LINE before display.
        helper.setText(R.id.tv_date, ZYDate.getDate(item.getCourseDate(), ZYDate.FORMAT_DAY_LINE));
        helper.setText(R.id.tv_week, item.getWeek());
        helper.setText(R.id.tv_section, item.getSectionName());
        helper.setText(R.id.tv_name, item.getCourseName());
        helper.setText(R.id.tv_info, item.getCourseInfo());
        helper.setText(R.id.tv_dept, context.getString(R.string.probation_dept, item.getProbationDeptName()));
        helper.setText(R.id.tv_teacher, context.getString(R.string.probation_teacher, item.getTeacherName()));
        // Any status other than the wait and complete constants gets the cancel label.
        if (status == Constant.PROBATION_STATUS_WAIT) {
            helper.setText(R.id.tv_status, R.string.probation_wait);
        } else if (status == Constant.PROBATION_STATUS_COMPLETE) {
            helper.setText(R.id.tv_status, R.string.probation_completed);
        } else {
            helper.setText(R.id.tv_status, R.string.probation_cancel);
        }
    }
}
