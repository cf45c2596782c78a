/*
 * Notice that exam time has run out. show(examPaper) stores the paper for the listener to fetch
 * with getExamPaper. The only button dismisses the dialog, then calls the listener with an empty
 * Bundle.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;
import com.zentevo.guangxi.student.bean.ExamPaper;

/**
 * 考试超时提示对话框：考试时间已到，系统已自动交卷
 */
public class ExamOvertimeHintDialog extends HWDialog {

    private ExamPaper examPaper;

    public ExamOvertimeHintDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        // Back presses and outside taps cannot close the dialog, so normally only the confirm
        // button closes it and triggers the callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exam_overtime_hint;
    }

    public void show(ExamPaper examPaper) {
        this.examPaper = examPaper;
        super.show();
    }

    public ExamPaper getExamPaper() {
        return examPaper;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        dismiss();
        if (onButtonClickListener != null) {
            onButtonClickListener.onButtonClick(view, new Bundle());
        }
    }
}
