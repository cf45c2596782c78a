/*
 * Confirmation dialog for updating an attendance record. show(recordId, isRule) stores both values
 * before displaying, and the listener reads them back through the getters. Only the confirm button
 * triggers the callback, with an empty Bundle; either button dismisses the dialog.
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
 * 更新打卡确认对话框：记住要更新的打卡记录ID及是否按考勤规则（围栏）重新定位，确定后回调
 */
public class AttendDialog extends HWDialog {

    private String recordId;
    private boolean isRule;

    public AttendDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_attend;
    }

    /**
     * 显示对话框
     *
     * @param recordId 打卡记录ID
     * @param isRule   是否按考勤规则（围栏）打卡
     */
    public void show(String recordId, boolean isRule) {
        // Each call overwrites the values stored by the previous show.
        this.recordId = recordId;
        this.isRule = isRule;
        super.show();
    }

    public String getRecordId() {
        return recordId;
    }

    public boolean isRule() {
        return isRule;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Cancel skips the callback, and a null listener is tolerated.
        if ((view.getId() == R.id.btn_confirm) && (onButtonClickListener != null)) {
            onButtonClickListener.onButtonClick(view, new Bundle());
        }
        dismiss();
    }
}
