/*
 * Two-button warning shown before submitting while questions are still unanswered. Either button
 * dismisses the dialog, then the listener receives a Bundle whose action is "confirm" for the
 * confirm button and "cancel" otherwise.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;

/**
 * 交卷提示对话框：还有试题未作答，回调参数 action 为 confirm 或 cancel
 */
public class ExamSubmitHintDialog extends HWDialog {

    public ExamSubmitHintDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exam_submit_hint;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        dismiss();
        Bundle bundle = new Bundle();
        // Any id other than btn_confirm maps to "cancel", so unlike AttendDialog the listener
        // hears about both choices.
        bundle.putString("action", view.getId() == R.id.btn_confirm ? "confirm" : "cancel");
        if (onButtonClickListener != null) {
            onButtonClickListener.onButtonClick(view, bundle);
        }
    }
}
