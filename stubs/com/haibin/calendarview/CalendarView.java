// Working replacement of haibin CalendarView (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

/**
 * 日历：顶部星期栏 + 按月翻页的月视图（ViewPager，每页一个 MonthView 子类实例）。
 * 月视图类取自布局属性 month_view（完整类名，需有 (Context) 构造），没有时用内置的简单月视图。
 * 点选某天回调 onCalendarSelect(calendar, true)；翻到新月份回调 onMonthChange 并选中该月一天
 * （今天所在月选今天，否则 1 号，不早于范围下限），回调 onCalendarSelect(calendar, false)。
 */
public class CalendarView extends LinearLayout {

    private static final String WEEKS = "日一二三四五六";

    private Class<?> mMonthViewClass;
    private final int mItemHeight;
    private Calendar mMinCalendar = Calendar.of(1971, 1, 1);
    private Calendar mMaxCalendar = Calendar.of(2055, 12, 31);
    private final Calendar mToday;
    private Calendar mSelectedCalendar;
    private Map<String, Calendar> mSchemeDates;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    private final ViewPager mMonthPager;
    private final MonthAdapter mAdapter = new MonthAdapter();
    private int mCurrentIndex;
    private boolean mSilent;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Cell height is fixed at 48dp here, while the library reads it from the calendar_height
        // attribute.
        mItemHeight = (int) (48 * density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The attribute is matched by its bare name in any namespace. The library reads
                // month_view through its styleable attributes instead.
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    try {
                        mMonthViewClass = Class.forName(attrs.getAttributeValue(i));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalArgumentException("month_view " + attrs.getAttributeValue(i), e);
                    }
                }
            }
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelectedCalendar = mToday;

        LinearLayout weekBar = new LinearLayout(context);
        // The labels are fixed Chinese weekday characters starting on Sunday. The library
        // localises them and follows the week_start attribute.
        for (int i = 0; i < 7; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setTextColor(0xFF999999);
            tv.setText(String.valueOf(WEEKS.charAt(i)));
            weekBar.addView(tv, new LayoutParams(0, (int) (32 * density), 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        addView(mMonthPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * mItemHeight));
        mMonthPager.setAdapter(mAdapter);
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mSilent && position != mCurrentIndex) {
                    moveTo(position, defaultDayOf(position), true);
                }
            }
        });
        showMonth(indexOf(mSelectedCalendar));
    }

    // ---------------------------------------------------------------- public API

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        update();
    }

    /**
     * 重绘当前所有月视图
     */
    public void update() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinCalendar = Calendar.of(minYear, minYearMonth, minYearDay);
        mMaxCalendar = Calendar.of(maxYear, maxYearMonth, maxYearDay);
        if (mSelectedCalendar.key() < mMinCalendar.key()) {
            mSelectedCalendar = mMinCalendar;
        } else if (mSelectedCalendar.key() > mMaxCalendar.key()) {
            mSelectedCalendar = mMaxCalendar;
        }
        mSilent = true;
        mAdapter.notifyDataSetChanged();
        showMonth(indexOf(mSelectedCalendar));
        mSilent = false;
    }

    /**
     * 翻到并选中该日（范围外不动），回调 onCalendarSelect(calendar, false)
     */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.of(year, month, day);
        if (!isInRange(calendar)) return;
        moveTo(indexOf(calendar), calendar, true);
    }

    public void scrollToNext() {
        if (mCurrentIndex + 1 < mAdapter.getCount()) {
            moveTo(mCurrentIndex + 1, defaultDayOf(mCurrentIndex + 1), true);
        }
    }

    public void scrollToPre() {
        if (mCurrentIndex > 0) {
            moveTo(mCurrentIndex - 1, defaultDayOf(mCurrentIndex - 1), true);
        }
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public Calendar getMinRangeCalendar() {
        return Calendar.of(mMinCalendar.getYear(), mMinCalendar.getMonth(), mMinCalendar.getDay());
    }

    public Calendar getMaxRangeCalendar() {
        return Calendar.of(mMaxCalendar.getYear(), mMaxCalendar.getMonth(), mMaxCalendar.getDay());
    }

    // ---------------------------------------------------------------- internals

    int getItemHeight() {
        return mItemHeight;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemeDates != null && mSchemeDates.containsKey(calendar.toString());
    }

    private boolean isInRange(Calendar calendar) {
        return calendar.key() >= mMinCalendar.key() && calendar.key() <= mMaxCalendar.key();
    }

    /**
     * 月视图中点了某天
     */
    void onCellClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        mSelectedCalendar = calendar;
        update();
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(calendar, true);
    }

    private void moveTo(int index, Calendar select, boolean notify) {
        boolean monthChanged = index != mCurrentIndex;
        mSelectedCalendar = select;
        showMonth(index);
        update();
        if (notify) {
            if (monthChanged && mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(select.getYear(), select.getMonth());
            }
            if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(select, false);
        }
    }

    private void showMonth(int index) {
        mCurrentIndex = index;
        if (mMonthPager.getCurrentItem() != index) {
            mMonthPager.setCurrentItem(index, false);
        }
        int[] ym = monthAt(index);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(ym[0], ym[1] - 1, 1);
        int cells = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY
                + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        ViewGroup.LayoutParams lp = mMonthPager.getLayoutParams();
        // The pager height shrinks to the rows this month needs, unlike the library's default
        // all-month mode, which keeps six rows. For example, a month that starts on Sunday and has
        // 28 days gives (0 + 28 + 6) / 7 = 4 rows.
        int height = (cells + 6) / 7 * mItemHeight;
        if (lp.height != height) {
            lp.height = height;
            mMonthPager.setLayoutParams(lp);
        }
    }

    private int indexOf(Calendar calendar) {
        return (calendar.getYear() - mMinCalendar.getYear()) * 12 + calendar.getMonth() - mMinCalendar.getMonth();
    }

    private int[] monthAt(int index) {
        int months = mMinCalendar.getYear() * 12 + mMinCalendar.getMonth() - 1 + index;
        return new int[]{months / 12, months % 12 + 1};
    }

    private Calendar defaultDayOf(int index) {
        int[] ym = monthAt(index);
        if (ym[0] == mToday.getYear() && ym[1] == mToday.getMonth() && isInRange(mToday)) {
            return mToday;
        }
        Calendar first = Calendar.of(ym[0], ym[1], 1);
        return first.key() < mMinCalendar.key() ? mMinCalendar : first;
    }

    private MonthView createMonthView() {
        if (mMonthViewClass == null) {
            return new DefaultMonthView(getContext());
        }
        try {
            return (MonthView) mMonthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create month view " + mMonthViewClass.getName(), e);
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return indexOf(mMaxCalendar) + 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MonthView view = createMonthView();
            view.mParent = CalendarView.this;
            int[] ym = monthAt(position);
            view.setup(ym[0], ym[1]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 未指定 month_view 时的月视图：选中画圆，有标记的日子下方画点
     */
    private static class DefaultMonthView extends MonthView {
        private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DefaultMonthView(Context context) {
            super(context);
            mSchemePaint.setColor(0xFFFF7E00);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 2, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : mCurDayTextPaint);
        }
    }

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }
}
