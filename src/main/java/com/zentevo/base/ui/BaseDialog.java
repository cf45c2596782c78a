/*
 * Dialog base class that stores a button callback for subclasses, shows toasts through its own
 * BaseToast, and shows or hides the soft keyboard for a view. Without an explicit theme it uses
 * the Default_Dialog style.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDialog;

import com.zentevo.base.R;
import com.zentevo.base.util.OnButtonClickListener;

public class BaseDialog extends AppCompatDialog {

    protected static final String TAG = "BaseDialog";

    /**
     * Stored for subclasses to report a clicked view together with a Bundle of data.
     */
    protected OnButtonClickListener onButtonClickListener;

    private BaseToast toast;

    private InputMethodManager imm;

    public BaseDialog(Context context, OnButtonClickListener onButtonClickListener) {
        this(context, onButtonClickListener, R.style.Default_Dialog);
    }

    public BaseDialog(Context context, OnButtonClickListener onButtonClickListener, int theme) {
        super(context, theme);
        this.onButtonClickListener = onButtonClickListener;

        toast = new BaseToast(context);
    }

    /**
     * Stretches the window to full width, wraps its height to the content and docks it at the
     * bottom of the screen.
     */
    protected void setGravityBottom() {
        if (getWindow() != null) {
            // Nothing happens if the dialog has no window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    protected void showSoftKeyboard(View view) {
        if (imm == null) {
            // The service is cached after the first lookup, and the null check below skips the
            // call if it is unavailable.
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm != null) imm.showSoftInput(view, 0);
    }

    protected void hideSoftKeyboard(View view) {
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showToast(int res) {
        showToast(getContext().getString(res));
    }

    protected void showToast(String content) {
        toast.show(content);
    }

}
