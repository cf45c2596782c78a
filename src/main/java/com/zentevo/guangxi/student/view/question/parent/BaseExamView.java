/*
 * Vertical LinearLayout that inflates the subclass's getLayoutId layout into itself and binds its
 * views in the constructor. getLayoutId runs before subclass fields are set, so it must return a
 * constant.
 */
package com.zentevo.guangxi.student.view.question.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * 试题视图基类：构造时加载布局并绑定控件
 */
public abstract class BaseExamView extends LinearLayout {

    public BaseExamView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
    }

    /**
     * 获取布局
     *
     * @return 布局
     */
    protected abstract int getLayoutId();
}
