/*
 * ImageView that clips its drawing to a circle or a rounded rectangle. On each draw, onDraw builds
 * a path the size of the view, clips the canvas to it, lets the parent class draw the image inside
 * and then restores the canvas. The radius, from XML or setRadius, picks the shape.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentevo.base.R;

/**
 * 圆角图片：未设置 radius 时为圆形，设置后为圆角矩形；在 onDraw 中裁剪，任何 Drawable 均可使用
 */
public class CircleImageView extends AppCompatImageView {

	/** 圆角半径（px），小于 0 表示圆形 */
	private int radius = -1;

	private final Path path = new Path();
	private final RectF rect = new RectF();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
			// Without the radius attribute, the default -1 keeps the circle shape.
			radius = a.getDimensionPixelSize(R.styleable.CircleImageView_radius, -1);
			a.recycle();
		}
		setScaleType(ScaleType.CENTER_CROP);
	}

	/**
	 * 设置圆角半径
	 *
	 * @param radius 半径（px）
	 */
	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Before layout the size is zero and no path can be built, so the image is drawn without
		// clipping.
		if (width <= 0 || height <= 0) {
			super.onDraw(canvas);
			return;
		}
		path.reset();
		rect.set(0, 0, width, height);
		if (radius < 0) {
			// The circle uses the shorter side. A 200x100 view gets a circle of radius 50 at its
			// center, and everything outside it is clipped.
			path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		} else {
			path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		}
		// Saving and restoring around the clip keeps it from affecting anything drawn on the same
		// canvas after this view.
		int save = canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
