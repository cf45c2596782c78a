/*
 * Splits one spacing value across the columns of a grid so each column loses the same width and
 * each row after the first is pushed down by the spacing.
 */
package com.zentevo.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列、行与行之间留出相同的间距，外边缘不留
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

	/** 间距（px） */
	private int space;
	/** 列数，-1 表示取 GridLayoutManager 的 spanCount */
	private int spanCount;

	/**
	 * @param space     间距（px）
	 * @param spanCount 列数，-1 表示取 GridLayoutManager 的 spanCount
	 */
	public GridItemDecoration(int space, int spanCount) {
		this.space = space;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position == RecyclerView.NO_POSITION) return;
		int count = spanCount;
		if (count <= 0) {
			RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
			count = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
		}
		// Position modulo the column count gives the column, which holds only while every item
		// takes one span.
		int column = position % count;
		// The left and right shares of neighbours add up to space. With space 30 and 3 columns,
		// column 0 gets 0/20, column 1 gets 10/10 and column 2 gets 20/0, so every gap is 30 and
		// the outer edges get 0.
		outRect.left = column * space / count;
		outRect.right = space - (column + 1) * space / count;
		outRect.top = position >= count ? space : 0;
	}
}
