/*
 * Draws a divider between neighbouring items of a linear RecyclerView. getItemOffsets reserves
 * size pixels after every item except the last, and onDraw paints a rectangle of the divider
 * colour into that reserved strip. Both use the orientation passed in, not the layout manager's,
 * so the two must match for the strips to line up.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.base.R;

/**
 * 线性列表分割线：相邻两项之间画一条分割线，最后一项后不画
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

	/** 方向，LinearLayoutManager.VERTICAL 或 HORIZONTAL */
	private int orientation;
	/** 分割线宽度（px） */
	private int size;
	private Paint paint;

	/**
	 * @param context     上下文
	 * @param orientation 方向，LinearLayoutManager.VERTICAL 或 HORIZONTAL
	 * @param size        分割线宽度（px）
	 */
	public LinearItemDecoration(Context context, int orientation, int size) {
		this.orientation = orientation;
		this.size = size;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ContextCompat.getColor(context, R.color.base_divider));
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = parent.getAdapter();
		// Unknown positions, a missing adapter and the last item get no offset. With 5 items,
		// positions 0 to 3 get a strip and position 4 gets none.
		if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1) {
			outRect.set(0, 0, 0, 0);
			return;
		}
		if (orientation == LinearLayoutManager.VERTICAL) {
			// The strip sits below the item in a vertical list and to its right in a horizontal
			// one.
			outRect.set(0, 0, 0, size);
		} else {
			outRect.set(0, 0, size, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null) return;
		int last = adapter.getItemCount() - 1;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			// Views being added or removed can report NO_POSITION and are skipped. The last item
			// is skipped too, which matches the offsets.
			if (position == RecyclerView.NO_POSITION || position >= last) continue;
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == LinearLayoutManager.VERTICAL) {
				// The divider starts past the child's bottom margin, where the reserved strip
				// begins, and spans the width between the parent's paddings.
				int top = child.getBottom() + params.bottomMargin;
				c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
			} else {
				// The same as the vertical case turned sideways: the divider starts past the right
				// margin and spans the height between the top and bottom paddings.
				int left = child.getRight() + params.rightMargin;
				c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
			}
		}
	}
}
