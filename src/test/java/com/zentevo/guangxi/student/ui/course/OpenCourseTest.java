/*
 * Tests the open-course screens under Robolectric against the ApiServer from AppTest: each test
 * logs in, reaches OpenActivity, acts on its views and polls with await until the list or calendar
 * shows the expected state. The static helpers read adapter data (names, indexOf) and reach the
 * filter popups through the activity's private fields by reflection (popup, popupList). They also
 * page a list (addCopies, loadMore, loadMoreAfterAFailure) and compare the calendar's drawn marks
 * with marks worked out from day offsets (marks, marked, shownMonth). addCopies and
 * loadMoreAfterAFailure are public and take the server as a parameter instead of using the
 * inherited field.
 */
package com.zentevo.guangxi.student.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.bean.item.ItemSkill;
import com.zentevo.guangxi.student.bean.item.ItemSubject;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenDetailActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.ApiServer;

/** Open courses (J19): apply from the list, the subject/date/skill/keyword filters, the calendar's marks and day list. */
public class OpenCourseTest extends AppTest {

    @Test
    public void applyShowsSuccessThenDetailShowsApplied() {
        MainActivity main = loginAs("student01");
        homeButton(main, "OPEN_COURSE");
        OpenActivity open = next(main, OpenActivity.class);
        RecyclerView rv = open.findViewById(R.id.rv_total);
        // The list loads asynchronously, so the test waits for this course before taking its
        // index; indexOf on a missing name would give -1.
        await(() -> names(rv).contains("心肺复苏规范操作"));

        // The same row index is clicked again after coming back from the success screen, so it is
        // kept here.
        int row = names(rv).indexOf("心肺复苏规范操作");
        clickRow(rv, row);
        OpenDetailActivity detail = next(open, OpenDetailActivity.class);
        Button apply = detail.findViewById(R.id.btn_next);
        // Waiting for the apply text makes sure the detail reply has arrived before the button is
        // clicked.
        await(() -> "立即报名".contentEquals(apply.getText()));
        click(apply);
        // The success screen starts only after the apply reply, so the test polls for a started
        // activity before next takes it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        OpenSuccessActivity success = next(detail, OpenSuccessActivity.class);
        assertEquals("心肺复苏规范操作报名成功", ((TextView) success.findViewById(R.id.tv_name)).getText().toString());

        // Back on the list, the same row must show the applied label, which needs the list to
        // reload its data from the server.
        await(() -> texts(rv.findViewHolderForAdapterPosition(row).itemView).contains("已报名"));
        clickRow(rv, row);
        OpenDetailActivity again = next(open, OpenDetailActivity.class);
        Button state = again.findViewById(R.id.btn_next);
        // A freshly opened detail for the same course now shows the success state instead of the
        // apply text, so the application was kept by the server.
        await(() -> "报名成功".contentEquals(state.getText()));
    }

    @Test
    public void filtersListOnlyMatchingCourses() throws Exception {
        loginAs("student01");
        OpenActivity open = launch(OpenActivity.class, null);
        RecyclerView rv = open.findViewById(R.id.rv_total);
        // With no filter set, all five seeded open courses are listed.
        await(() -> names(rv).size() == 5);

        click(open.findViewById(R.id.btn_subject));
        // popupList asserts the popup is showing, so the subject button must be clicked first.
        RecyclerView subjects = popupList(open, "subjectPopupWindow");
        // The four subject rows include the all-subjects row that is used further down to clear
        // the filter.
        await(() -> subjects.getAdapter().getItemCount() == 4);
        clickRow(subjects, indexOf(subjects, "内科学"));
        // Lists are compared with equals on List, so the order of the rows is part of what is
        // checked.
        await(() -> names(rv).equals(Arrays.asList("静脉穿刺实训", "心肺复苏规范操作")));
        assertEquals("内科学", ((TextView) open.findViewById(R.id.tv_subject)).getText().toString());

        click(open.findViewById(R.id.btn_date));
        RecyclerView periods = popupList(open, "datePopupWindow");
        // Row 1 of the date popup is the today period, as the label below shows; row 0, clicked
        // next, clears the date filter.
        clickRow(periods, 1);
        await(() -> names(rv).equals(Arrays.asList("静脉穿刺实训")));
        assertEquals("今天", ((TextView) open.findViewById(R.id.tv_date)).getText().toString());

        // Clearing the date and then the subject steps back 1 to 2 to 5 rows, showing that the
        // filters combine and each can be cleared on its own.
        click(open.findViewById(R.id.btn_date));
        clickRow(periods, 0);
        await(() -> names(rv).equals(Arrays.asList("静脉穿刺实训", "心肺复苏规范操作")));
        click(open.findViewById(R.id.btn_subject));
        clickRow(subjects, indexOf(subjects, "全部学科"));
        await(() -> names(rv).size() == 5);

        click(open.findViewById(R.id.btn_skill));
        // The skill popup selects several rows and applies them only on btn_confirm, so the
        // PopupWindow itself is kept to reach that button.
        PopupWindow skillPopup = popup(open, "skillPopupWindow");
        RecyclerView skills = skillPopup.getContentView().findViewById(R.id.rv);
        await(() -> skills.getAdapter().getItemCount() == 5);
        clickRow(skills, indexOf(skills, "外科缝合"));
        clickRow(skills, indexOf(skills, "气管插管"));
        click(skillPopup.getContentView().findViewById(R.id.btn_confirm));
        // Only the two courses tagged with the chosen skills remain after confirming.
        await(() -> names(rv).equals(Arrays.asList("气管插管入门", "外科缝合技术")));
        assertEquals("外科缝合,气管插管", ((TextView) open.findViewById(R.id.tv_skill)).getText().toString());

        EditText search = open.findViewById(R.id.et_search);
        // Setting the text alone starts no search; the IME search action does, and the keyword
        // narrows the list that the skill filter already narrowed.
        search.setText("缝合");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> names(rv).equals(Arrays.asList("外科缝合技术")));
    }

    @Test
    public void calendarMarksCourseDaysAndListsTheDay() throws Exception {
        loginAs("student01");
        OpenActivity open = launch(OpenActivity.class, null);
        // The calendar opens on today with today selected, and rv_day lists that day's one course.
        click(open.findViewById(R.id.btn_calendar));
        CalendarView cv = open.findViewById(R.id.cv);
        RecyclerView day = open.findViewById(R.id.rv_day);
        await(() -> names(day).equals(Arrays.asList("静脉穿刺实训")));

        // Worked example: on the 28th of a 30-day month, offset 0 is left out as selected, +3, +5
        // and +7 fall in the next month, and -10 is the 18th, so the expected set is {"18"}.
        await(() -> marks(cv).equals(marked(YearMonth.now(), LocalDate.now(), 3, 5, 0, 7, -10)));
        LocalDate d = LocalDate.now().plusDays(3);
        // Selecting day +3 may move the calendar into the next month; the day list then shows that
        // day's course.
        cv.scrollToCalendar(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
        await(() -> names(day).equals(Arrays.asList("心肺复苏规范操作")));

        // Seeded open courses lie at these day offsets from today; the shown month marks those within it.
        await(() -> marks(cv).equals(marked(YearMonth.from(d), d, 3, 5, 0, 7, -10)));

        // Day +1 holds no seeded course, so the adapter data is empty while the list still shows
        // the empty-state text.
        LocalDate empty = LocalDate.now().plusDays(1);
        cv.scrollToCalendar(empty.getYear(), empty.getMonthValue(), empty.getDayOfMonth());
        await(() -> names(day).isEmpty() && texts(day).contains("今日暂无可报名课程"));
    }

    // A load-more that fails is asked for again: the next one brings the same page, not the one after.
    @Test
    public void failedLoadMoreIsAskedForAgain() {
        // 20 copies plus the five seeded courses make 25 rows, so the first page shows 20 and the
        // second page 5.
        addCopies(server, "courses", "oc1", 20);
        loginAs("student01");
        OpenActivity open = launch(OpenActivity.class, null);
        RecyclerView rv = open.findViewById(R.id.rv_total);
        await(() -> names(rv).size() == 20);
        // After the failed request the list must still hold 20, and the retry has to bring the
        // remaining 5.
        loadMoreAfterAFailure(server, "v1/open-course", rv);
        await(() -> names(rv).size() == 25);
    }

    /** Adds copies of a stored row under new ids, so that a list holds more than one page (20 rows). */
    public static void addCopies(ApiServer server, String table, String id, int count) {
        // Every change that the tests make to the server state is done under the server's own
        // monitor, and so is this read and extension of the table.
        synchronized (server) {
            JsonArray rows = server.state().getAsJsonArray(table);
            JsonObject source = null;
            for (JsonElement row : rows) {
                // The loop does not stop at a match, so the last row with that id is the one
                // copied; if none matches, source stays null and deepCopy throws
                // NullPointerException.
                if (id.equals(row.getAsJsonObject().get("id").getAsString())) source = row.getAsJsonObject();
            }
            for (int i = 0; i < count; i++) {
                // deepCopy gives each copy its own object, so setting its id leaves the source and
                // earlier copies unchanged; for oc1 and 20 the ids run from oc1-0 to oc1-19.
                JsonObject copy = source.deepCopy();
                copy.addProperty("id", id + "-" + i);
                rows.add(copy);
            }
        }
    }

    /** Lets the list's next load-more fail with a server error, then scrolls to its end again, as a user retries. */
    public static void loadMoreAfterAFailure(ApiServer server, String apiPath, RecyclerView rv) {
        // The failure is armed before scrolling, so the page request that the scroll sets off is
        // the one that fails.
        server.failNext(apiPath);
        loadMore(rv);
        // Waiting for the server-error toast makes sure the failed reply was handled before the
        // second scroll asks again.
        await(() -> "服务器内部错误".equals(toast()));
        loadMore(rv);
    }

    /** Scrolls a paged list to its end, where its footer asks for the next page. */
    public static void loadMore(RecyclerView rv) {
        // Scrolling to the top and idling first makes the scroll to the end a real move, so the
        // footer comes into view again even if the list already rests at its end.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the adapter's data, not the drawn rows, so it names every loaded course whether on
     * screen or not; an item that is not an ItemCourse throws ClassCastException.
     */
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((ItemCourse) o).getName());
        return out;
    }

    /**
     * Any item that is not an ItemSubject is read as an ItemSkill, so it serves both the subject
     * and the skill popups; the first match wins, and a missing name fails with AssertionError
     * instead of returning -1.
     */
    static int indexOf(RecyclerView rv, String name) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            String n = o instanceof ItemSubject ? ((ItemSubject) o).getName() : ((ItemSkill) o).getName();
            if (name.equals(n)) return i;
        }
        throw new AssertionError(name + " not in popup");
    }

    /**
     * getDeclaredField looks only in the screen's own class, not its superclasses; the popup must
     * already be showing, so this comes after the click that opens it.
     */
    static PopupWindow popup(Object screen, String field) throws Exception {
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(screen);
        assertTrue(popup.isShowing());
        return popup;
    }

    static RecyclerView popupList(Object screen, String field) throws Exception {
        return popup(screen, field).getContentView().findViewById(R.id.rv);
    }

    /** The days that the shown month draws in CourseMonthView's marker colour (today as "今天"; the selected day is drawn as selected). */
    static Set<String> marks(CalendarView cv) {
        // The month is drawn into an off-screen bitmap, and Robolectric's ShadowCanvas records
        // each drawText call, which is read back instead of pixels.
        MonthView month = shownMonth(cv);
        Canvas canvas = new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888));
        month.draw(canvas);
        Set<String> out = new TreeSet<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = shadowOf(canvas).getDrawnTextEvent(i);
            // Only text painted in this one colour counts as a mark; text in any other colour is
            // left out, and the TreeSet merges repeats.
            if (text.paint.getColor() == Color.parseColor("#282828")) out.add(text.text);
        }
        return out;
    }

    /** The marked days of a month as drawn: those with a course at one of the offsets from today, but the selected one. */
    static Set<String> marked(YearMonth month, LocalDate selected, int... offsets) {
        Set<String> out = new TreeSet<>();
        for (int offset : offsets) {
            // Offsets count from the real today, not from the selected day, so the same seed
            // offsets serve any month shown.
            LocalDate c = LocalDate.now().plusDays(offset);
            if (YearMonth.from(c).equals(month) && !c.equals(selected)) out.add(offset == 0 ? "今天" : String.valueOf(c.getDayOfMonth()));
        }
        return out;
    }

    /**
     * Walks the view tree depth-first and returns the first MonthView whose left edge equals its
     * parent's horizontal scroll, which is the page in view; it returns null when none matches,
     * and marks then fails with NullPointerException.
     */
    private static MonthView shownMonth(View view) {
        if (view instanceof MonthView && view.getLeft() == ((View) view.getParent()).getScrollX()) return (MonthView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthView month = shownMonth(((ViewGroup) view).getChildAt(i));
                if (month != null) return month;
            }
        }
        return null;
    }
}
