/*
 * Draws each day cell of a month grid for the haibin calendar library: a filled circle behind the
 * selected day, and the day number, or a today label instead of the number for the current date.
 * onPreviewHook sizes the circle before cells are drawn, and onDrawText chooses between the
 * selected and the normal text paint. Scheme marks draw nothing.
 */
package com.zentevo.guangxi.student.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 日历视图
 */

public class CalendarMonthView extends MonthView {

    private int mRadius;

    public CalendarMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Half the shorter cell side keeps the circle inside the cell; a 120 by 90 cell gives
        // radius 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        String text = String.valueOf(calendar.getDay());
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The library's month is 1-based while java.util.Calendar.MONTH is 0-based, hence the + 1:
        // March is MONTH 2 and matches month 3.
        if(calendar.getYear() == today.get(java.util.Calendar.YEAR) &&
            calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1 &&
                calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH)){
            text = "今天";
        }

        if (isSelected) {
            canvas.drawText(text, cx, baselineY, mSelectTextPaint);
        } else {
            canvas.drawText(text, cx, baselineY, mCurDayTextPaint);
        }
    }
}
