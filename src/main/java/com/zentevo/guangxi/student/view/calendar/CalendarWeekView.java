/*
 * Week-row counterpart of the month view. It draws a filled circle behind the selected day, and
 * the day number, or a today label for the current date. The week callbacks pass no y offset, so
 * the circle center and the text baseline come from the row's own height and baseline alone.
 */
package com.zentevo.guangxi.student.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CalendarWeekView extends WeekView {

    private int mRadius;

    public CalendarWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Half the shorter cell side, so the circle fits the cell; a 100 by 80 cell gives 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;

        String text = String.valueOf(calendar.getDay());
        // A fresh Calendar is read for every cell drawn, so the today label follows the device
        // clock.
        java.util.Calendar today = java.util.Calendar.getInstance();
        // One is added to the month because java.util.Calendar counts months from 0 while the
        // library counts from 1.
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
