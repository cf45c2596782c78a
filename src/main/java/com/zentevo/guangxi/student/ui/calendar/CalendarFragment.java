/*
 * Shows a month calendar limited to the months around today and, for the selected day, that day's
 * courses in morning, afternoon and night lists. Selecting a day updates the header and asks
 * CalendarModel for that day's courses. The model's response, observed with the view lifecycle,
 * either fills the three lists or shows the empty state. The change button opens SelectDayActivity
 * with the calendar's range and current selection, and onActivityResult scrolls the calendar to
 * the day picked there. Tapping a course opens the open-course or lab detail screen, depending on
 * its type.
 */
package com.zentevo.guangxi.student.ui.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Daily;
import com.zentevo.guangxi.student.bean.item.ItemDaily;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.CalendarModel;
import com.zentevo.guangxi.student.ui.course.lab.LabActivity;
import com.zentevo.guangxi.student.ui.course.lab.LabDetailActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenDetailActivity;
import com.zentevo.guangxi.student.util.Constant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarFragment extends HWFragment {

    @BindView(R.id.cv)
    CalendarView cv;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.ll_forenoon)
    LinearLayout llForenoon;
    @BindView(R.id.ll_afternoon)
    LinearLayout llAfternoon;
    @BindView(R.id.ll_night)
    LinearLayout llNight;
    @BindView(R.id.ll_course_parent)
    LinearLayout llCourseParent;
    @BindView(R.id.ll_course_empty)
    LinearLayout llCourseEmpty;

    private CalendarModel calendarModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The range starts on the first day of the month two months back. Today in month 1 gives a
        // start on day 1 of month 11 of the previous year. It ends on the last day of the month
        // two months ahead.
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.MONTH, -2);
        startTime.set(Calendar.DAY_OF_MONTH, 1);
        int startYear = startTime.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give the 1 to 12 months that setRange
        // takes.
        int startMonth = startTime.get(Calendar.MONTH) + 1;
        int startDay = startTime.get(Calendar.DAY_OF_MONTH);

        Calendar endTime = Calendar.getInstance();
        endTime.add(Calendar.MONTH, 2);
        // getActualMaximum is read after moving forward two months, so it gives that month's real
        // length, such as 28 or 29 for February.
        endTime.set(Calendar.DAY_OF_MONTH, endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
        int endYear = endTime.get(Calendar.YEAR);
        int endMonth = endTime.get(Calendar.MONTH) + 1;
        int endDay = endTime.get(Calendar.DAY_OF_MONTH);

        cv.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The header shows a zero-padded month/day, so month 3 and day 5 give "03/05". The
                // query key is year-MM-dd in Latin digits whatever the device language, and ends
                // in "-03-05".
                tvToday.setText(String.format("%02d/%02d", calendar.getMonth(), calendar.getDay()));
                String day = String.format(Locale.US, "%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());

                // The result comes back through the getCourseDailyResponse observer below, not as
                // a return value.
                calendarModel.queryCourseDaily(day);
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });

        calendarModel = getDefaultViewModelProviderFactory().create(CalendarModel.class);
        // The observer is tied to the view's lifecycle, so it stops delivering once the fragment's
        // view is destroyed.
        calendarModel.getCourseDailyResponse().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<Daily>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Daily> resp) {
                // The three period lists are added up. For example, 0 morning, 2 afternoon and 0
                // night courses give 2, so the lists are shown and each period is rebuilt, with an
                // empty period getting its empty row. A total of 0 hides the lists and leaves
                // their old rows in place.
                if ((resp.getData().getAM().size() + resp.getData().getPM().size() + resp.getData().getNT().size()) > 0) {
                    llCourseParent.setVisibility(View.VISIBLE);
                    llCourseEmpty.setVisibility(View.GONE);
                    addDaily(llForenoon, resp.getData().getAM());
                    addDaily(llAfternoon, resp.getData().getPM());
                    addDaily(llNight, resp.getData().getNT());
                } else {
                    llCourseParent.setVisibility(View.GONE);
                    llCourseEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        // This comes after calendarModel is assigned, because the select listener calls
        // calendarModel.
        cv.scrollToCalendar(cv.getCurYear(), cv.getCurMonth(), cv.getCurDay());
    }

    /**
     * Rebuilds one period's container from scratch, so rows from a previously selected day never
     * remain. Each item gets one row. Course type 1 shows the type label and a yellow dot, and
     * every other type gets a green dot. The divider line is shown on every row but the last. With
     * 3 items, rows 0 and 1 show it and row 2 hides it. An empty list inflates the empty layout
     * straight into the container.
     */
    private void addDaily(LinearLayout container, ArrayList<ItemDaily> items) {
        container.removeAllViews();
        int size = items.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                View itemView = getLayoutInflater().inflate(R.layout.item_calendar, null);
                TextView tvTime = itemView.findViewById(R.id.tv_time);
                TextView tvCourseName = itemView.findViewById(R.id.tv_course_name);
                TextView tvRoomName = itemView.findViewById(R.id.tv_classroom);
                TextView tvCourseType = itemView.findViewById(R.id.tv_course_type);
                ImageView ivPoint = itemView.findViewById(R.id.iv_point);
                View line = itemView.findViewById(R.id.line);

                // Each pass takes its own item, so every row's listener opens that row's course.
                ItemDaily item = items.get(i);
                itemView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens the open-course detail and type 2 the lab detail, both with
                        // -1 as the second argument. Type 3 and any other value do nothing on tap.
                        if (item.getCourseType() == 1) {
                            OpenDetailActivity.startActivity(getContext(), item.getId(), -1);
                        } else if (item.getCourseType() == 2) {
                            LabDetailActivity.startActivity(getContext(), item.getId(), -1);
                        } else if (item.getCourseType() == 3) {

                        }
                    }
                });

                tvTime.setText(item.getTimePeriod());
                tvCourseName.setText(item.getName());
                tvRoomName.setText(item.getRoomName());
                tvCourseType.setVisibility(item.getCourseType() == 1 ? View.VISIBLE : View.GONE);
                ivPoint.setImageResource(item.getCourseType() == 1 ? R.drawable.point_yellow_small : R.drawable.point_green);
                if (i < (size - 1)) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                container.addView(itemView);
            }
        } else {
            getLayoutInflater().inflate(R.layout.item_calendar_empty, container);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_course_calendar;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs each time the fragment becomes visible, not only when it is created.
        StatusBarManager.setStatusBarTextColor(getActivity().getWindow(), false);
    }

    @OnClick({R.id.btn_change, R.id.btn_course, R.id.btn_laboratory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                // The fragment itself is passed, matching onActivityResult below, which handles
                // the picker's reply. The picker is given the calendar's current bounds and
                // selection.
                SelectDayActivity.start(this, cv.getMinRangeCalendar(), cv.getMaxRangeCalendar(), cv.getSelectedCalendar(), "课程日历");
                break;
            case R.id.btn_laboratory:
                LabActivity.startActivity(getContext());
                break;
            case R.id.btn_course:
                OpenActivity.startActivity(getContext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the day picker's request and result codes are handled. The extra must be "year-month-day"
        // with numeric parts, or the split and parseInt calls fail.
        if (requestCode == Constant.REQUEST_CODE_CALENDAR && resultCode == Constant.RESULT_CODE_CALENDAR) {
            if (data != null) {
                String[] times = data.getStringExtra("select_calendar").split("-");
                Log.i("BaseFragment", "onActivityResult: " + times[0] + "-" + times[1] + "-" + times[2]);
                cv.scrollToCalendar(Integer.parseInt(times[0]), Integer.parseInt(times[1]), Integer.parseInt(times[2]));
            }
        }
    }
}
