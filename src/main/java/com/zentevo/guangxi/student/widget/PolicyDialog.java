/*
 * A first-launch policy dialog that back and outside touches cannot dismiss. onCreate turns the
 * first occurrence of the user-agreement and privacy-policy strings in the policy text into links
 * that open AgreementActivity and PolicyActivity. Either button closes the dialog and calls the
 * listener with an empty Bundle, so the listener must tell accept from decline by the view id.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;
import com.zentevo.guangxi.student.ui.setting.AgreementActivity;
import com.zentevo.guangxi.student.ui.setting.PolicyActivity;

/**
 * 隐私政策对话框（首次启动）
 */
public class PolicyDialog extends HWDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public PolicyDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        // With both flags set, the two buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getContext().getString(R.string.policy_content);
        SpannableString span = new SpannableString(content);
        setLink(span, content, getContext().getString(R.string.user_agreement), false);
        setLink(span, content, getContext().getString(R.string.privacy_policy), true);
        tvContent.setText(span);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not respond to
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLink(SpannableString span, String content, String link, final boolean policy) {
        // Only the first occurrence is linked. For example, if the link text starts at index 10
        // and is 6 characters long, characters 10 through 15 become clickable (end 16 is
        // exclusive).
        int start = content.indexOf(link);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (policy) {
                    PolicyActivity.startActivity(getContext());
                } else {
                    AgreementActivity.startActivity(getContext());
                }
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        dismiss();
        onButtonClickListener.onButtonClick(view, new Bundle());
    }
}
