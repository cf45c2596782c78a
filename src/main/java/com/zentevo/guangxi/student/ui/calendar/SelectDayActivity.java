/*
 * Shows a calendar limited to the range it is given, optionally scrolled to a preselected day, and
 * hands the tapped day back to the caller. A static start method packs min, max, checked and title
 * into an Intent and starts this screen for a result. onCreate unpacks those values, applies the
 * range and registers the listeners. The month label is set once at start and then follows the
 * month-change listener, and the header buttons either page the calendar or leave without a
 * result.
 */
package com.zentevo.guangxi.student.ui.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.util.Constant;

/**
 * 选择日期：在给定范围内点选一天，以 resultCode 2 和 "select_calendar"（yyyy-MM-dd）返回
 */
public class SelectDayActivity extends HWActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.cv)
    CalendarView cv;

    /**
     * Uses Constant.REQUEST_CODE_CALENDAR, so the caller's onActivityResult must match that
     * request code together with Constant.RESULT_CODE_CALENDAR. min and max must not be null,
     * because onCreate dereferences them unconditionally.
     */
    public static void start(Activity activity, Calendar min, Calendar max, Calendar checked, String title) {
        activity.startActivityForResult(getIntent(activity, min, max, checked, title), Constant.REQUEST_CODE_CALENDAR);
    }

    /**
     * Fragment variant: the result is delivered to this fragment's onActivityResult. getContext()
     * must be non-null, so call this only while the fragment is attached.
     */
    public static void start(Fragment fragment, Calendar min, Calendar max, Calendar checked, String title) {
        fragment.startActivityForResult(getIntent(fragment.getContext(), min, max, checked, title), Constant.REQUEST_CODE_CALENDAR);
    }

    /**
     * The Calendar objects go in as Serializable extras. checked may be null, which skips the
     * scroll in onCreate.
     */
    private static Intent getIntent(Context context, Calendar min, Calendar max, Calendar checked, String title) {
        Intent intent = new Intent(context, SelectDayActivity.class);
        intent.putExtra("min_calendar", min);
        intent.putExtra("max_calendar", max);
        intent.putExtra("checked_calendar", checked);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds because getIntent stored Serializable Calendar objects under these same
        // keys.
        Calendar min = (Calendar) getIntent().getSerializableExtra("min_calendar");
        Calendar max = (Calendar) getIntent().getSerializableExtra("max_calendar");
        Calendar checked = (Calendar) getIntent().getSerializableExtra("checked_calendar");
        tvTitle.setText(getIntent().getStringExtra("title"));

        // Limits selection to the span from min to max, compared by year, month and day. A null
        // min or max throws a NullPointerException here.
        cv.setRange(min.getYear(), min.getMonth(), min.getDay(), max.getYear(), max.getMonth(), max.getDay());
        cv.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                showMonth(year, month);
            }
        });
        cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            // Taps outside the range are ignored: no result is set and the screen stays open.
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // 只有点选才返回；翻页和定位到选中日也会回调，但 isClick 为 false
                if (isClick) {
                    // Month and day are zero-padded. For example, month 3 and day 7 produce a
                    // string ending in -03-07. The result code must match what the caller checks.
                    setResult(Constant.RESULT_CODE_CALENDAR, new Intent().putExtra("select_calendar",
                            String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay())));
                    finish();
                }
            }
        });
        // Runs after both listeners are registered, so any callbacks it triggers already go
        // through them.
        if (checked != null) {
            cv.scrollToCalendar(checked.getYear(), checked.getMonth(), checked.getDay());
        }
        // Fills the label up front, so it shows text before any month change is reported.
        showMonth(cv.getSelectedCalendar().getYear(), cv.getSelectedCalendar().getMonth());
    }

    /**
     * Both arguments come straight from the calendar. The month is zero-padded, so month 3 prints
     * as 03 after the year.
     */
    private void showMonth(int year, int month) {
        tvMonth.setText(String.format("%d年%02d月", year, month));
    }

    /**
     * Back finishes without setResult, so the caller receives a cancel. The other two buttons move
     * one month, and the label updates through the month-change listener.
     */
    @OnClick({R.id.btn_back, R.id.btn_prev_month, R.id.btn_next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_prev_month:
                cv.scrollToPre();
                break;
            case R.id.btn_next_month:
                cv.scrollToNext();
                break;
        }
    }
}
