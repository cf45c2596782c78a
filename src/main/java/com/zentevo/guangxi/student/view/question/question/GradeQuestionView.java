/*
 * Read-only result view. It fills the question, then marks the student's answers and adds analysis
 * content according to the three display flags. getAnswers returns the question's stored answers,
 * not an on-screen selection.
 */
package com.zentevo.guangxi.student.view.question.question;

import android.content.Context;

import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.view.question.parent.BaseQuestionView;

import java.util.List;

/**
 * 成绩单试题视图：正确选项选中，学生所选选项标记对错，按设置显示考点、解析、错误率
 */
public class GradeQuestionView extends BaseQuestionView {

    public GradeQuestionView(Context context, ItemQuestion question, boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        super(context, question);
        setData2View(false);
        setResult2View(isShowTestPoint, isShowAnalysis, isShowErrorRate);
    }

    @Override
    public List<String> getAnswers() {
        return question.getAnswers();
    }
}
