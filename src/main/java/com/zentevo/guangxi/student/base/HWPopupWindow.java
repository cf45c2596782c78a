/*
 * Abstract popup base that, inside its constructor, inflates the subclass layout, sets it as
 * content and binds annotated views to it.
 */
package com.zentevo.guangxi.student.base;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.zentevo.base.ui.BasePopupWindow;
import com.zentevo.base.util.OnButtonClickListener;

/**
 * PopupWindow
 */
public abstract class HWPopupWindow extends BasePopupWindow {
    public HWPopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        // Runs before subclass fields are initialised, so getLayoutID must not depend on them.
        setContentView(LayoutInflater.from(context).inflate(getLayoutID(), null));
        ButterKnife.bind(this, getContentView());
    }

    /**
     * 获取布局
     *
     * @return 布局
     */
    protected abstract int getLayoutID();
}
