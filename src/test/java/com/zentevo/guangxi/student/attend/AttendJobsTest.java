package com.zentevo.guangxi.student.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.attend.AttendActivity;
import com.zentevo.guangxi.student.ui.attend.AttendMapActivity;
import com.zentevo.guangxi.student.util.HWLocation;
import com.zentevo.guangxi.student.widget.AttendDialog;
import com.zentevo.guangxi.student.widget.GPSCheckDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

/** J12: attendance by location against student01's seeded two-shift rule (fences of 500 m round two hospital buildings). */
public class AttendJobsTest extends AppTest {
    private AttendActivity opened;

    /**
     * Shifts are times of the day, so each test runs at mid-morning: in a time zone where it is 10:00 now. The app and
     * the stand-in server both take the day and the time from the JVM's zone; the seed is read after this is set.
     */
    @Rule
    public final TestRule midMorning = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            TimeZone zone = TimeZone.getDefault();
            long minutes = Math.floorMod(10 * 60 - System.currentTimeMillis() / 60_000L, 24 * 60);
            if (minutes > 12 * 60) minutes -= 24 * 60;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                    Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
            try {
                test.evaluate();
            } finally {
                TimeZone.setDefault(zone);
            }
        }
    };

    /** Leaves the screen as a user would: its onDestroy clears the fences of the shared location helper. */
    @After
    public void leaveAttendance() {
        if (opened != null) {
            opened.finish();
            destroyIfFinishing(opened);
        }
    }

    /** Sets the phone's GPS state and fix, with the address a geocoder would give. */
    private static void gps(boolean on, double lat, double lng, String address) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("address", address);
        fix.setExtras(extras);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** From the home grid's attendance button to the loaded attendance screen. */
    private AttendActivity openAttendance() {
        MainActivity main = loginAs("student01");
        ViewGroup grid = main.findViewById(R.id.gl_buttons);
        await(() -> grid.findViewWithTag("ATTENDANCE") != null);
        click(grid.findViewWithTag("ATTENDANCE"));
        opened = next(main, AttendActivity.class);
        return opened;
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private JsonObject lastRecord() {
        JsonObject last = null;
        for (Object o : server.state().getAsJsonArray("attendanceRecords")) last = (JsonObject) o;
        return last;
    }

    private AttendActivity signIn() {
        AttendActivity attend = openAttendance();
        Button button = attend.findViewById(R.id.btn_attend);
        await(() -> button.isEnabled() && shown(attend.findViewById(R.id.ll_correct_location)));
        assertEquals("签 到", button.getText().toString());
        click(button);
        await(() -> texts(attend.findViewById(R.id.ll_rule)).contains("门诊楼东门"));
        return attend;
    }

    @Test
    public void insideFenceSignsInAndShowsRecord() {
        gps(true, 22.8171, 108.3666, "门诊楼东门");
        AttendActivity attend = signIn();
        JsonObject rec = lastRecord();
        assertEquals("门诊楼东门", rec.get("address").getAsString());
        String rule = texts(attend.findViewById(R.id.ll_rule));
        assertTrue(rule, rule.contains(ZYDate.getDate(rec.get("recordTime").getAsLong(), "HH:mm") + " 签到"));
        assertTrue(rule, rule.contains("门诊楼东门"));
        assertTrue(rule, rule.contains("正常"));
    }

    @Test
    public void updateReplacesLastRecord() {
        gps(true, 22.8171, 108.3666, "门诊楼东门");
        AttendActivity attend = signIn();
        String id = lastRecord().get("id").getAsString();
        View update = attend.findViewById(R.id.ll_rule).findViewWithTag(id);
        assertTrue(shown(update));

        // Walk to the inpatient building (inside its fence only).
        gps(true, 22.8215, 108.3725, "住院部北门");
        click(update);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof AttendDialog && dialog.isShowing());
        click(dialog.findViewById(R.id.btn_confirm));
        await(() -> texts(attend.findViewById(R.id.ll_rule)).contains("住院部北门"));
        assertEquals(id, lastRecord().get("id").getAsString());
        assertEquals("住院部北门", lastRecord().get("address").getAsString());
    }

    @Test
    public void outsideFencesShowsOutOfRangeAndNoSignIn() {
        gps(true, 22.7900, 108.3300, "江南区某路");
        AttendActivity attend = openAttendance();
        await(() -> shown(attend.findViewById(R.id.ll_error_location)));
        assertFalse(attend.findViewById(R.id.btn_attend).isEnabled());
    }

    @Test
    public void gpsOffShowsGpsDialog() {
        gps(false, 22.8171, 108.3666, "门诊楼东门");
        openAttendance();
        // AndPermission's own wait dialogs come and go after it; the GPS prompt stays up.
        boolean gpsPrompt = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) gpsPrompt |= d instanceof GPSCheckDialog && d.isShowing();
        assertTrue(gpsPrompt);
    }

    // Tapping the location state opens the map, built once however many fixes come, and locates again: the spinner
    // runs until it times out, and a second tap gives it the full time again.
    @Test
    public void locationStateOpensMapAndLocatesAgain() throws InterruptedException {
        gps(true, 22.8171, 108.3666, "门诊楼东门");
        AttendActivity attend = openAttendance();
        await(() -> shown(attend.findViewById(R.id.ll_correct_location)));
        click(attend.findViewById(R.id.ll_correct_location));
        assertTrue(shown(attend.findViewById(R.id.ll_locating)));

        AttendMapActivity map = next(attend, AttendMapActivity.class);
        ViewGroup fl = map.findViewById(R.id.fl);
        await(() -> fl.getChildCount() == 1);
        gps(true, 22.8172, 108.3667, "门诊楼西门");
        HWLocation.getInstance().startLocation(map);
        await(() -> texts(map.findViewById(R.id.tv)).contains("门诊楼西门"));
        assertEquals(1, fl.getChildCount());
        map.finish();
        destroyIfFinishing(map);

        await(() -> shown(attend.findViewById(R.id.ll_error_location)));
        click(attend.findViewById(R.id.ll_error_location));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(attend.findViewById(R.id.ll_locating)));
    }

    // A rest day, another day, then the rest day again: one message, not one per visit.
    @Test
    public void emptyDayShowsOneMessage() {
        gps(true, 22.8171, 108.3666, "门诊楼东门");
        AttendActivity attend = openAttendance();
        await(() -> shown(attend.findViewById(R.id.rl_button)) && shown(attend.findViewById(R.id.ll_rule)));
        FrameLayout empty = attend.findViewById(R.id.fl_empty);
        View rule = attend.findViewById(R.id.ll_rule);
        click(attend.findViewById(R.id.btn_prev_day));
        await(() -> texts(rule).contains("14:20 签到"));
        click(attend.findViewById(R.id.btn_prev_day));
        await(() -> shown(rule) && !texts(rule).contains("14:20 签到"));
        click(attend.findViewById(R.id.btn_prev_day));
        await(() -> shown(empty) && texts(empty).contains("当天是休息日"));
        click(attend.findViewById(R.id.btn_next_day));
        await(() -> shown(rule));
        click(attend.findViewById(R.id.btn_prev_day));
        await(() -> shown(empty));
        assertEquals(1, empty.getChildCount());
    }

    @Test
    public void previousDayShowsSeededRecords() {
        gps(true, 22.8171, 108.3666, "门诊楼东门");
        AttendActivity attend = openAttendance();
        // today's rule is shown first, so its reply cannot come after the previous day's and replace it
        await(() -> shown(attend.findViewById(R.id.rl_button)) && shown(attend.findViewById(R.id.ll_rule)));
        click(attend.findViewById(R.id.btn_prev_day));
        await(() -> texts(attend.findViewById(R.id.ll_rule)).contains("14:20 签到"));
        String day = texts(attend.findViewById(R.id.ll_rule));
        assertTrue(day, day.contains("07:55 签到") && day.contains("11:40 签退") && day.contains("早退") && day.contains("迟到"));
        assertTrue(day, day.contains("未签退"));
        assertFalse(shown(attend.findViewById(R.id.rl_button)));
    }
}
