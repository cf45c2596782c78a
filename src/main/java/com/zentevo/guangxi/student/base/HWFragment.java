/*
 * Abstract fragment base that inflates the subclass layout and binds annotated views to it. It
 * keeps the returned Unbinder so those bindings are released when the view is destroyed.
 * getEmptyView builds a placeholder showing the caller's text and image.
 */
package com.zentevo.guangxi.student.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentevo.base.ui.BaseFragment;
import com.zentevo.guangxi.student.R;

public abstract class HWFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView, so it is only valid once a view has been
     * created.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutID(), null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected View getEmptyView(String text, int image) {
        View view = getLayoutInflater().inflate(R.layout.view_empty_data, null);
        TextView tvText = view.findViewById(R.id.tv);
        ImageView ivImage = view.findViewById(R.id.iv);
        tvText.setText(text);
        ivImage.setImageResource(image);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取布局
     *
     * @return 布局
     */
    protected abstract int getLayoutID();
}
