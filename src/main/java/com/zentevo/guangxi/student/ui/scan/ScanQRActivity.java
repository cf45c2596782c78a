/*
 * Scans a QR code with the camera, sends the decoded text to the server through UserModel, and
 * then routes to a result screen. The camera preview is attached only after the camera permission
 * is granted. Each decoded result is stored in scanResult and passed to userModel.scan. The
 * handlers on the model's default response send text that starts with "course" to the sign-in
 * success or error screen and any other text to the bind or bind-error screen, and this activity
 * finishes in every branch.
 */
package com.zentevo.guangxi.student.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.scan.bind.BindActivity;
import com.zentevo.guangxi.student.ui.scan.bind.BindErrorActivity;
import com.zentevo.guangxi.student.ui.scan.sign.SignErrorActivity;
import com.zentevo.guangxi.student.ui.scan.sign.SignSuccessActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class ScanQRActivity extends HWActivity {

    UserModel userModel;

    /**
     * Last decoded text, kept so the response handlers can pick a branch and pass it on; it is
     * written before scan is called.
     */
    String scanResult;

    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, ScanQRActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the content layout from shifting when the system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .rationale((Context context, List<String> data, RequestExecutor executor) -> {
                    showToast("请授予相机权限");
                    executor.execute();
                })
                .onGranted((List<String> permissions) -> {
                    CaptureFragment captureFragment = new CaptureFragment();
                    captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            scanResult = result;
                            userModel.scan(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            showToast("扫码失败，请重试！");
                        }

                    });

                    // Gives the capture fragment its custom layout through its arguments, so this
                    // happens before the fragment is added.
                    CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_qr);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_qr, captureFragment)
                            .commit();
                })
                .onDenied((List<String> permissions) -> {
                    // Only a permanent denial shows the toast; a plain denial shows nothing and
                    // fl_qr gets no preview.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        showToast("请授予相机权限");
                    }
                })
                .start();

        // Made directly by the default factory, so this model is a new instance that is not kept
        // in the activity's ViewModelStore.
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {


            @Override
            public void onSuccess(HttpResp resp) {
                // A "course" prefix sends the user to the sign-in success screen; any other text
                // is handed to BindActivity as the organ number.
                if (scanResult.startsWith("course")) {
                    SignSuccessActivity.startActivity(activity);
                } else {
                    BindActivity.startActivity(activity, scanResult);
                }
                finish();
            }

            @Override
            public void onError(HttpResp resp) {
                if (scanResult.startsWith("course")) {
                    // The response code is forwarded so the error screen can pick its message; for
                    // binding, scanResult goes too, and BindErrorActivity reuses it on code 423.
                    SignErrorActivity.startActivity(activity, resp.getCode());
                } else {
                    BindErrorActivity.startActivity(activity, scanResult, resp.getCode());
                }
                finish();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_scan_qr;
    }
}
