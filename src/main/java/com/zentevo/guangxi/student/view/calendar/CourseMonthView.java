/*
 * Draws month-grid cells for a course calendar: a filled circle behind the selected day, the day
 * number or a today label, and a separate text paint for days that carry a scheme. onPreviewHook
 * prepares both the circle radius and that marker paint before drawing. onDrawText then chooses
 * among the selected, marker and normal paints, in that order.
 */
package com.zentevo.guangxi.student.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 日历视图
 */

public class CourseMonthView extends MonthView {

    private int mRadius;
    private Paint mMarkerPaint;

    public CourseMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Half the shorter cell side keeps the circle inside the cell; an 80 by 60 cell gives 30.
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
        // Copying mCurDayTextPaint keeps its other settings, so marked days differ only in color.
        // The copy is rebuilt on every preview hook.
        mMarkerPaint = new Paint(mCurDayTextPaint);
        mMarkerPaint.setColor(Color.parseColor("#282828"));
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
        // The + 1 turns java.util.Calendar's 0-based month into the library's 1-based month.
        if(calendar.getYear() == today.get(java.util.Calendar.YEAR) &&
                calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1 &&
                calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH)){
            text = "今天";
        }

        // Selection wins over a scheme: a selected day that has a scheme still uses
        // mSelectTextPaint.
        if (isSelected) {
            canvas.drawText(text, cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(text, cx, baselineY, mMarkerPaint);
        } else {
            canvas.drawText(text, cx, baselineY, mCurDayTextPaint);
        }
    }
}
