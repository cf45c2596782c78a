/*
 * Abstract activity base. Each subclass supplies a layout id, which onCreate sets as the content
 * view and then binds annotated fields to. getEmptyView builds a placeholder showing the caller's
 * text and image.
 */
package com.zentevo.guangxi.student.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevo.base.ui.BaseActivity;
import com.zentevo.guangxi.student.R;

/**
 * 活动
 */
public abstract class HWActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, since ButterKnife looks up views in the current
        // layout.
        setContentView(getLayoutID());
        ButterKnife.bind(this);
    }

    protected View getEmptyView(String text, int image) {
        View view = getLayoutInflater().inflate(R.layout.view_empty_data, null);
        TextView tvText = view.findViewById(R.id.tv);
        ImageView ivImage = view.findViewById(R.id.iv);
        tvText.setText(text);
        ivImage.setImageResource(image);
        return view;
    }

    /**
     * 获取布局
     *
     * @return 布局
     */
    protected abstract int getLayoutID();
}
