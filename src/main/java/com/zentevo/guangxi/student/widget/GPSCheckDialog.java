/*
 * Prompt shown when GPS is off. isOpen asks LocationManager whether the GPS provider is enabled.
 * The confirm button opens the system location settings before dismissing, while cancel only
 * dismisses.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWDialog;

/**
 * GPS检查对话框：GPS未开启时提示，设置跳转到系统定位设置
 */
public class GPSCheckDialog extends HWDialog {

    public GPSCheckDialog(Context context) {
        // Passes a null listener because both clicks are handled entirely inside this dialog.
        super(context, null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_gps_check;
    }

    /**
     * GPS是否开启
     *
     * @return 是否开启
     */
    public boolean isOpen() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS being off.
        return (locationManager != null) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        dismiss();
    }
}
