/*
 * Robolectric tests for lab booking: the lab list, a lab's detail and its success screen, my lab
 * courses, and the list's skill filter and calendar, run against the stub server's courses array.
 * The list and calendar helpers come from OpenCourseTest. openDetail opens a lab by its name in
 * the list. course returns a lab from server state under the server's lock; one test also uses it
 * to change that lab while its detail is open.
 */
package com.zentevo.guangxi.student.ui.course;

import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.addCopies;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.indexOf;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.loadMoreAfterAFailure;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.marked;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.marks;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.names;
import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.haibin.calendarview.CalendarView;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.course.lab.LabActivity;
import com.zentevo.guangxi.student.ui.course.lab.LabDetailActivity;
import com.zentevo.guangxi.student.ui.course.lab.LabSuccessActivity;
import com.zentevo.guangxi.student.ui.user.MyLabCourseActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Locale;

/** Lab booking (J20): book from the list and find it in my lab courses; skill filter and calendar; a full lab can't be booked. */
public class LabTest extends AppTest {

    @Test
    public void bookedLabShowsInMyLabCourses() {
        MainActivity main = loginAs("student01");
        homeButton(main, "EXPERIMENT");
        LabActivity lab = next(main, LabActivity.class);
        LabDetailActivity detail = openDetail(lab, "模拟人心肺复苏训练");
        Button book = detail.findViewById(R.id.btn_next);
        // The button reads 立即预约 only once the lab's state has loaded, so the click waits for it.
        await(() -> "立即预约".contentEquals(book.getText()));
        click(book);
        // Booking answers asynchronously, so the test waits until the detail has started another
        // screen before taking it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        LabSuccessActivity success = next(detail, LabSuccessActivity.class);
        assertEquals("模拟人心肺复苏训练已预约", ((TextView) success.findViewById(R.id.tv_name)).getText().toString());

        click(success.findViewById(R.id.btn_look));
        MyLabCourseActivity mine = next(success, MyLabCourseActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv);
        // The lab already booked, 缝合打结练习, is listed first and the new one after it.
        await(() -> names(rv).equals(Arrays.asList("缝合打结练习", "模拟人心肺复苏训练")));
    }

    @Test
    public void skillFilterAndCalendarListOnlyMatchingLabs() throws Exception {
        loginAs("student01");
        LabActivity lab = launch(LabActivity.class, null);
        RecyclerView rv = lab.findViewById(R.id.rv_total);
        // Three labs are listed before any filter; the skill list offers five skills.
        await(() -> names(rv).size() == 3);
        click(lab.findViewById(R.id.btn_skill));
        PopupWindow popup = popup(lab, "skillPopupWindow");
        RecyclerView skills = popup.getContentView().findViewById(R.id.rv);
        await(() -> skills.getAdapter().getItemCount() == 5);
        // Picks the skill by its name rather than by a fixed row.
        clickRow(skills, indexOf(skills, "心肺复苏"));
        // The chosen skill applies only after confirming.
        click(popup.getContentView().findViewById(R.id.btn_confirm));
        await(() -> names(rv).equals(Arrays.asList("模拟人心肺复苏训练")));

        click(lab.findViewById(R.id.btn_calendar));
        RecyclerView day = lab.findViewById(R.id.rv_day);
        // The day list starts on today and shows only today's lab.
        await(() -> names(day).equals(Arrays.asList("缝合打结练习")));
        CalendarView cv = lab.findViewById(R.id.cv);
        await(() -> marks(cv).equals(marked(YearMonth.now(), LocalDate.now(), 2, 4, 0)));
        LocalDate d = LocalDate.now().plusDays(4);
        // Moves the calendar four days ahead, possibly into the next month; the day list and the
        // marks are then checked for that day and its month.
        cv.scrollToCalendar(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
        await(() -> names(day).equals(Arrays.asList("静脉穿刺模型练习")));
        await(() -> marks(cv).equals(marked(YearMonth.from(d), d, 2, 4, 0)));
    }

    @Test
    public void fullLabCannotBeBooked() {
        loginAs("student01");
        LabActivity lab = launch(LabActivity.class, null);
        LabDetailActivity full = openDetail(lab, "静脉穿刺模型练习");
        Button state = full.findViewById(R.id.btn_next);
        await(() -> "已满员".contentEquals(state.getText()));
        click(state);
        // Clicking a full lab starts nothing, and its applicants are unchanged, so no booking was
        // sent for the user.
        assertNull(shadowOf(full).peekNextStartedActivity());
        assertEquals("[\"u2\"]", course("lc2").get("applicants").toString());

        // A lab that fills up while its detail is open: the server refuses the booking.
        LabDetailActivity detail = openDetail(lab, "模拟人心肺复苏训练");
        Button book = detail.findViewById(R.id.btn_next);
        await(() -> "立即预约".contentEquals(book.getText()));
        // Under the server's lock, ten applicants are added while the open detail still offers
        // booking, so the refusal can only come from the server.
        synchronized (server) {
            JsonArray applicants = course("lc1").getAsJsonArray("applicants");
            for (int i = 0; i < 10; i++) applicants.add("x" + i);
        }
        click(book);
        await(() -> "名额已满".equals(toast()));
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    // A load-more that fails is asked for again: the next one brings the same page, not the one after.
    @Test
    public void failedLoadMoreIsAskedForAgain() {
        // Twenty copies of lc1 on top of three labs give 23: a first page of 20 and a second page
        // of 3.
        addCopies(server, "courses", "lc1", 20);
        loginAs("student01");
        LabActivity lab = launch(LabActivity.class, null);
        RecyclerView rv = lab.findViewById(R.id.rv_total);
        await(() -> names(rv).size() == 20);
        loadMoreAfterAFailure(server, "v1/laboratory-course", rv);
        await(() -> names(rv).size() == 23);
    }

    // The same in my lab courses.
    @Test
    public void failedLoadMoreOfMyLabCoursesIsAskedForAgain() {
        addCopies(server, "courses", "lc3", 20);
        loginAs("student01");
        MyLabCourseActivity mine = launch(MyLabCourseActivity.class, null);
        RecyclerView rv = mine.findViewById(R.id.rv);
        await(() -> names(rv).size() == 20);
        loadMoreAfterAFailure(server, "v1/laboratory-course/mine", rv);
        // The one lab already in my list plus the 20 copies of lc3 give 21.
        await(() -> names(rv).size() == 21);
    }

    // On a phone set to Arabic, numbers are written in Arabic digits; the calendar still asks for its day and month in Latin ones.
    @Test
    public void calendarWorksInALanguageWithOtherDigits() {
        loginAs("student01");
        // The default locale is saved and restored in finally, so later tests do not run in
        // Arabic.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            LabActivity lab = launch(LabActivity.class, null);
            click(lab.findViewById(R.id.btn_calendar));
            RecyclerView day = lab.findViewById(R.id.rv_day);
            await(() -> names(day).equals(Arrays.asList("缝合打结练习")));
            CalendarView cv = lab.findViewById(R.id.cv);
            await(() -> marks(cv).equals(marked(YearMonth.now(), LocalDate.now(), 2, 4, 0)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private LabDetailActivity openDetail(LabActivity lab, String name) {
        RecyclerView rv = lab.findViewById(R.id.rv_total);
        // Waits until the name is listed, then clicks its row by index.
        await(() -> names(rv).contains(name));
        clickRow(rv, names(rv).indexOf(name));
        return next(lab, LabDetailActivity.class);
    }

    private JsonObject course(String id) {
        synchronized (server) {
            // Returns the lab object held in the server's state; the fullness test adds applicants
            // to it and expects the server to refuse the booking, so it relies on this being the
            // server's own object.
            for (Object o : server.state().getAsJsonArray("courses")) {
                if (id.equals(((JsonObject) o).get("id").getAsString())) return (JsonObject) o;
            }
        }
        // A missing id fails the test with that id as the message.
        throw new AssertionError(id);
    }
}
