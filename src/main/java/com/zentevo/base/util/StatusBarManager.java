/*
 * Switches the status bar between dark and light text by setting or clearing one flag on the
 * window's decor view.
 */
package com.zentevo.base.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏工具
 */
public class StatusBarManager {

	/**
	 * 设置状态栏文字颜色，API 23 以下不处理
	 *
	 * @param window 窗口
	 * @param dark   true：深色文字（浅色背景），false：浅色文字
	 */
	public static void setStatusBarTextColor(Window window, boolean dark) {
		if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
		View decorView = window.getDecorView();
		// The current flags are read first so every other system UI flag stays as it was and only
		// the light-status-bar bit changes.
		int flags = decorView.getSystemUiVisibility();
		if (dark) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(flags);
	}
}
