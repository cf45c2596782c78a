/*
 * A read-only dialog that shows the check-in time and address passed to its constructor. It has no
 * listener, and confirm only closes it.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;

/**
 * 签到详情对话框：显示入科签到的时间和地址
 */
public class ScheduleHintDialog extends HWDialog {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * When positive, this is passed to ZYDate.getDate with the pattern yyyy.MM.dd HH:mm.
     */
    private long entryDeptDate;
    private String entryDeptAddress;

    public ScheduleHintDialog(Context context, long entryDeptDate, String entryDeptAddress) {
        // No listener is given, and onViewClicked only dismisses, so nothing here calls one.
        super(context, null);
        this.entryDeptDate = entryDeptDate;
        this.entryDeptAddress = entryDeptAddress;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_schedule_hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未签到时时间为 0，不显示
        tvTime.setText(entryDeptDate > 0 ? ZYDate.getDate(entryDeptDate, "yyyy.MM.dd HH:mm") : "");
        // A null address leaves the label empty, since TextView.setText(null) shows nothing.
        tvAddress.setText(entryDeptAddress);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
