package com.zentevo.base.util;

import android.os.Bundle;
import android.view.View;

/**
 * Shared by BaseDialog and BasePopupWindow to report a button tap with data.
 */
public interface OnButtonClickListener {

    /**
     *
     * @param view
     *            按钮view
     * @param param
     *            数据
     */
    void onButtonClick(View view, Bundle param);

}
