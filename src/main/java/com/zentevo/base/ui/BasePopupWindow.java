/*
 * Popup window base class that spans the full width at content height, keeps a button callback,
 * and shows short platform toasts built from the given context.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zentevo.base.util.OnButtonClickListener;

public class BasePopupWindow extends PopupWindow{

    protected Context context;

    protected OnButtonClickListener onButtonClickListener;

    public BasePopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
        // Together these let the popup receive key input and close when the user touches outside
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    protected void showToast(int res) {
        showToast(context.getString(res));
    }

    protected void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

}
