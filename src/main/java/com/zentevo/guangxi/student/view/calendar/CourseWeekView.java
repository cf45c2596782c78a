/*
 * Week-row version of the course calendar: a circle behind the selected day, the day number or a
 * today label, and a marker paint for days with a scheme. The week callbacks give no y offset, so
 * the circle is centered at half the row height and the text sits on mTextBaseLine. Radius and
 * marker paint are recomputed in onPreviewHook before cells are drawn.
 */
package com.zentevo.guangxi.student.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CourseWeekView extends WeekView {

    private int mRadius;
    private Paint mMarkerPaint;

    public CourseWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
        // A copy of the normal day paint that differs only in color; it is replaced on each
        // preview hook.
        mMarkerPaint = new Paint(mCurDayTextPaint);
        mMarkerPaint.setColor(Color.parseColor("#282828"));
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
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Adding 1 aligns java.util.Calendar's 0-based month with the library's 1-based month.
        if(calendar.getYear() == today.get(java.util.Calendar.YEAR) &&
                calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1 &&
                calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH)){
            text = "今天";
        }

        // The order of the checks lets selection override the scheme paint; days that are neither
        // selected nor marked use mCurDayTextPaint.
        if (isSelected) {
            canvas.drawText(text, cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(text, cx, baselineY, mMarkerPaint);
        } else {
            canvas.drawText(text, cx, baselineY, mCurDayTextPaint);
        }
    }
}
