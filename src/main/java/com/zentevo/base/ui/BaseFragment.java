/*
 * Fragment base class with toast, progress dialog and soft keyboard helpers. The toast is created
 * in onActivityCreated, and the keyboard methods return early when the fragment has no context.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zentevo.base.widget.ProgressDialog;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {

    protected static final String TAG = "BaseFragment";

    private ProgressDialog progressDialog;
    private BaseToast toast;

    private InputMethodManager imm;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        toast = new BaseToast(getContext());
    }

    protected void showSoftKeyboard(View view) {
        // getContext is null while the fragment is detached, so the call is skipped instead of
        // failing.
        if (getContext() == null) return;
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm != null) imm.showSoftInput(view, 0);
    }

    protected void hideSoftKeyboard(View view) {
        if (getContext() == null) return;
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showToast(int res) {
        showToast(getString(res));
    }

    protected void showToast(String content) {
        toast.show(content);
    }

    protected void showProgress(String message) {
        if (progressDialog == null) {
            // Built once with the first message and context; later calls only show it again.
            progressDialog = new ProgressDialog(getContext(), message);
        }
        progressDialog.show();
    }

    protected void dismissProgress() {
        // Cancels only while the dialog is visible, so calling this with no dialog or a hidden one
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
    }


}
