/*
 * Binds one finished-exam record to a row of item_exam_completed. The row shows the exam name, a
 * level label and a score, and their text and color depend on the record's show-result flag and
 * exam result.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemExam;

/**
 * Rows are recycled, so every branch of convert sets both colors and both texts rather than
 * leaving values from an earlier record in place.
 */
public class ExamCompletedAdapter extends BaseQuickAdapter<ItemExam, BaseViewHolder> {
    public ExamCompletedAdapter() {
        super(R.layout.item_exam_completed);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemExam item) {
        helper.setText(R.id.tv_name, item.getName());
        // A zero show-result flag hides the outcome whatever the exam result is: level and score
        // both read 暂无 in gray.
        if (item.getShowResult() == 0) {
            helper.setTextColor(R.id.tv_level, Color.parseColor("#808080"));
            helper.setTextColor(R.id.tv_grade, Color.parseColor("#808080"));
            helper.setText(R.id.tv_level, "暂无");
            helper.setText(R.id.tv_grade, "暂无");
        } else {
            // Even when results may be shown, an exam result of zero still counts as no result and
            // gets the same gray 暂无 pair.
            if (item.getExamResult() == 0) {
                helper.setTextColor(R.id.tv_level, Color.parseColor("#808080"));
                helper.setTextColor(R.id.tv_grade, Color.parseColor("#808080"));
                helper.setText(R.id.tv_level, "暂无");
                helper.setText(R.id.tv_grade, "暂无");
            } else {
                // Result 3 is labelled 不合格 in orange. Result 1 is 优秀 and any other nonzero value
                // is 合格, both in green.
                if (item.getExamResult() == 3) {
                    helper.setTextColor(R.id.tv_level, Color.parseColor("#FF933A"));
                    helper.setTextColor(R.id.tv_grade, Color.parseColor("#FF933A"));
                    helper.setText(R.id.tv_level, "不合格");
                } else {
                    helper.setTextColor(R.id.tv_level, Color.parseColor("#00bb88"));
                    helper.setTextColor(R.id.tv_grade, Color.parseColor("#00bb88"));
                    if (item.getExamResult() == 1) {
                        helper.setText(R.id.tv_level, "优秀");
                    } else {
                        helper.setText(R.id.tv_level, "合格");
                    }
                }
                // The score is read only on these nonzero-result paths, so a score of 85 appears
                // as 85分 next to the level label.
                helper.setText(R.id.tv_grade, item.getScore() + "分");
            }
        }
    }
}
