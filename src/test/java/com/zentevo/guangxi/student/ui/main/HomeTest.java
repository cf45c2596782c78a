/*
 * Tests the main screen's home tab against the ApiServer: banner, message ticker, study statistics
 * and permission grid; that each grid button opens its screen; that the grid follows permission
 * changes; that the push registration id is sent; and how home replies behave when the tab's view
 * is made again. Tests change server rows inside synchronized(server) blocks, then call
 * revisitHome so the home tab asks again, and poll with await. loaded waits until grid, ticker and
 * banner dots are filled before a test reads them, and weekMinutes works out the expected weekly
 * figure from the same seeded records.
 */
package com.zentevo.guangxi.student.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.MainFragment;
import com.zentevo.guangxi.student.ui.attend.AttendActivity;
import com.zentevo.guangxi.student.ui.calendar.CalendarFragment;
import com.zentevo.guangxi.student.ui.course.lab.LabActivity;
import com.zentevo.guangxi.student.ui.course.open.OpenActivity;
import com.zentevo.guangxi.student.ui.exam.ExamActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.ui.osce.OSCEActivity;
import com.zentevo.guangxi.student.ui.probation.ProbationActivity;
import com.zentevo.guangxi.student.ui.schedule.ScheduleActivity;
import com.zentevo.guangxi.student.ui.study.StudyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Home tab (J9), push registration id (J27) and the main screen's tabs. */
public class HomeTest extends AppTest {

    /**
     * Polls until the grid has buttons, the ticker's first frame has content and the banner's
     * second child, its dot row, has dots.
     */
    private static MainActivity loaded(MainActivity main) {
        GridLayout grid = main.findViewById(R.id.gl_buttons);
        ViewGroup ticker = main.findViewById(R.id.vs_fl_0);
        ViewGroup banner = main.findViewById(R.id.banner);
        await(() -> grid.getChildCount() > 0 && ticker.getChildCount() > 0
                && ((ViewGroup) banner.getChildAt(1)).getChildCount() > 0);
        return main;
    }

    /**
     * Lists each button as its tag and label, for example "OSCE OSCE考试", so one string checks both
     * the code kept in the tag and the shown name, in the grid's child order.
     */
    private static List<String> grid(Activity main) {
        GridLayout grid = main.findViewById(R.id.gl_buttons);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            out.add(item.getTag() + " " + ((TextView) item.findViewById(R.id.tv)).getText());
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Shows the user tab and then the home tab again, which refreshes the home tab. */
    private static void revisitHome(MainActivity main) {
        click(main.findViewById(R.id.btn_user));
        click(main.findViewById(R.id.btn_home));
    }

    @Test
    public void homeShowsBannerMessagesStatisticsAndGrid() {
        MainActivity main = loaded(loginAs("student01"));

        assertEquals("广西医科大学第一附属医院", text(main, R.id.tv_name));
        // Two indicator dots: the two home banners, not the course one.
        ViewGroup banner = main.findViewById(R.id.banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        // The ticker starts (in its first frame) with the newest online message.
        View first = main.findViewById(R.id.vs_fl_0);
        assertEquals("内科学出科考试已发布，请按时参加。", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // u1 studied 1800 s + 600 s on two days; u2 studied more, so u1 ranks second. The numbers show "0" until the
        // statistics reply comes, which may be the last one.
        await(() -> text(main, R.id.tv_sum_minutes).equals("40"));
        // 40 is (1800 + 600) / 60 minutes, and the two records lie on two days.
        assertEquals("2", text(main, R.id.tv_sum_days));
        // Which records fall on or after this Monday depends on today's date, so the expected
        // weekly figure is worked out from the seed instead of fixed.
        assertEquals(String.valueOf(weekMinutes("u1")), text(main, R.id.tv_week_minutes));
        assertEquals("2", text(main, R.id.tv_rank));
        assertEquals(Arrays.asList("ATTENDANCE 考勤打卡", "OPEN_COURSE 开放课程", "EXPERIMENT 技能实验室", "ST 轮科排班",
                "ONLINE_TEST 在线考试", "PROBATION 见习安排", "OSCE OSCE考试"), grid(main));
    }

    @Test
    public void eachGridButtonOpensItsScreen() {
        MainActivity main = loaded(loginAs("student01"));
        // The LinkedHashMap ties each button tag to the screen that the button must open.
        Map<String, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put("ATTENDANCE", AttendActivity.class);
        screens.put("OPEN_COURSE", OpenActivity.class);
        screens.put("EXPERIMENT", LabActivity.class);
        screens.put("ST", ScheduleActivity.class);
        screens.put("ONLINE_TEST", ExamActivity.class);
        screens.put("PROBATION", ProbationActivity.class);
        screens.put("OSCE", OSCEActivity.class);
        GridLayout grid = main.findViewById(R.id.gl_buttons);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each opened screen is taken with next from main, which stays open, so the loop
            // reaches every button in turn.
            click(grid.getChildAt(i));
            Activity screen = next(main, screens.get((String) grid.getChildAt(i).getTag()));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void gridHoldsExactlyTheCurrentPermissions() {
        MainActivity main = loaded(loginAs("student01"));
        JsonArray codes = new JsonArray();
        codes.add("OSCE");
        codes.add("ST");
        synchronized (server) {
            // Institution i1 gets only OSCE and ST as permissions.
            row("institutions", "i1").add("permissions", codes);
        }
        revisitHome(main);
        await(() -> grid(main).size() == 2);
        // Refreshing replaces the grid (no stacked duplicates); seed order of the buttons.
        assertEquals(Arrays.asList("ST 轮科排班", "OSCE OSCE考试"), grid(main));

        // No institution, no buttons.
        synchronized (server) {
            // With u1 in no institution there are no permissions at all, so the grid must empty
            // instead of keeping old buttons.
            row("users", "u1").add("institutions", new JsonArray());
        }
        revisitHome(main);
        await(() -> grid(main).isEmpty());
    }

    @Test
    public void registrationIdIsSentOnLoginAndEachHomeRefresh() {
        // The expected id comes from the push library itself; the server's stored value must equal
        // it after login, after the main screen loads and after a home refresh.
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        LoginActivity login = launch(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.et_account)).setText("student01");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(id, stored("users", "u1", "registrationId"));

        synchronized (server) {
            // The value is set to stale before each step, so a match afterwards proves that this
            // step sent the id again.
            row("users", "u1").addProperty("registrationId", "stale");
        }
        MainActivity main = loaded(next(login, MainActivity.class));
        assertEquals(id, stored("users", "u1", "registrationId"));

        synchronized (server) {
            row("users", "u1").addProperty("registrationId", "stale");
        }
        revisitHome(main);
        await(() -> id.equals(stored("users", "u1", "registrationId")));
    }

    // The home tab's view is made again while the main screen stays: replies that come while the tab has no view touch
    // nothing, and each new view shows the last messages at once.
    @Test
    public void homeViewMadeAgainWhileMainScreenStays() {
        MainActivity main = loaded(loginAs("student01"));
        Fragment home = fragment(main, MainFragment.class);
        FragmentManager fm = main.getSupportFragmentManager();
        // The view model is scoped to the home fragment, so it outlives detaching the fragment's
        // view; its current values are kept to spot new replies.
        UserModel model = new ViewModelProvider(home).get(UserModel.class);
        Object messages = model.getHomeMessageResp().getValue(), statistics = model.getStatisticsResp().getValue(),
                buttons = model.getPermissionResp().getValue();
        // The server lock is held while the refresh is asked for and the view is detached, so the
        // refresh replies are handled only after the tab has lost its view.
        synchronized (server) {
            revisitHome(main);
            fm.beginTransaction().detach(home).commitNow();
        }
        // != compares identity, so a new reply object counts even if its content equals the old
        // one.
        await(() -> model.getHomeMessageResp().getValue() != messages && model.getStatisticsResp().getValue() != statistics
                && model.getPermissionResp().getValue() != buttons);

        fm.beginTransaction().attach(home).commitNow();
        assertEquals("内科学出科考试已发布，请按时参加。", tickerText(main));
        fm.beginTransaction().detach(home).commitNow();
        // A second detach and attach checks that every new view, not only the first, shows the
        // last message at once.
        fm.beginTransaction().attach(home).commitNow();
        assertEquals("内科学出科考试已发布，请按时参加。", tickerText(main));
    }

    // A refresh that finds no online message empties the ticker and stops it, even with a swap already queued.
    @Test
    public void tickerStopsWhenNoMessageIsOnline() throws InterruptedException {
        MainActivity main = loaded(loginAs("student01"));
        synchronized (server) {
            // Both seeded messages go offline, so the refresh finds none to show.
            row("messages", "m1").addProperty("online", false);
            row("messages", "m2").addProperty("online", false);
        }
        synchronized (server) {
            revisitHome(main);
        }
        // The reply and then the ticker's next swap (every 3 s) both wait on the main thread.
        Thread.sleep(3500);
        // 3.5 s is more than one 3 s swap interval, so a swap is already pending when the empty
        // reply lands, and both frames must still end up empty.
        ViewGroup frame0 = main.findViewById(R.id.vs_fl_0), frame1 = main.findViewById(R.id.vs_fl_1);
        await(() -> frame0.getChildCount() == 0 && frame1.getChildCount() == 0);
    }

    private static String tickerText(Activity main) {
        ViewGroup ticker = main.findViewById(R.id.vs_fl_0);
        // An empty first frame gives "" instead of failing on a missing tv_title.
        return ticker.getChildCount() == 0 ? "" : ((TextView) ticker.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void studyAndCalendarTabsOpen() {
        MainActivity main = loaded(loginAs("student01"));
        click(main.findViewById(R.id.btn_study));
        // Switching tabs shows one fragment's view and hides the other, as isShown confirms both
        // ways.
        assertTrue(fragment(main, StudyFragment.class).getView().isShown());
        click(main.findViewById(R.id.btn_calendar));
        assertTrue(fragment(main, CalendarFragment.class).getView().isShown());
        assertFalse(fragment(main, StudyFragment.class).getView().isShown());
        assertFalse(main.isFinishing());
    }

    /**
     * Returns the first fragment of the class; a missing tab fails with AssertionError instead of
     * returning null.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Minutes the seeded records of the user hold since this week's Monday. */
    private long weekMinutes(String userId) {
        ZoneId zone = ZoneId.systemDefault();
        // previousOrSame gives today when today is a Monday; the start of that day in the system
        // zone, in epoch millis, is the lower bound for each record's date.
        long monday = LocalDate.now(zone).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(zone).toInstant().toEpochMilli();
        long seconds = 0;
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("studyRecords")) {
                JsonObject r = e.getAsJsonObject();
                // Only the user's records on or after that instant add their duration, which is in
                // seconds.
                if (r.get("userId").getAsString().equals(userId) && r.get("date").getAsLong() >= monday) seconds += r.get("duration").getAsLong();
            }
        }
        // Integer division drops leftover seconds; for example, 2399 s gives 39 minutes.
        return seconds / 60;
    }
}
