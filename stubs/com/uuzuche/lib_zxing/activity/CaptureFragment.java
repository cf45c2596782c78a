/*
 * Plain stand-in for the camera QR scanner (uuzuche zxing-library CaptureFragment): no camera, no preview.
 * It shows the layout given through CodeUtils.setFragmentArgs and hands the app the text a run gives it:
 *  - CaptureFragment.scan("text") from a test (held until a scanner is resumed), or
 *  - the system property "qr.scan.text" (read once, then cleared, when a scanner resumes; for the start command).
 * An empty text stands for a code that could not be decoded (onAnalyzeFailed). A successful scan passes no
 * captured picture (bitmap null). As with the camera, each scanner reports one result.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    public static final String SCAN_TEXT_PROPERTY = "qr.scan.text";

    private static String pending;
    private static CaptureFragment resumed;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean done;

    /** What the camera would have decoded; "" means an unreadable code. */
    public static void scan(String text) {
        pending = text;
        if (resumed != null) {
            resumed.deliver();
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID, 0);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = this;
        String property = System.getProperty(SCAN_TEXT_PROPERTY);
        if (pending == null && property != null) {
            System.clearProperty(SCAN_TEXT_PROPERTY);
            pending = property;
        }
        deliver();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumed == this) {
            resumed = null;
        }
    }

    private void deliver() {
        if (pending == null || analyzeCallback == null || done) {
            return;
        }
        String text = pending;
        pending = null;
        done = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (text.isEmpty()) {
                done = false;
                analyzeCallback.onAnalyzeFailed();
            } else {
                analyzeCallback.onAnalyzeSuccess(null, text);
            }
        });
    }
}
