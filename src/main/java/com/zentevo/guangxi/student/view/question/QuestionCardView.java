/*
 * Draws an answer-sheet grid under a heading with the question type, with one numbered cell per
 * question and five cells per row. Cell backgrounds come from one of two modes chosen at
 * construction. In exam mode they reflect the current question and the shared answer map in
 * Constant.QUESTION_ANSWER. In browse mode they reflect whether each question was answered and
 * answered right. Tapping a cell sends that question's number to the listener under the key
 * "progress".
 */
package com.zentevo.guangxi.student.view.question;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.view.question.parent.BaseExamView;

import java.util.ArrayList;
import java.util.List;

public class QuestionCardView extends BaseExamView {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.gl)
    GridLayout gl;
    /**
     * parentMarginLeft and childMarginTop both read the def_margin dimension.
     */
    @BindDimen(R.dimen.def_margin)
    int parentMarginLeft;
    @BindDimen(R.dimen.def_margin)
    int childMarginTop;
    @BindDimen(R.dimen.number_size)
    int numberSize;
    /**
     * Horizontal gap between cells in a row, in pixels, set once in the constructor.
     */
    private int childMarginLeft;
    private String questionType;
    private ArrayList<ItemQuestion> questions;
    private OnButtonClickListener listener;
    /**
     * Number of the question being answered. In exam mode the cell whose number equals it is drawn
     * as current.
     */
    private int progress;
    private boolean isBrowse;

    // 考试
    public QuestionCardView(Context context, int progress, String questionType, ArrayList<ItemQuestion> questions, OnButtonClickListener listener) {
        this(context, false, progress, questionType, questions, listener);
    }

    // 浏览答案使用
    public QuestionCardView(Context context, boolean isBrowse, int progress, String questionType, ArrayList<ItemQuestion> questions, OnButtonClickListener listener) {
        super(context);
        this.isBrowse = isBrowse;
        this.progress = progress;
        this.questionType = questionType;
        this.questions = questions;
        this.listener = listener;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Five cells leave four gaps inside the outer margins. With a 1080 px screen, 120 px cells
        // and 30 px margins, (1080 - 600 - 60) / 4 = 105 px. Integer division drops any remainder,
        // and the dimension fields must already be bound here.
        childMarginLeft = (widthPixels - numberSize * 5 - parentMarginLeft * 2) / 4;
        setData2View();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_question_card;
    }

    private void setData2View() {
        tvType.setText(String.format("%s题型", questionType));
        // Clears old cells first, so a repeated call rebuilds the grid instead of appending to it.
        gl.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            ItemQuestion question = questions.get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            if (isBrowse) {
                // In browse mode a null or empty answer list counts as unanswered and gets the
                // plain cell. Otherwise question.isRight picks the complete or mistake background.
                if (question.getAnswers() == null || question.getAnswers().size() <= 0) {
                    tv.setBackgroundResource(R.drawable.bg_number_normal);
                    tv.setTextColor(Color.parseColor("#646464"));
                } else {
                    if (question.isRight()) {
                        tv.setBackgroundResource(R.drawable.bg_number_complete);
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_number_mistake);
                    }
                    tv.setTextColor(Color.WHITE);
                }
            } else {
                boolean isNumberCompleted = false;
                // A question counts as completed only if the shared map holds a non-empty answer
                // list for its id. A key mapped to null or to an empty list stays plain.
                if (Constant.QUESTION_ANSWER.containsKey(question.getQuestionId())) {
                    List<String> list = Constant.QUESTION_ANSWER.get(question.getQuestionId());
                    if (list != null && list.size() > 0) {
                        isNumberCompleted = true;
                    }
                }
                // The current question takes priority: it gets the answer background even if
                // already completed.
                if (progress == question.getNumber()) {
                    tv.setBackgroundResource(R.drawable.bg_number_answer);
                    tv.setTextColor(Color.parseColor("#646464"));
                } else {
                    if (isNumberCompleted) {
                        tv.setBackgroundResource(R.drawable.bg_number_complete);
                        tv.setTextColor(Color.WHITE);
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_number_normal);
                        tv.setTextColor(Color.parseColor("#646464"));
                    }
                }
            }

            tv.setText(String.valueOf(question.getNumber()));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        // Sends the question's own number, not the loop index, so numbering need
                        // not start at zero or be contiguous.
                        bundle.putInt("progress", question.getNumber());
                        listener.onButtonClick(tv, bundle);
                    }
                }
            });
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = layoutParams.height = numberSize;
            // The first cell of each row (index 0, 5, 10 and so on) gets no left margin, so rows
            // start flush with the grid edge. Every cell gets the same top margin.
            if (i % 5 == 0) {
                layoutParams.setMargins(0, childMarginTop, 0, 0);
            } else {
                layoutParams.setMargins(childMarginLeft, childMarginTop, 0, 0);
            }
            tv.setLayoutParams(layoutParams);
            gl.addView(tv);
        }
    }
}
