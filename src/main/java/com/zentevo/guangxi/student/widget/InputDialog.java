/*
 * A text-entry dialog. show fills in the title and starting text and picks plain or password
 * input. Confirm closes the dialog and hands the trimmed text to the listener under the key
 * "content". Cancel only closes. Confirm with blank text shows a toast and leaves the dialog open.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;

/**
 * 输入对话框：确定时以 "content" 回传输入的文字（昵称、意见反馈、当前密码）
 */
public class InputDialog extends HWDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    public InputDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_input;
    }

    /**
     * 显示对话框
     *
     * @param title    标题
     * @param content  初始内容
     * @param password 是否密码输入
     */
    public void show(String title, String content, boolean password) {
        // Called before the views are written: on a first show, Android's Dialog.show() runs
        // onCreate, after which the bound views are expected to be ready.
        super.show();
        tvTitle.setText(title);
        etContent.setText(content);
        etContent.setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        // Puts the cursor after the starting text, so "abc" puts it at 3. A null content skips
        // this, because length() would fail on null.
        if (content != null) {
            etContent.setSelection(content.length());
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // Trimmed, so "  ab " is returned as "ab" and input made only of spaces counts as
            // empty.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                showToast("请输入内容");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            dismiss();
            onButtonClickListener.onButtonClick(view, bundle);
        } else {
            dismiss();
        }
    }
}
