/*
 * Tests the rotation schedule reached from the home grid's button tagged ST: the zigzag rotation
 * rows, the tutor pager and its dot indicator, the full tutor list, and the department entry
 * check-in. Check-in uses a last-known GPS fix set on the shadow LocationManager. It opens a
 * confirm dialog, and on confirm the server's schedule record gains the entry address, date and
 * coordinates. Server state is read under the server's lock, because the server also changes it
 * while requests are handled. Row 1 (s2) is the department each check-in test uses.
 */
package com.zentevo.guangxi.student.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.schedule.ScheduleActivity;
import com.zentevo.guangxi.student.ui.schedule.ScheduleDetailActivity;
import com.zentevo.guangxi.student.ui.schedule.ScheduleTotalTeacherActivity;
import com.zentevo.guangxi.student.widget.ScheduleDialog;
import com.zentevo.guangxi.student.widget.ScheduleHintDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Rotation schedule, tutors and department entry check-in (J13). */
public class ScheduleTest extends AppTest {
    /**
     * Used both as the fix's address extra and as the text the dialogs and the server record must
     * show.
     */
    private static final String ADDRESS = "广西南宁市青秀区双拥路6号 普外科";

    private ScheduleActivity openSchedule() {
        return openSchedule(loginAs("student01"));
    }

    /** Opens the schedule from the home grid's ST button and waits for its rows. */
    private ScheduleActivity openSchedule(MainActivity main) {
        // The grid is filled after the home screen loads its data, so the ST button may not exist
        // yet.
        await(() -> main.getWindow().getDecorView().findViewWithTag("ST") != null);
        click(main.getWindow().getDecorView().findViewWithTag("ST"));
        ScheduleActivity schedule = next(main, ScheduleActivity.class);
        RecyclerView rv = schedule.findViewById(R.id.rv);
        // Waits until all three rows are both in the adapter and laid out; otherwise
        // findViewHolderForAdapterPosition can return null for a row.
        await(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        return schedule;
    }

    private ScheduleDetailActivity openRow(ScheduleActivity schedule, int position) {
        RecyclerView rv = schedule.findViewById(R.id.rv);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
        return next(schedule, ScheduleDetailActivity.class);
    }

    private void setFix(double lat, double lng, String address) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        Bundle extras = new Bundle();
        // The address travels in the fix's extras under "address"; the dialog text checked later
        // comes from here, not from the coordinates.
        extras.putString("address", address);
        fix.setExtras(extras);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's last known location is set.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private JsonObject schedule(String id) {
        // Returns the live record from server state, not a copy, so callers read it under the same
        // lock.
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("schedules")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
            }
        }
        // A missing id fails the test and names the id.
        throw new AssertionError(id);
    }

    /** The indicator's dots, each as the drawable it shows. */
    private static List<Integer> dots(View view) {
        List<Integer> out = new ArrayList<>();
        // Walks the view tree depth first and collects each ImageView's drawable resource id in
        // layout order.
        if (view instanceof ImageView) out.add(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(dots(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Checks in with a location fix and confirms the address in the dialog. */
    private void checkIn(ScheduleDetailActivity detail) {
        setFix(22.8156, 108.3275, ADDRESS);
        click(detail.findViewById(R.id.btn_plan));
        // The dialog is waited for because the fix is delivered after the click.
        await(() -> latestDialog() instanceof ScheduleDialog && latestDialog().isShowing());
        Dialog confirm = latestDialog();
        assertEquals(ADDRESS, text(confirm, R.id.tv_address));
        click(confirm.findViewById(R.id.btn_confirm));
        // The check-in is complete only once the confirm dialog has closed.
        await(() -> !confirm.isShowing());
    }

    @Test
    public void listsRotationsAndTutorsThenChecksIn() {
        ScheduleActivity schedule = openSchedule();
        RecyclerView rv = schedule.findViewById(R.id.rv);
        // Rotations in date order, zigzag: even rows on the left, odd rows on the right.
        View row0 = rv.findViewHolderForAdapterPosition(0).itemView, row1 = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("心内科", ((TextView) row0.findViewById(R.id.tv_office_left)).getText().toString());
        assertEquals("普外科", ((TextView) row1.findViewById(R.id.tv_office_right)).getText().toString());
        assertEquals("儿科", ((TextView) rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_office_left)).getText().toString());
        // Each row's range reads like 2024.01.01~2024.02.01: two dotted dates joined by a tilde.
        assertTrue(((TextView) row1.findViewById(R.id.tv_range_left)).getText().toString().matches("\\d{4}\\.\\d{2}\\.\\d{2}~\\d{4}\\.\\d{2}\\.\\d{2}"));
        // The tutor pager shows the current department's tutor; the indicator has one dot per page, the current one selected.
        ViewPager vp = schedule.findViewById(R.id.vp);
        String tutor = texts(vp);
        assertTrue(tutor, tutor.contains("刘海燕") && tutor.contains("普外科") && tutor.contains("副主任医师"));
        assertEquals(1, vp.getAdapter().getCount());
        // One tutor page gives exactly one dot, drawn with the selected drawable.
        assertEquals(Arrays.asList(R.drawable.icon_indicator_select), dots(schedule.findViewById(R.id.vpi)));

        click(schedule.findViewById(R.id.btn_menu));
        ScheduleTotalTeacherActivity all = next(schedule, ScheduleTotalTeacherActivity.class);
        RecyclerView tutors = all.findViewById(R.id.rv);
        assertEquals(3, tutors.getAdapter().getItemCount());
        String names = texts(tutors);
        assertTrue(names, names.contains("陈建国") && names.contains("刘海燕") && names.contains("黄志强"));
        all.finish();
        // The tutor list is destroyed so the schedule screen is the front screen again before a
        // row is opened.
        destroyIfFinishing(all);

        ScheduleDetailActivity detail = openRow(schedule, 1);
        assertEquals("入科签到", text(detail, R.id.btn_plan));
        checkIn(detail);
        // After check-in the same button changes its label and now opens the check-in details.
        assertEquals("签到详情", text(detail, R.id.btn_plan));
        synchronized (server) {
            // The address is stored on the s2 record itself.
            assertEquals(ADDRESS, schedule("s2").get("entryDeptAddress").getAsString());
        }

        // A second click opens the hint dialog with the stored place and time instead of starting
        // another check-in.
        click(detail.findViewById(R.id.btn_plan));
        Dialog hint = latestDialog();
        assertTrue(hint instanceof ScheduleHintDialog);
        assertEquals(ADDRESS, text(hint, R.id.tv_address));
        assertTrue(text(hint, R.id.tv_time).matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void checkInIsShownAfterReopeningTheDepartment() {
        MainActivity main = loginAs("student01");
        ScheduleActivity schedule = openSchedule(main);
        ScheduleDetailActivity detail = openRow(schedule, 1);
        checkIn(detail);
        long recorded;
        synchronized (server) {
            // The entry date is stored as epoch milliseconds.
            recorded = schedule("s2").get("entryDeptDate").getAsLong();
        }
        click(detail.findViewById(R.id.btn_back));
        destroyIfFinishing(detail);
        click(schedule.findViewById(R.id.btn_back));
        // Both screens are destroyed, so reopening builds them again from the server and not from
        // memory.
        destroyIfFinishing(schedule);
        // Coming back to the schedule later: the department now opens on the recorded check-in.
        schedule = openSchedule(main);
        detail = openRow(schedule, 1);
        assertEquals("签到详情", text(detail, R.id.btn_plan));
        click(detail.findViewById(R.id.btn_plan));
        Dialog hint = latestDialog();
        assertTrue(hint instanceof ScheduleHintDialog);
        assertEquals(ADDRESS, text(hint, R.id.tv_address));
        // The same yyyy.MM.dd HH:mm pattern in the default time zone must reproduce the hint's
        // time exactly.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(recorded)), text(hint, R.id.tv_time));
    }

    // Cancelled at one place, confirmed at another: the check-in records where the user is when confirming.
    @Test
    public void checkInRecordsTheLatestPlace() {
        ScheduleDetailActivity detail = openRow(openSchedule(), 1);
        setFix(22.8000, 108.3000, "广西南宁市兴宁区民主路 门诊楼");
        click(detail.findViewById(R.id.btn_plan));
        await(() -> latestDialog() instanceof ScheduleDialog && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.btn_cancel));
        checkIn(detail);
        synchronized (server) {
            assertEquals(ADDRESS, schedule("s2").get("entryDeptAddress").getAsString());
            // The stored latitude is the confirmed fix's 22.8156, not the cancelled fix's 22.8000.
            assertEquals(22.8156, schedule("s2").get("entryDeptLatitude").getAsDouble(), 1e-9);
        }
    }

    // Leaving the department before a fix arrives stops locating.
    @Test
    public void leavingBeforeAFixStopsLocating() {
        ScheduleDetailActivity detail = openRow(openSchedule(), 1);
        click(detail.findViewById(R.id.btn_plan));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Waits until a location listener is registered, so the later check shows it was removed
        // on leaving.
        await(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        click(detail.findViewById(R.id.btn_back));
        destroyIfFinishing(detail);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    // A single rotation is both the first and the last row: no connector hangs above or below its node.
    @Test
    public void singleRotationHasNoConnectors() {
        synchronized (server) {
            server.state().getAsJsonArray("schedules").remove(row("schedules", "s3"));
            // Removing s3 and s1 leaves s2 as the only rotation; row comes from AppTest.
            server.state().getAsJsonArray("schedules").remove(row("schedules", "s1"));
        }
        MainActivity main = loginAs("student01");
        await(() -> main.getWindow().getDecorView().findViewWithTag("ST") != null);
        click(main.getWindow().getDecorView().findViewWithTag("ST"));
        ScheduleActivity schedule = next(main, ScheduleActivity.class);
        RecyclerView rv = schedule.findViewById(R.id.rv);
        // Waits on the row's text, because openSchedule expects three rows.
        await(() -> texts(rv).contains("普外科"));
        assertEquals(1, rv.getAdapter().getItemCount());
        View only = rv.findViewHolderForAdapterPosition(0).itemView;
        for (int id : new int[]{R.id.point_vertical_0, R.id.point_vertical_1, R.id.point_vertical_3, R.id.point_vertical_4}) {
            // Each connector must be INVISIBLE, not GONE, so the single row keeps its layout.
            assertEquals(View.INVISIBLE, only.findViewById(id).getVisibility());
        }
    }

    @Test
    public void noLocationFixRecordsNothing() {
        ScheduleDetailActivity detail = openRow(openSchedule(), 1);
        click(detail.findViewById(R.id.btn_plan));
        // The location stand-in waits for a GPS fix and gives up after 30 s.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        await(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Thirty-one seconds is one second past the 30 s limit, so the failure path runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(toast(), toast().startsWith("定位失败"));
        assertTrue(!(latestDialog() instanceof ScheduleDialog));
        assertEquals("入科签到", text(detail, R.id.btn_plan));
        synchronized (server) {
            // A failed fix must leave no entry date on the record.
            assertTrue(!schedule("s2").has("entryDeptDate"));
        }
    }
}
