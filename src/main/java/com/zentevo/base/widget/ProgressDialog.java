/*
 * Loading dialog in the base dialog style that cannot be dismissed by touching outside it. The
 * message line is hidden for a null or empty message and shows the text otherwise.
 */
package com.zentevo.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.zentevo.base.R;

/**
 * 加载中对话框：转圈 + 提示文字（文字为空时隐藏）
 */
public class ProgressDialog extends AppCompatDialog {

	public ProgressDialog(Context context, String message) {
		super(context, R.style.Default_Dialog);
		setContentView(R.layout.base_progress_dialog);
		setCanceledOnTouchOutside(false);
		TextView tvMessage = findViewById(R.id.base_tv_progress_message);
		// The message is skipped if the inflated layout has no view with this id.
		if (tvMessage != null) {
			if (TextUtils.isEmpty(message)) {
				tvMessage.setVisibility(View.GONE);
			} else {
				tvMessage.setText(message);
				tvMessage.setVisibility(View.VISIBLE);
			}
		}
	}
}
