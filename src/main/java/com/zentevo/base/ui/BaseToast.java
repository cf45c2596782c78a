/*
 * Centered toast with a custom layout that drops a repeat of the message shown last. The last text
 * is static and shared by every BaseToast. A timer clears it 5 seconds after the latest show, so
 * the same text can appear again only after that.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentevo.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class BaseToast extends Toast{
	
	/** 用于清除上一次信息的计时器 */
	private Timer timer;
	/** 上一次弹出 Toast 的信息 */
	private static String content;

    private TextView tv;
	
	public BaseToast(Context context) {
		super(context);
        setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_toast, null);
        tv = view.findViewById(R.id.tv);
        setView(view);
	}

	
	/**
	 * 5秒内不弹出重复的Toast
	 * 弹出 Toast
	 */
	public void show(String content) {
		// A different message always shows. The same one is skipped until the timer resets
		// content, e.g. "A" then "A" within 5 s shows once.
		if(TextUtils.isEmpty(BaseToast.content) || !BaseToast.content.equals(content)) {
            tv.setText(content);
			show();
			BaseToast.content = content;
			startTimer();
		}
	}

	private void startTimer() {
		// The previous timer is cancelled, so the 5 seconds count from the latest show.
		if(this.timer !=null) {
			this.timer.cancel();
			this.timer = null;
		}
		this.timer = new Timer();
		this.timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				content = null;
			}
		}, 5000);
	}
}
