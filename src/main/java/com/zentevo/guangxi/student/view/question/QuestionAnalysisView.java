/*
 * Shows the explanation for one question: the correct option numbers joined by commas, then up to
 * three optional sections (test point, analysis and historical error rate), each switched on by
 * its own constructor flag. The constructor stores the question and flags, then fills the views in
 * one pass. The divider appears only when at least one section is shown.
 */
package com.zentevo.guangxi.student.view.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemOption;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.view.question.parent.BaseExamView;

public class QuestionAnalysisView extends BaseExamView {
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_exam_point)
    TextView tvExamPoint;
    @BindView(R.id.tv_exam_analysis)
    TextView tvExamAnalysis;
    @BindView(R.id.tv_exam_error_rate)
    TextView tvExamErrorRate;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_exam_point)
    LinearLayout llExamPoint;
    @BindView(R.id.ll_exam_analysis)
    LinearLayout llExamAnalysis;
    @BindView(R.id.ll_exam_error_rate)
    LinearLayout llExamErrorRate;
    private ItemQuestion question;
    private boolean isShowTestPoint;
    private boolean isShowAnalysis;
    private boolean isShowErrorRate;

    /**
     * The question and its option list must be non-null, since setData2View walks the options at
     * once. setData2View reads the bound views, so it runs after super(context) and after the
     * flags are stored. The view is filled once and does not refresh if the question changes
     * later.
     */
    public QuestionAnalysisView(Context context, ItemQuestion question, boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        super(context);
        this.question = question;
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
        setData2View();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_question_analysis;
    }

    private void setData2View() {
        StringBuilder sb = new StringBuilder();
        for (ItemOption option : question.getOptions()) {
            if (option.isRight()) {
                sb.append(option.getNumber()).append(",");
            }
        }
        // Drops the trailing comma, so "A,C," becomes "A,C". With no option right the answer is
        // left blank.
        tvCorrectAnswer.setText(String.format("正确答案：%s", sb.length() > 0 ? sb.substring(0, sb.length() - 1) : ""));

        // The divider separates the answer line from the sections below, so it is hidden when all
        // three flags are false.
        if (isShowTestPoint || isShowAnalysis || isShowErrorRate) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);

        }
        showSection(isShowTestPoint, llExamPoint, tvExamPoint, question.getTestPoint());
        showSection(isShowAnalysis, llExamAnalysis, tvExamAnalysis, question.getTestAnalysis());
        // getHistoryErrorRate is formatted with %d, so it must be an integer type; 35 becomes
        // "35%".
        showSection(isShowErrorRate, llExamErrorRate, tvExamErrorRate, String.format("%d%%", question.getHistoryErrorRate()));
    }

    /**
     * A hidden section keeps whatever text it had, because the text is set only when the section
     * is shown.
     */
    private void showSection(boolean isShow, ViewGroup viewGroup, TextView textView, String text) {
        if (isShow) {
            viewGroup.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }
}
