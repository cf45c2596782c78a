/*
 * Answering view. It fills the question without result marks, restores earlier picks from
 * Constant.QUESTION_ANSWER keyed by question id, and writes the whole selection back to that map
 * after every tap. For type "X" a tap toggles the tapped option; for any other type only the
 * tapped option stays selected. getAnswers rebuilds the list from the options' selected state and
 * tags on each call.
 */
package com.zentevo.guangxi.student.view.question.question;

import android.content.Context;
import android.view.View;

import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.view.question.QuestionOptionView;
import com.zentevo.guangxi.student.view.question.parent.BaseQuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题视图：X型题多选，其他题型单选，所选选项ID记入 Constant.QUESTION_ANSWER
 */
public class ExamQuestionView extends BaseQuestionView {

    public ExamQuestionView(Context context, ItemQuestion question) {
        super(context, question);
        setData2View(true);
        // 回到已答过的题时恢复选择
        List<String> answers = Constant.QUESTION_ANSWER.get(question.getQuestionId());
        for (final QuestionOptionView optionView : optionViews) {
            if (answers != null && answers.contains(String.valueOf(optionView.getTag()))) {
                optionView.setSelected(true);
            }
            optionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectOption(optionView);
                }
            });
        }
    }

    private void selectOption(QuestionOptionView optionView) {
        if ("X".equals(question.getQuestionType())) {
            optionView.setSelected(!optionView.isSelected());
        } else {
            for (QuestionOptionView view : optionViews) {
                // For example, tapping B while A is selected clears A and selects B; tapping B
                // again keeps B selected.
                view.setSelected(view == optionView);
            }
        }
        // A fresh list is stored each time, so an X question with everything deselected is saved
        // as an empty list rather than removed.
        Constant.QUESTION_ANSWER.put(question.getQuestionId(), getAnswers());
    }

    @Override
    public List<String> getAnswers() {
        List<String> answers = new ArrayList<>();
        for (QuestionOptionView optionView : optionViews) {
            if (optionView.isSelected()) {
                answers.add(String.valueOf(optionView.getTag()));
            }
        }
        return answers;
    }
}
