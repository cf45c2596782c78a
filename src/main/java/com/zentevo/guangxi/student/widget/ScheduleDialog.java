/*
 * An entry check-in dialog. It shows an address, and confirm sends the address, latitude,
 * longitude and scheduleId through the activity's ScheduleModel. The constructor observes the
 * model's default response for the activity's lifecycle, so context must be a FragmentActivity. On
 * success the listener gets the current time and the address, and the dialog closes. On error the
 * confirm button is enabled again.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ScheduleModel;

/**
 * 入科签到对话框：显示当前定位地址，确认后提交签到（PATCH v1/schedule/entry-dept），
 * 成功时回调参数 time（签到时间戳）和 address（签到地址）并关闭
 */
public class ScheduleDialog extends HWDialog {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_confirm)
    View btnConfirm;

    /**
     * setLocation may replace these fields at any time; entryDept reads whatever they hold when
     * confirm is pressed.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String scheduleId;
    private ScheduleModel scheduleModel;

    public ScheduleDialog(Context context, OnButtonClickListener onButtonClickListener, double latitude, double longitude, String address, String scheduleId) {
        super(context, onButtonClickListener);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.scheduleId = scheduleId;

        // 对话框没有生命周期，签到结果随所在界面观察
        FragmentActivity activity = (FragmentActivity) context;
        // ViewModelProviders returns the same ScheduleModel for the same activity, so this dialog
        // shares the model with the screen hosting it.
        scheduleModel = ViewModelProviders.of(activity).get(ScheduleModel.class);
        scheduleModel.getDefaultResp().observe(activity, new HWHttpObserver<HttpResp>(context) {
            @Override
            public void onSuccess(HttpResp httpResp) {
                Bundle bundle = new Bundle();
                // The time is this device's clock when the response arrives, not a value taken
                // from the response.
                bundle.putLong("time", System.currentTimeMillis());
                bundle.putString("address", ScheduleDialog.this.address);
                if (ScheduleDialog.this.onButtonClickListener != null) {
                    ScheduleDialog.this.onButtonClickListener.onButtonClick(btnConfirm, bundle);
                }
                dismiss();
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                if (btnConfirm != null) {
                    btnConfirm.setEnabled(true);
                }
            }
        });
    }

    /**
     * 更新当前定位，确认签到时提交
     */
    public void setLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        // tvAddress is null until the views are bound. onCreate writes the stored address, so a
        // location set before show still appears once the dialog is created.
        if (tvAddress != null) {
            tvAddress.setText(address);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvAddress.setText(address);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // 请求期间不可重复提交，失败后恢复
                btnConfirm.setEnabled(false);
                scheduleModel.entryDept(address, latitude, longitude, scheduleId);
                break;
        }
    }
}
