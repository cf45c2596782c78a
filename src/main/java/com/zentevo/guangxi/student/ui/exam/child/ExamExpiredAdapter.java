/*
 * Binds one expired-exam record to a row of item_exam_expired, showing its name and its start and
 * end times formatted through ZYDate.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemExam;

public class ExamExpiredAdapter extends BaseQuickAdapter<ItemExam, BaseViewHolder> {
    public ExamExpiredAdapter() {
        super(R.layout.item_exam_expired);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemExam item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both times use one pattern, year/month/day and 24-hour time with seconds, with no label
        // prefix, unlike the waiting-exam rows.
        helper.setText(R.id.tv_start_time, ZYDate.getDate(item.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
        helper.setText(R.id.tv_end_time, ZYDate.getDate(item.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
    }
}
