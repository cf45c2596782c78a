/*
 * Drives the main screen's calendar tab after logging in as student01. It checks that today's
 * seeded courses land in the forenoon, afternoon or night section by their start hour, and that
 * each row opens its course's detail screen. It also checks that the day picker returns a tapped
 * day as result code 2 with the date as text, and cancels on back. Seeded course rows are read and
 * edited in the server's live state while holding the server's lock.
 */
package com.zentevo.guangxi.student.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.calendar.CalendarFragment;
import com.zentevo.guangxi.student.ui.calendar.SelectDayActivity;
import com.zentevo.guangxi.student.ui.course.lab.LabDetailActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The calendar tab's day of courses (J21) and the day picker that changes the day. */
public class CalendarTest extends AppTest {
    /**
     * The text a section shows when it has no course. The picked-day test expects only this text,
     * after trimming, in the forenoon and night sections.
     */
    private static final String EMPTY = "暂无课程";

    private MainActivity main;
    private View tab;

    /** Logs in as student01 and opens the calendar tab once today's courses have arrived. */
    private void openTab() {
        main = loginAs("student01");
        click(main.findViewById(R.id.btn_calendar));
        Fragment fragment = null;
        // The last CalendarFragment found wins. If there is none, fragment stays null and the next
        // line fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CalendarFragment) fragment = f;
        assertTrue(fragment.isVisible());
        tab = fragment.getView();
        // Waiting here for the course container lets the tests read the sections without waiting
        // themselves.
        await(() -> tab.findViewById(R.id.ll_course_parent).getVisibility() == View.VISIBLE);
    }

    private String section(int id) {
        // The texts of the visible TextViews under the section, one per line. Hidden children are
        // skipped.
        return texts(tab.findViewById(id));
    }

    /** The section a seeded "HH:mm" start time falls in. */
    private static int sectionOf(String startTime) {
        // Only the first two characters are read, so the hour must be zero-padded: "07:55" gives
        // 7.
        int hour = Integer.parseInt(startTime.substring(0, 2));
        // Hours 0 to 11 map to forenoon, 12 to 17 to afternoon, and 18 and later to night. For
        // example, "13:30" gives afternoon and "19:00" gives night.
        return hour < 12 ? R.id.ll_forenoon : hour < 18 ? R.id.ll_afternoon : R.id.ll_night;
    }

    private JsonObject course(String id) {
        // The returned object is the live row, so a caller that edits it must hold this lock too.
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("courses")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** Opens the day picker from the tab's change button. */
    private ShadowActivity.IntentForResult openPicker() {
        click(tab.findViewById(R.id.btn_change));
        // Peeking leaves the request queued. The returned record carries the intent used both to
        // launch the picker and to deliver its result.
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(SelectDayActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Taps a day's cell in the picker's calendar, paging to its month first. */
    private static void tapDay(SelectDayActivity picker, LocalDate day) {
        // Starts from the current month and presses next until the target month shows. A day in
        // the current or an earlier month causes no paging.
        LocalDate shown = LocalDate.now().withDayOfMonth(1);
        while (shown.isBefore(day.withDayOfMonth(1))) {
            click(picker.findViewById(R.id.btn_next_month));
            shown = shown.plusMonths(1);
        }
        CalendarView cv = picker.findViewById(R.id.cv);
        ViewPager pager = null;
        for (int i = 0; i < cv.getChildCount(); i++) if (cv.getChildAt(i) instanceof ViewPager) pager = (ViewPager) cv.getChildAt(i);
        ViewPager months = pager;
        // Touch coordinates need laid-out sizes, so the wait lasts until the pager has a width.
        await(() -> months.getWidth() > 0);
        MonthView month = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen. For
            // example, a page at left 720 matches scrollX 720.
            if (months.getChildAt(i).getLeft() == months.getScrollX()) month = (MonthView) months.getChildAt(i);
        }
        // Uses a Sunday-first grid: getValue gives Monday 1 through Sunday 7, and % 7 turns Sunday
        // into 0. A month that starts on a Wednesday (3) puts day 10 at 3 + 10 - 1 = 12, which is
        // row 1, column 5.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Rows are taken as 48 dp high. At the xhdpi density of the test config (2.0), that is 96
        // px.
        float w = month.getWidth() / 7f, h = 48 * picker.getResources().getDisplayMetrics().density;
        // Aims at the cell's centre. With a width of 720 px, w is about 102.86, so cell 12 is at x
        // ≈ 565.7 and y = 96 + 48 = 144.
        float x = (cell % 7) * w + w / 2, y = (cell / 7) * h + h / 2;
        long t = SystemClock.uptimeMillis();
        // A down and then an up at the same point, 50 ms apart, reach the month view directly as
        // one tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tabShowsTodayThenPickedDay() {
        openTab();
        LocalDate today = LocalDate.now();
        assertEquals(today.format(DateTimeFormatter.ofPattern("MM/dd")), ((TextView) tab.findViewById(R.id.tv_today)).getText().toString());
        String am = section(R.id.ll_forenoon);
        assertTrue(am, am.contains("外科门诊见习") && am.contains("第1-4节") && am.contains("普外科门诊"));
        // Each course's expected section is computed from its seeded start time, so the check
        // holds wherever the seed places it.
        for (String id : new String[]{"oc3", "lc3"}) {
            JsonObject c = course(id);
            String shown = section(sectionOf(c.get("startTime").getAsString()));
            assertTrue(shown, shown.contains(c.get("name").getAsString()) && shown.contains(c.get("roomName").getAsString()));
        }

        ShadowActivity.IntentForResult started = openPicker();
        SelectDayActivity picker = launch(SelectDayActivity.class, started.intent);
        // A week ahead may fall in the next month, which tapDay handles by paging.
        LocalDate day = today.plusDays(7);
        tapDay(picker, day);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // A chosen day comes back with result code 2 and the LocalDate.toString text (yyyy-MM-dd)
        // in select_calendar.
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals(day.toString(), result.getStringExtra("select_calendar"));
        destroyIfFinishing(picker);
        // Hands the result back to the main screen with the same intent, as the system does once
        // the picker closes.
        shadowOf(main).receiveResult(started.intent, 2, result);

        // The wait ends when the picked day's afternoon course appears, that is, when its reply
        // has been shown.
        await(() -> section(R.id.ll_afternoon).contains("病房查房见习"));
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM/dd")), ((TextView) tab.findViewById(R.id.tv_today)).getText().toString());
        assertTrue(section(R.id.ll_afternoon).contains("普外科病房"));
        assertEquals(EMPTY, section(R.id.ll_forenoon).trim());
        assertEquals(EMPTY, section(R.id.ll_night).trim());
    }

    @Test
    public void dayIsSplitIntoForenoonAfternoonAndNightAndRowsOpenTheirCourse() {
        // Today's seeded open course and lab course, moved to the afternoon and the night.
        synchronized (server) {
            // The rows are edited before openTab, so the first fetch of today's courses already
            // sees the new times.
            course("oc3").addProperty("startTime", "13:30");
            course("oc3").addProperty("endTime", "15:00");
            course("lc3").addProperty("startTime", "19:00");
            course("lc3").addProperty("endTime", "20:30");
        }
        openTab();
        ViewGroup am = tab.findViewById(R.id.ll_forenoon), pm = tab.findViewById(R.id.ll_afternoon), night = tab.findViewById(R.id.ll_night);
        // Each section holds one row here: forenoon keeps its seeded course, and the two moved
        // courses go to afternoon and night.
        assertEquals(1, am.getChildCount());
        assertTrue(texts(am).contains("外科门诊见习"));
        assertEquals(1, pm.getChildCount());
        String afternoon = texts(pm);
        assertTrue(afternoon, afternoon.contains("静脉穿刺实训") && afternoon.contains("技能中心105"));
        // The type label is visible on the open course's row and gone on the lab course's row.
        assertEquals(View.VISIBLE, pm.getChildAt(0).findViewById(R.id.tv_course_type).getVisibility());
        assertEquals(1, night.getChildCount());
        assertEquals(View.GONE, night.getChildAt(0).findViewById(R.id.tv_course_type).getVisibility());
        assertTrue(texts(night).contains("缝合打结练习"));

        click(pm.getChildAt(0).findViewById(R.id.btn));
        // Reading the next started activity consumes it, so the second click's intent is read
        // fresh below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("oc3", open.getStringExtra("courseID"));
        click(night.getChildAt(0).findViewById(R.id.btn));
        Intent lab = shadowOf(main).getNextStartedActivity();
        assertEquals(LabDetailActivity.class.getName(), lab.getComponent().getClassName());
        assertEquals("lc3", lab.getStringExtra("courseID"));
    }

    @Test
    public void pickerReturnsOnlyATappedDay() {
        openTab();
        SelectDayActivity picker = launch(SelectDayActivity.class, openPicker().intent);
        assertEquals("课程日历", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        LocalDate next = LocalDate.now().plusMonths(1);
        // One press moves the month title forward by a month, formatted as year年MM月.
        click(picker.findViewById(R.id.btn_next_month));
        assertEquals(String.format("%d年%02d月", next.getYear(), next.getMonthValue()), ((TextView) picker.findViewById(R.id.tv_month)).getText().toString());
        // Paging months alone does not finish the picker.
        assertTrue(!picker.isFinishing());
        click(picker.findViewById(R.id.btn_back));
        assertTrue(picker.isFinishing());
        // Going back without a tap ends the picker with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
