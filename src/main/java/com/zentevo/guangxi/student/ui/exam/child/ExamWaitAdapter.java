/*
 * Binds one waiting-exam record to a row of item_exam_wait: its name, then start and end times
 * formatted through ZYDate and prefixed with 开始时间 and 结束时间.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemExam;

public class ExamWaitAdapter extends BaseQuickAdapter<ItemExam, BaseViewHolder> {
    public ExamWaitAdapter() {
        super(R.layout.item_exam_wait);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemExam item) {
        helper.setText(R.id.tv_name, item.getName());
        // Unlike the expired rows, each time carries its own label in the text, so the layout
        // needs no separate caption.
        helper.setText(R.id.tv_start_time, "开始时间：" + ZYDate.getDate(item.getStartTime(), "yyyy/MM/dd HH:mm:ss"));
        helper.setText(R.id.tv_end_time, "结束时间：" + ZYDate.getDate(item.getEndTime(), "yyyy/MM/dd HH:mm:ss"));
    }
}
