/*
 * Shows one day of attendance for the student: today's rule entries with a live location check, or
 * a past day's history records. Location permission is requested first, and only a grant runs
 * init, which wires LiveData observers on AttendRuleModel and calls query(0). Today's date goes to
 * queryRule and any other day to queryRecord; rule responses are drawn by setRuleData2View and
 * history responses by setRecord2View. The current* fields hold the latest location fix, and that
 * fix is what record and update send to the server. The day changes through the prev and next
 * buttons or through the SelectDayActivity result.
 */
package com.zentevo.guangxi.student.ui.attend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Attend;
import com.zentevo.guangxi.student.bean.AttendRecord;
import com.zentevo.guangxi.student.bean.AttendRule;
import com.zentevo.guangxi.student.bean.item.ItemAttendHistoryRecord;
import com.zentevo.guangxi.student.bean.item.ItemAttendLocation;
import com.zentevo.guangxi.student.bean.item.ItemAttendRecord;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.AttendRuleModel;
import com.zentevo.guangxi.student.ui.calendar.SelectDayActivity;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWLocation;
import com.zentevo.guangxi.student.view.attend.ItemAttendRecordView;
import com.zentevo.guangxi.student.view.attend.ItemAttendView;
import com.zentevo.guangxi.student.widget.AttendDialog;
import com.zentevo.guangxi.student.widget.GPSCheckDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AttendActivity extends HWActivity {

    /**
     * Launches this screen from any context with an empty intent; the screen reads no extras.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AttendActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.btn_prev_day)
    Button btnPrevDay;
    @BindView(R.id.btn_next_day)
    Button btnNextDay;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_today)
    TextView tvToday;

    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.ll_no_rule)
    LinearLayout llNoRule;

    @BindView(R.id.sv_rule)
    ScrollView svRule;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;

    @BindView(R.id.ll_locating)
    LinearLayout llLocating;
    @BindView(R.id.ll_correct_location)
    LinearLayout llCorrectLocation;
    @BindView(R.id.ll_error_location)
    LinearLayout llErrorLocation;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.btn_refresh_location)
    ImageButton btnRefreshLocation;
    @BindView(R.id.btn_attend)
    Button btnAttendance;

    @BindView(R.id.iv_locating)
    ImageView ivLocating;
    /**
     * rotation is written on the Timer thread and read on the UI thread through a posted lambda.
     * rotationTimer is non-null only while the locating spinner runs.
     */
    private float rotation;
    private Timer rotationTimer;

    /**
     * Assigned only in init, which runs only after the location permission is granted.
     */
    private AttendRuleModel attendRuleModel;
    /**
     * Latest rule response for today. It stays null until the first successful queryRule, and
     * setAttendBtn and the location click cases read it.
     */
    private Attend attend;

    private GPSCheckDialog gpsCheckDialog;

    private AttendDialog attendDialog;
    /**
     * Set on each showAttendDialog call because the dialog and its listener are created once. The
     * listener reads these fields at click time, so it always uses the settings of the row that
     * opened the dialog most recently.
     */
    private ArrayList<ItemAttendLocation> dialogLocationList;
    private int dialogValidDistance;

    @BindDimen(R.dimen.def_padding)
    int padding;

    /**
     * 当前定位
     */
    private String currentAddress;
    /**
     * Last known fix. It is filled by the geofence callback in rule mode or by the plain location
     * listener otherwise. A failed fence sets all of them to -1 and the address to null.
     */
    private double currentLatitude, currentLongitude;
    private int currentDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rationale shows a toast and then continues the request. A denial shows a toast only
        // when the permission is permanently denied. Only a grant calls init, so nothing loads
        // without location access.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale((context, data, executor) -> {
                    Permission.transformText(context, data);
                    showToast("请授予定位权限");
                    executor.execute();
                })
                .onDenied(data -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, data)) {
                        showToast("请授予定位权限");
                    }
                })
                .onGranted(data -> {
                    init();
                })
                .start();
    }

    /**
     * 当前选择日期的日历
     */
    private Calendar calendar;

    /**
     * 当前时间
     */
    private int currentYear, currentMonth, currentDay;

    /**
     * 当前选择时间
     */
    private int selectYear, selectMonth, selectDay;

    private void init() {
        // ViewModelProviders.of(this) hands back the same model for this activity, so observers
        // are attached to one shared set of LiveData.
        attendRuleModel = ViewModelProviders.of(this).get(AttendRuleModel.class);
        attendRuleModel.getAttendResp().observe(this, new HWHttpObserver<HttpResp<Attend>>(this) {
            @Override
            public void onSuccess(HttpResp<Attend> resp) {
                // Both callbacks dismiss the progress shown by the dialog confirm, so the spinner
                // closes whether the request succeeds or fails.
                dismissProgress();

                attend = resp.getData();
                setRuleData2View();
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                dismissProgress();
            }
        });

        attendRuleModel.getHistoryRecordResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemAttendHistoryRecord>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemAttendHistoryRecord>> resp) {
                dismissProgress();

                setRecord2View(resp.getData());
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                dismissProgress();
            }
        });

        // calendar holds the selected day and is moved by query(int). The current* values are
        // captured once here, so "today" stays fixed for the life of the activity.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // An offset of 0 selects today without moving the calendar.
        query(0);
    }

    /**
     * Moves the selected day by offset days. Calendar carries the change across months and years;
     * for example, -1 from the first of a month lands on the last day of the previous month. The
     * month is stored 1-based to match the display and query strings.
     */
    private void query(int offset) {
        calendar.add(Calendar.DATE, offset);
        selectYear = calendar.get(Calendar.YEAR);
        selectMonth = calendar.get(Calendar.MONTH) + 1;
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        query();
    }

    /**
     * Rebuilds the today view from attend. Both containers are cleared first, so a repeated
     * response never duplicates rows.
     */
    private void setRuleData2View() {
        svRule.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);

        llRule.setVisibility(View.GONE);
        llRule.removeAllViews();

        llNoRule.setVisibility(View.GONE);
        llNoRule.removeAllViews();

        ArrayList<ItemAttendRecord> attendanceRecordList = attend.getAttendanceRecordList();
        // Tracks the view of the latest entry that already has a record, in list order. After the
        // loop, only that view gets the update button.
        ItemAttendRecordView last = null;
        if ((attendanceRecordList != null) && (attendanceRecordList.size() > 0)) {
            int size = attendanceRecordList.size();
            for (int i = 0; i < size; i++) {
                ItemAttendRecord record = attendanceRecordList.get(i);
                // Entries with recordFlag 0 follow a rule and go to llRule as paired time slots.
                // Any other flag is a free entry and goes to llNoRule as a timeline.
                if (record.getRecordFlag() == 0) {
                    llRule.setVisibility(View.VISIBLE);

                    ItemAttendView itemSignIn = new ItemAttendView(this);
                    // Size and index let the row draw its position among all entries; the time,
                    // label and existing sign-in record fill the slot.
                    itemSignIn.setSize(size)
                            .setIndex(i)
                            .setTime(record.getStartTime())
                            .setTimeString(record.getStartTimeStr())
                            .setSignIn(true)
                            .setOnUpdateClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The clicked view's tag carries the record id. isRule true
                                    // makes the confirm re-run the geofence with this entry's own
                                    // locations and distance before updating.
                                    showAttendDialog(v.getTag().toString(), true, record.getLocationList(),
                                            record.getValidDistance());
                                }
                            })
                            .setRecord(record.getSignInRecord());
                    llRule.addView(itemSignIn);
                    if (record.getSignInRecord() != null) {
                        // last moves only when the slot already holds a record, so an empty slot
                        // never receives the update button.
                        last = itemSignIn.getCurrentView();
                    }

                    ItemAttendView itemSignOut = new ItemAttendView(this);
                    // The sign-out slot mirrors the sign-in slot but uses the end time and the
                    // sign-out record.
                    itemSignOut.setSize(size)
                            .setIndex(i)
                            .setTime(record.getEndTime())
                            .setTimeString(record.getEndTimeStr())
                            .setSignIn(false)
                            .setOnUpdateClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showAttendDialog(v.getTag().toString(), true, record.getLocationList(),
                                            record.getValidDistance());
                                }
                            })
                            .setRecord(record.getSignOutRecord());
                    llRule.addView(itemSignOut);
                    if (record.getSignOutRecord() != null) {
                        last = itemSignOut.getCurrentView();
                    }
                } else {
                    llNoRule.setVisibility(View.VISIBLE);

                    // The null check comes after the visibility change, so llNoRule can show with
                    // nothing added to it.
                    if (record == null) {
                        continue;
                    }

                    AttendRecord signInRecord = record.getSignInRecord();
                    // A sign-out row is drawn only under an existing sign-in row. A sign-out
                    // without a sign-in shows nothing.
                    if (signInRecord != null) {
                        String signInTime = ZYDate.getDate(signInRecord.getRecordTime(), "HH:mm") + " 签到";
                        last = new ItemAttendRecordView(this);
                        last.setId(signInRecord.getId())
                                .setShowShortLine(false)
                                .setTime(signInTime)
                                .setLocation(signInRecord.getAddress())
                                .setOnUpdateClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showAttendDialog(v.getTag().toString(), false, null, -1);
                                    }
                                });
                        llNoRule.addView(last);

                        AttendRecord signOutRecord = record.getSignOutRecord();
                        if (signOutRecord != null) {
                            // The sign-in row's long line is turned on to join the following
                            // sign-out row, which draws only the short connector.
                            last.setShowLongLine(true);
                            String signOutTime = ZYDate.getDate(signOutRecord.getRecordTime(), "HH:mm") + " 签退";
                            last = new ItemAttendRecordView(this);
                            last.setId(signOutRecord.getId())
                                    .setShowShortLine(true)
                                    .setShowLongLine(false)
                                    .setTime(signOutTime)
                                    .setLocation(signOutRecord.getAddress())
                                    .setOnUpdateClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showAttendDialog(v.getTag().toString(), false, null, -1);
                                        }
                                    });
                            llNoRule.addView(last);
                        }
                    }
                }
            }
        }

        // Only one row, the latest existing one, offers the update button.
        if (last != null) {
            last.setShowUpdateBtn(true);
        }

        // attendanceFlag 1 means today follows a rule. With signFlag 0 all location panels and the
        // button are hidden. Otherwise the spinner starts and fences are set on the rule's
        // locations; the null recordId routes the fence result into the on-screen state.
        if (attend.getAttendanceFlag() == 1) {
            if (attend.getSignFlag() == 0) {
                llCorrectLocation.setVisibility(View.GONE);
                llErrorLocation.setVisibility(View.GONE);
                llLocating.setVisibility(View.GONE);

                btnAttendance.setVisibility(View.GONE);
            } else {
                doLocation();

                AttendRule rule = attend.getAttendanceRule();
                addGeoFence(null, rule.getLocationList(), rule.getValidDistance());
            }
        } else {
            // Without a rule, no fence check is done. The button is enabled at once, and each
            // plain fix is stored with distance 0.
            llCorrectLocation.setVisibility(View.GONE);
            llErrorLocation.setVisibility(View.GONE);
            llLocating.setVisibility(View.GONE);

            //签到按钮可用
            setAttendBtn(true);

            HWLocation.getInstance().setOnLocationListener(new HWLocation.OnLocationListener() {
                @Override
                public void onLocation(double latitude, double longitude, String address) {
                    currentAddress = address;
                    currentLatitude = latitude;
                    currentLongitude = longitude;
                    currentDistance = 0;
                }
            });
            HWLocation.getInstance().startLocation(this);
        }
    }

    /**
     * Draws a past day from history entries, with no location panels, no attend button and no
     * update buttons.
     */
    private void setRecord2View(ArrayList<ItemAttendHistoryRecord> recordList) {
        llCorrectLocation.setVisibility(View.GONE);
        llErrorLocation.setVisibility(View.GONE);
        btnAttendance.setVisibility(View.GONE);

        svRule.setVisibility(View.VISIBLE);
        flEmpty.setVisibility(View.GONE);

        llRule.setVisibility(View.GONE);
        llRule.removeAllViews();

        llNoRule.setVisibility(View.GONE);
        llNoRule.removeAllViews();

        if ((recordList != null) && (recordList.size() > 0)) {
            // noRecord stays true only if every entry is null. isHoliday is set by any free entry
            // with a zero sign-in time.
            boolean noRecord = true, isHoliday = false;
            int size = recordList.size();
            for (int i = 0; i < size; i++) {
                ItemAttendHistoryRecord record = recordList.get(i);
                if (record == null) {
                    continue;
                }
                // dateStatus 1 entries are drawn as rule slots. Any other status is drawn as a
                // free timeline.
                if (record.getDateStatus() == 1) {
                    llRule.setVisibility(View.VISIBLE);

                    AttendRecord signInRecord = null;
                    // A status of 3 is passed as a null record, so the slot shows as having no
                    // sign-in.
                    if (record.getSignInStatus() != 3) {
                        signInRecord = new AttendRecord(record.getSignInAddress(),
                                record.getSignInRecordTime(), record.getSignInStatus());
                    }
                    //上班
                    ItemAttendView itemSignIn = new ItemAttendView(this);
                    itemSignIn.setSize(size)
                            .setIndex(i)
                            .setTime(record.getStartTime())
                            .setTimeString(null)
                            .setSignIn(true)
                            .setHistory(true)
                            .setRecord(signInRecord);
                    llRule.addView(itemSignIn);

                    AttendRecord signOutRecord = null;
                    // The sign-off side uses the same status-3 rule as the sign-in side.
                    if (record.getSignOffStatus() != 3) {
                        signOutRecord = new AttendRecord(record.getSignOffAddress(),
                                record.getSignOffRecordTime(), record.getSignOffStatus());
                    }
                    //下班
                    ItemAttendView itemSignOut = new ItemAttendView(this);
                    itemSignOut.setSize(size)
                            .setIndex(i)
                            .setTime(record.getEndTime())
                            .setTimeString(record.getEndTimeStr())
                            .setSignIn(false)
                            .setHistory(true)
                            .setRecord(signOutRecord);
                    llRule.addView(itemSignOut);

                    noRecord = false;
                } else {
                    llNoRule.setVisibility(View.VISIBLE);

                    // A zero sign-in time marks a rest day, and no row is drawn for it.
                    if (record.getSignInRecordTime() == 0) {
                        isHoliday = true;
                        noRecord = false;
                        continue;
                    }

                    noRecord = false;

                    String time;

                    time = ZYDate.getDate(record.getSignInRecordTime(), "HH:mm") + " 签到";
                    ItemAttendRecordView itemSignIn = new ItemAttendRecordView(this);
                    itemSignIn.setShowShortLine(false)
                            .setShowLongLine(record.getSignOffRecordTime() != 0)
                            .setTime(time)
                            .setLocation(record.getSignInAddress())
                            .setShowUpdateBtn(false);
                    llNoRule.addView(itemSignIn);

                    if (record.getSignOffRecordTime() != 0) {
                        time = ZYDate.getDate(record.getSignOffRecordTime(), "HH:mm") + " 签退";
                        ItemAttendRecordView itemSignOut = new ItemAttendRecordView(this);
                        itemSignOut.setShowShortLine(true)
                                .setShowLongLine(false)
                                .setTime(time)
                                .setLocation(record.getSignOffAddress())
                                .setShowUpdateBtn(false);
                        llNoRule.addView(itemSignOut);
                    }
                }
            }

            // A rest-day entry replaces everything drawn for the day, because setEmptyView clears
            // both containers. For example, a list with one rule entry and one free entry with
            // time 0 ends with only the rest-day message.
            if (noRecord) {
                setEmptyView("当天无考勤记录");
            } else {
                if (isHoliday) {
                    setEmptyView("当天是休息日");
                }
            }
        } else {
            // A null or empty list gets the same message as a list of only null entries.
            setEmptyView("当天无考勤记录");
        }
    }

    /**
     * Hides the scroll area, empties both record containers and puts the message view over the
     * whole empty area.
     */
    private void setEmptyView(String tips) {
        svRule.setVisibility(View.GONE);
        flEmpty.setVisibility(View.VISIBLE);

        llRule.setVisibility(View.GONE);
        llRule.removeAllViews();

        llNoRule.setVisibility(View.GONE);
        llNoRule.removeAllViews();

        // The empty view is built by the base class and stretched to fill the frame; older content
        // is removed so that only one message shows.
        View emptyView = getEmptyView(tips, R.mipmap.location_bg_empty);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        flEmpty.removeAllViews();
        flEmpty.addView(emptyView);
    }

    private void doLocation() {
        if (rotationTimer == null) {
            rotationTimer = new Timer();
        }
        // Starts at once and repeats every 10 ms until correctLocation or errorLocation cancels
        // and drops the timer. A later call then creates a fresh Timer and a fresh count.
        rotation = 0;
        rotationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 3.6 degrees every 10 ms is one full turn per second. Past 1800 degrees (five
                // turns, about 5 s) the attempt counts as failed. This tick runs on the Timer
                // thread, so the turn and the state change are posted to the UI thread.
                rotation = (float) (rotation + 3.6);
                runOnUiThread(() -> ivLocating.setRotation(rotation));

                // Ticks can keep firing before the posted errorLocation runs, so several calls may
                // queue. Later calls only repeat the same visibility changes, because the timer is
                // already null.
                if (rotation > 1800) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorLocation();
                        }
                    });
                }
            }
        }, 0, 10);

        // Only the locating panel shows while the fence result is pending, and the button stays
        // disabled until correctLocation runs.
        llCorrectLocation.setVisibility(View.GONE);
        llErrorLocation.setVisibility(View.GONE);
        llLocating.setVisibility(View.VISIBLE);

        //签到按钮不可用
        setAttendBtn(false);
    }

    /**
     * Ends the spinner on a good fence result. A cancelled Timer cannot be scheduled again, so the
     * field is cleared and doLocation creates a new one.
     */
    private void correctLocation() {
        if (rotationTimer != null) {
            rotationTimer.purge();
            rotationTimer.cancel();
            rotationTimer = null;
        }

        llCorrectLocation.setVisibility(View.VISIBLE);
        llErrorLocation.setVisibility(View.GONE);
        llLocating.setVisibility(View.GONE);

        //签到按钮可用
        setAttendBtn(true);
    }

    /**
     * Ends the spinner on a timeout or a fence result at -1, and shows the error panel with the
     * button disabled.
     */
    private void errorLocation() {
        if (rotationTimer != null) {
            rotationTimer.purge();
            rotationTimer.cancel();
            rotationTimer = null;
        }

        llCorrectLocation.setVisibility(View.GONE);
        llErrorLocation.setVisibility(View.VISIBLE);
        llLocating.setVisibility(View.GONE);

        //签到按钮不可用
        setAttendBtn(false);
    }

    /**
     * Disabled buttons are drawn at 30% alpha. signFlag 0 hides the button, 1 labels it for
     * sign-in, and any other value labels it for sign-out. It reads attend, so it needs a rule
     * response first.
     */
    private void setAttendBtn(boolean enable) {
        btnAttendance.setAlpha(enable?1f:0.3f);
        btnAttendance.setEnabled(enable);

        if (attend.getSignFlag() == 0) {
            btnAttendance.setVisibility(View.GONE);
        } else if (attend.getSignFlag() == 1) {
            btnAttendance.setVisibility(View.VISIBLE);
            btnAttendance.setText("签 到");
        } else {
            btnAttendance.setVisibility(View.VISIBLE);
            btnAttendance.setText("签 退");
        }
    }

    /**
     * isRule tells the dialog whether its confirm re-checks the location; the fence settings are
     * kept for the shared listener.
     */
    private void showAttendDialog(String id, boolean isRule,
                                  ArrayList<ItemAttendLocation> locationList, int validDistance) {
        dialogLocationList = locationList;
        dialogValidDistance = validDistance;
        if (attendDialog == null) {
            // Built once and reused. The listener asks the dialog for the record id and mode at
            // click time instead of capturing them.
            attendDialog = new AttendDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    showProgress();
                    // Rule entries re-run the geofence with the record id, so the update is sent
                    // from the fence callback. Free entries send the last stored fix directly.
                    if(attendDialog.isRule()){
                        addGeoFence(attendDialog.getRecordId(), dialogLocationList, dialogValidDistance);
                    }else {
                        attendRuleModel.update(attendDialog.getRecordId(), currentAddress, currentLatitude,
                                currentLongitude, currentDistance);
                    }
                }
            });
        }
        attendDialog.show(id, isRule);
    }

    private void addGeoFence(String recordId, ArrayList<ItemAttendLocation> locationList, int validDistance) {
        // Old fences are cleared and the listener replaced, so only the latest request's callback
        // acts.
        HWLocation.getInstance().clearGeoFence(this);

        HWLocation.getInstance().setOnGeoFenceListener(new HWLocation.OnGeoFenceListener() {
            @Override
            public void onGeoFence(String address, double latitude, double longitude, int distance) {
                // A non-empty recordId means an existing record is being updated from the dialog,
                // so the fence result goes straight to the server and the on-screen location state
                // is left alone.
                if (!TextUtils.isEmpty(recordId)) {
                    attendRuleModel.update(recordId, address, latitude, longitude, distance);
                } else {
                    // A latitude and longitude of -1 mark a failed fence check. Any other pair
                    // counts as inside the area and enables the button.
                    if ((latitude != -1) && (longitude != -1)) {
                        currentAddress = address;
                        currentLatitude = latitude;
                        currentLongitude = longitude;
                        currentDistance = distance;

                        correctLocation();
                    } else {
                        currentAddress = null;
                        currentLatitude = -1;
                        currentLongitude = -1;
                        currentDistance = -1;

                        errorLocation();
                    }
                }
            }
        });

        // One fence is added per location, all using the shared radius validDistance and each
        // keyed by its location id. An empty list adds none.
        for (int i = 0; i < locationList.size(); i++) {
            ItemAttendLocation location = locationList.get(i);
            HWLocation.getInstance().addGeoFence(this, location.getLatitude(), location.getLongitude(),
                    validDistance, location.getId());
        }
    }

    /**
     * Single handler for every clickable view, dispatched by id.
     */
    @OnClick({R.id.btn_back, R.id.btn_date, R.id.btn_prev_day, R.id.btn_next_day,
            R.id.ll_correct_location, R.id.ll_error_location, R.id.btn_refresh_location,
            R.id.btn_attend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_date:
                // The picker's lower bound is 60 days before today, and the upper bound is built
                // from maxCalendar. The currently selected day is pre-checked. The result returns
                // through onActivityResult.
                com.haibin.calendarview.Calendar minDay = new com.haibin.calendarview.Calendar();
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.add(Calendar.DAY_OF_MONTH, -60);
                minDay.setYear(minCalendar.get(Calendar.YEAR));
                minDay.setMonth(minCalendar.get(Calendar.MONTH) + 1);
                minDay.setDay(minCalendar.get(Calendar.DAY_OF_MONTH));

                com.haibin.calendarview.Calendar maxDay = new com.haibin.calendarview.Calendar();
                Calendar maxCalendar = Calendar.getInstance();
                minCalendar.add(Calendar.DAY_OF_MONTH, 60);
                maxDay.setYear(maxCalendar.get(Calendar.YEAR));
                maxDay.setMonth(maxCalendar.get(Calendar.MONTH) + 1);
                maxDay.setDay(maxCalendar.get(Calendar.DAY_OF_MONTH));

                com.haibin.calendarview.Calendar checkedDay = new com.haibin.calendarview.Calendar();
                checkedDay.setYear(selectYear);
                checkedDay.setMonth(selectMonth);
                checkedDay.setDay(selectDay);
                SelectDayActivity.start(this, minDay, maxDay, checkedDay, "选择日期");
                break;
            case R.id.btn_prev_day:
                // Prev and next shift the shared calendar by one day and reload.
                query(-1);
                break;
            case R.id.btn_next_day:
                query(1);
                break;
            case R.id.ll_correct_location:
            // Tapping either location panel restarts the spinner and opens the map of the rule's
            // locations, if there are any.
            case R.id.ll_error_location: {
                doLocation();
                AttendRule rule = attend.getAttendanceRule();
                if ((rule != null) && (rule.getLocationList().size() > 0)) {
                    AttendMapActivity.startActivity(this, rule.getLocationList());
                }
                break;
            }
            case R.id.btn_refresh_location: {
                // Re-registers the rule's fences without restarting the spinner.
                AttendRule rule = attend.getAttendanceRule();
                addGeoFence(null, rule.getLocationList(), rule.getValidDistance());
                break;
            }
            case R.id.btn_attend:
                // Sends the last stored fix. After a failed fence this is the -1 set, but the
                // button is disabled in that state.
                attendRuleModel.record(currentAddress, currentLatitude, currentLongitude, currentDistance);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calendar picker's request code with its success result is handled; other
        // results are ignored.
        if ((requestCode == Constant.REQUEST_CODE_CALENDAR) && (resultCode == Constant.RESULT_CODE_CALENDAR)) {
            if (data != null) {
                String date = data.getStringExtra("select_calendar");
                // "yyyy-MM-dd" parses to that day's start, so today passes while any later day
                // fails and shows the toast.
                if (new Date().getTime() >= ZYDate.getTimestamp(date, "yyyy-MM-dd")) {
                    // The string is split into year, month and day. The month is 1-based and is
                    // shifted by one for Calendar.MONTH.
                    String[] dates = date.split("-");
                    int year = Integer.parseInt(dates[0]);
                    int month = Integer.parseInt(dates[1]);
                    int day = Integer.parseInt(dates[2]);
                    selectYear = year;
                    selectMonth = month;
                    selectDay = day;
                    // calendar is still null if this result arrives before init has run.
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                    }
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    query();
                } else {
                    showToast("日期不能超过当前日期");
                }
            }
        }
    }

    /**
     * Today shows the button area, blocks moving forward and queries the rule. Any other day stops
     * location and fences so no callback disturbs the history view, then queries by a "year-MM-dd"
     * string. %02d prints the year in full, because it has more than two digits.
     */
    private void query() {
        tvDate.setText(String.format("%02d月%02d日", selectMonth, selectDay));
        if ((currentYear == selectYear) && (currentMonth == selectMonth) && (currentDay == selectDay)) {
            rlButton.setVisibility(View.VISIBLE);
            tvToday.setVisibility(View.VISIBLE);
            btnNextDay.setEnabled(false);
            attendRuleModel.queryRule();
        } else {
            HWLocation.getInstance().clearGeoFence(this);
            HWLocation.getInstance().stopLocation();
            rlButton.setVisibility(View.GONE);
            tvToday.setVisibility(View.GONE);
            btnNextDay.setEnabled(true);
            attendRuleModel.queryRecord(String.format("%02d-%02d-%02d", selectYear, selectMonth, selectDay));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        showGPSCheckDialog();
    }

    /**
     * The dialog is created once and shown only while GPS is reported closed.
     */
    private void showGPSCheckDialog() {
        if (gpsCheckDialog == null) {
            gpsCheckDialog = new GPSCheckDialog(this);
        }

        if (!gpsCheckDialog.isOpen()) {
            gpsCheckDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        HWLocation.getInstance().clearGeoFence(this);
        HWLocation.getInstance().stopLocation();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_attend;
    }

}
