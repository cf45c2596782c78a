/*
 * FrameLayout that places its first child as content and puts every other visible child beside it,
 * past the content's left or right edge. A side is revealed by scrolling the whole layout.
 * onLayout recomputes both menu widths on each pass and reapplies the current state. The state
 * changes only through open and close, so either can be called before or after layout.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单布局：第一个子 View 为内容，其余子 View 为菜单。
 * 菜单默认放在内容左侧，子 View 设置 android:layout_gravity="end"（或 right）时放在右侧。
 * open() 露出菜单（有左侧菜单时露出左侧，否则露出右侧），close() 收起。
 */
public class SwipeMenuLayout extends FrameLayout {

	public enum State {
		OPEN, CLOSE
	}

	private State state = State.CLOSE;
	/** 左侧菜单总宽度 */
	private int leftMenuWidth;
	/** 右侧菜单总宽度 */
	private int rightMenuWidth;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 打开菜单
	 */
	public void open() {
		state = State.OPEN;
		scrollToState();
	}

	/**
	 * 关闭菜单
	 */
	public void close() {
		state = State.CLOSE;
		scrollToState();
	}

	public State getState() {
		return state;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (getChildCount() == 0) return;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();

		View content = getChildAt(0);
		LayoutParams contentParams = (LayoutParams) content.getLayoutParams();
		int contentLeft = paddingLeft + contentParams.leftMargin;
		int contentTop = paddingTop + contentParams.topMargin;
		int contentRight = contentLeft + content.getMeasuredWidth();
		int contentHeight = content.getMeasuredHeight();
		content.layout(contentLeft, contentTop, contentRight, contentTop + contentHeight);

		leftMenuWidth = 0;
		rightMenuWidth = 0;
		// leftEdge and rightEdge start at the content's outer margins and move outward as each
		// menu is placed, so menus on the same side line up in child order, working away from the
		// content.
		int leftEdge = contentLeft - contentParams.leftMargin;
		int rightEdge = contentRight + contentParams.rightMargin;
		for (int i = 1; i < getChildCount(); i++) {
			View menu = getChildAt(i);
			if (menu.getVisibility() == GONE) continue;
			LayoutParams params = (LayoutParams) menu.getLayoutParams();
			int width = menu.getMeasuredWidth();
			int height = menu.getMeasuredHeight();
			// 菜单在内容高度内垂直居中
			int menuTop = contentTop + (contentHeight - height) / 2;
			// Gravity is resolved against the layout direction, so end means right in
			// left-to-right layouts and left in right-to-left ones.
			int gravity = Gravity.getAbsoluteGravity(params.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
			// A child with no gravity, or with any horizontal gravity other than right, joins the
			// left side.
			if (params.gravity != LayoutParams.UNSPECIFIED_GRAVITY && gravity == Gravity.RIGHT) {
				int menuLeft = rightEdge + params.leftMargin;
				menu.layout(menuLeft, menuTop, menuLeft + width, menuTop + height);
				rightEdge = menuLeft + width + params.rightMargin;
				// Menu widths include both margins. A 60px menu with 8px margins on each side adds
				// 76 to rightMenuWidth.
				rightMenuWidth += width + params.leftMargin + params.rightMargin;
			} else {
				int menuRight = leftEdge - params.rightMargin;
				menu.layout(menuRight - width, menuTop, menuRight, menuTop + height);
				leftEdge = menuRight - width - params.leftMargin;
				leftMenuWidth += width + params.leftMargin + params.rightMargin;
			}
		}
		// Scrolling again after layout keeps an open layout open at the new menu width.
		scrollToState();
	}

	/**
	 * Before the first layout both widths are 0, so open scrolls nowhere until onLayout reapplies
	 * the state.
	 */
	private void scrollToState() {
		if (state == State.OPEN) {
			// A left menu takes priority. With a left menu of 120 and a right menu of 80, open
			// scrolls to x -120 and shows only the left one. Without a left menu it scrolls to x
			// 80.
			scrollTo(leftMenuWidth > 0 ? -leftMenuWidth : rightMenuWidth, 0);
		} else {
			scrollTo(0, 0);
		}
	}
}
