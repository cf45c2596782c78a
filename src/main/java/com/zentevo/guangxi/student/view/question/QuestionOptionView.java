/*
 * Shows one answer option: its number, its text and any attached media, with the option id stored
 * as the view's tag. Selection is held by the number label rather than by this view, so isSelected
 * and setSelected both go through tvNumber. Outside exam mode the correct options start out
 * selected. setAnswerStatus later swaps the number for a right or mistake icon.
 */
package com.zentevo.guangxi.student.view.question;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemOption;
import com.zentevo.guangxi.student.bean.item.ItemResource;
import com.zentevo.guangxi.student.view.question.parent.BaseExamView;

import java.util.ArrayList;

public class QuestionOptionView extends BaseExamView {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    private ItemOption itemOption;
    private boolean isExam;

    public QuestionOptionView(Context context, ItemOption itemOption, boolean isExam) {
        super(context);
        this.itemOption = itemOption;
        this.isExam = isExam;
        // The tag carries the option id, so code holding only the view can read which option it
        // shows.
        setTag(itemOption.getId());
        setData2View();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_question_option;
    }

    public void setData2View() {
        tvNumber.setText(itemOption.getNumber());
        tvContent.setText(itemOption.getName());
        if (!isExam) {
            if (itemOption.isRight()) {
                setSelected(true);
            }
        }
        ArrayList<ItemResource> optionResources = itemOption.getResources();
        // Media go into llOption as a new QuestionResourceView. Each call of this public method
        // adds another one.
        if (optionResources != null && optionResources.size() > 0) {
            QuestionResourceView resourceView = new QuestionResourceView(getContext(), optionResources);
            llOption.addView(resourceView);
        }
    }

    public void setAnswerStatus() {
        // Clears the number so only the icon shows. The choice of icon depends only on the
        // selected state, not on whether the option is correct.
        tvNumber.setText(null);
        if (isSelected()) {
            tvNumber.setBackgroundResource(R.mipmap.btn_exam_right);
        } else {
            tvNumber.setBackgroundResource(R.mipmap.btn_exam_mistake);
        }
    }

    @Override
    public boolean isSelected() {
        return tvNumber.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        tvNumber.setSelected(selected);
    }
}
