/*
 * Turns each ItemExamMistake into one row of the mistake list. convert writes the type and score
 * heading, a bar of wrong against total questions and the count text, and it shows the image only
 * when the row has wrong questions.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemExamMistake;

public class GradeMistakeAdapter extends BaseQuickAdapter<ItemExamMistake, GradeMistakeAdapter.ViewHolder> {
    
    public GradeMistakeAdapter() {
        super(R.layout.item_grade_mistake);
    }

    @Override
    protected void convert(ViewHolder helper, ItemExamMistake item) {
        helper.tvType.setText(String.format("%s题型 共%d分", item.getQuestionType(), item.getScore()));
        // Max is the total and progress is the wrong count, so 3 wrong out of 10 fills 30% of the
        // bar. A total of 0 gives an empty bar.
        helper.pb.setMax(item.getSumQuestionNum());
        helper.pb.setProgress(item.getErrorQuestionNum());
        helper.tvNumber.setText(String.format("共%d道，答错%d道", item.getSumQuestionNum(), item.getErrorQuestionNum()));
        helper.iv.setVisibility(item.getErrorQuestionNum() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The holder binds its fields with ButterKnife when it is constructed, so convert can use them
     * directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.pb)
        ProgressBar pb;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv)
        ImageView iv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
