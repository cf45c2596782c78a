// Working replacement of haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 月视图/周视图的公共部分：格子尺寸、画笔、日期格子列表、点击选中
 */
public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** 格子内文字基线（相对格子顶部） */
    protected float mTextBaseLine;
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    /** 按行排列的格子，每行 7 个，null 表示空白格 */
    List<Calendar> mItems = new ArrayList<>();
    CalendarView mParent;
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        // The text size and the paint colours below are fixed here. The library takes them from
        // the CalendarView's XML attributes, such as selected_theme_color.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mCurDayTextPaint.setAntiAlias(true);
        mCurDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint.setColor(0xFF333333);
        mCurDayTextPaint.setTextSize(textSize);
        mSelectTextPaint.setAntiAlias(true);
        mSelectTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectTextPaint.setTextSize(textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF3F8CFF);
    }

    /**
     * 绘制前按当前宽度算出格子尺寸与文字基线
     */
    void measureItems() {
        mItemHeight = mParent != null ? mParent.getItemHeight() : (int) (48 * getResources().getDisplayMetrics().density);
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurDayTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
    }

    boolean hasScheme(Calendar calendar) {
        return mParent != null && mParent.hasScheme(calendar);
    }

    boolean isSelected(Calendar calendar) {
        return mParent != null && calendar.equals(mParent.getSelectedCalendar());
    }

    /**
     * 格子绘制前调用，此时尺寸已知
     */
    protected void onPreviewHook() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureItems();
        int rows = (mItems.size() + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(rows * mItemHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    measureItems();
                    if (mItemWidth > 0 && mItemHeight > 0) {
                        int column = Math.min(6, (int) (event.getX() / mItemWidth));
                        int index = (int) (event.getY() / mItemHeight) * 7 + column;
                        Calendar calendar = index >= 0 && index < mItems.size() ? mItems.get(index) : null;
                        if (calendar != null && mParent != null) {
                            mParent.onCellClick(calendar);
                        }
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
