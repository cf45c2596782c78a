/*
 * Abstract dialog base whose constructors pass the context, listener and optional theme to
 * BaseDialog. On creation it sets the subclass layout and binds annotated views to it.
 */
package com.zentevo.guangxi.student.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zentevo.base.ui.BaseDialog;
import com.zentevo.base.util.OnButtonClickListener;

/**
 * 对话框
 */
public abstract class HWDialog extends BaseDialog {
    public HWDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
    }

    public HWDialog(Context context, OnButtonClickListener onButtonClickListener, int themeId) {
        super(context, onButtonClickListener, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the binding below can find its views.
        setContentView(getLayoutID());
        ButterKnife.bind(this);
    }

    /**
     * 获取布局
     *
     * @return 布局
     */
    protected abstract int getLayoutID();
}
