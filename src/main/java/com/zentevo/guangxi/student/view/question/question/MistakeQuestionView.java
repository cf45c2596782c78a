/*
 * Works like the grade view but passes true for test point, analysis and error rate, so all three
 * always appear. getAnswers returns the question's stored answers.
 */
package com.zentevo.guangxi.student.view.question.question;

import android.content.Context;

import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.view.question.parent.BaseQuestionView;

import java.util.List;

/**
 * 错题集试题视图：同成绩单，考点、解析、错误率始终显示
 */
public class MistakeQuestionView extends BaseQuestionView {

    public MistakeQuestionView(Context context, ItemQuestion question) {
        super(context, question);
        setData2View(false);
        setResult2View(true, true, true);
    }

    @Override
    public List<String> getAnswers() {
        return question.getAnswers();
    }
}
