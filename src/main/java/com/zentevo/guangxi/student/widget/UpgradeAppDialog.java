/*
 * Upgrade prompt dialog that takes its layout from getLayoutID. Either of its two buttons closes
 * it, but only the upgrade button reports to the listener given to the constructor.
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
 * 应用升级对话框
 */
public class UpgradeAppDialog extends HWDialog {

    public UpgradeAppDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_upgrade_app;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_upgrade})
    public void onViewClicked(View view) {
        // The dialog is dismissed for both buttons before anything else. The listener then hears
        // only of upgrade, with an empty Bundle. With no listener, upgrade just closes the dialog.
        dismiss();
        if (view.getId() == R.id.btn_upgrade && onButtonClickListener != null) {
            onButtonClickListener.onButtonClick(view, new Bundle());
        }
    }
}
