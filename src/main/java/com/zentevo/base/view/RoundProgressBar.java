/*
 * Ring-shaped progress view: a full circle in the ring colour with an arc in the progress colour
 * drawn over it, starting at the top and running clockwise. The colours and the stroke width come
 * from XML attributes, with resource values as defaults. setProgress clamps and stores the value
 * and asks for a redraw, and onDraw turns the value into an arc angle.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentevo.base.R;

/**
 * 圆环进度条：底色圆环 + 进度圆弧，进度范围 0~100
 */
public class RoundProgressBar extends View {

	/** 最大进度 */
	private static final int MAX = 100;

	/** 圆环颜色 */
	private int roundColor;
	/** 进度颜色 */
	private int roundProgressColor;
	/** 圆环宽度（px） */
	private float roundWidth;
	/** 当前进度 */
	private int progress;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, ContextCompat.getColor(context, R.color.base_round_color));
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, ContextCompat.getColor(context, R.color.base_round_progress_color));
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, context.getResources().getDimension(R.dimen.base_round_width));
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * 设置进度，超出 0~100 时取边界值
	 */
	public synchronized void setProgress(int progress) {
		// Clamping keeps the arc within one turn, so 150 becomes 100 and -5 becomes 0.
		// postInvalidate lets this be called off the UI thread.
		this.progress = Math.max(0, Math.min(MAX, progress));
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the stroke is taken off the radius so the stroke stays inside the view. A 100x80
		// view with a stroke width of 10 gets radius 35.
		float radius = Math.min(cx, cy) - roundWidth / 2;
		// A stroke as wide as the view's shorter side leaves no radius, so nothing is drawn.
		if (radius <= 0) return;

		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The arc starts at -90, the top of the ring. The sweep is 360 times progress over 100, so
		// 25 draws 90 degrees and 33 draws 118.8.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
	}
}
