/*
 * Builds one unit of the attendance timeline: a time label, a state icon, and two containers, one
 * before and one after the icon, that receive record views and connector lines. Callers first set
 * the position (index of size), sign-in or sign-out mode, history mode and the update listener,
 * then call setRecord, which reads all of these to decide what to add and where. attend and
 * attendError create an ItemAttendRecordView carrying the record id and listener, and remember it
 * for getCurrentView.
 */
package com.zentevo.guangxi.student.view.attend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.AttendRecord;

/**
 * 签到单元视图
 */
public class ItemAttendView extends FrameLayout {

    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.tv_day)
    TextView tvDay;

    /**
     * Pixel size filled in by the binding. setRecord uses it as llAfter's bottom margin.
     */
    @BindDimen(R.dimen.def_margin)
    int margin;

    private LayoutInflater layoutInflater;
    /**
     * index and size place this unit among size units; setRecord treats index == size - 1 as the
     * last one.
     */
    private int index;
    private int size;
    private boolean isSignIn;
    private boolean isHistory;
    /**
     * Passed only to record views created inside setRecord, so it must be set before that call to
     * reach their update button.
     */
    private View.OnClickListener onClickListener;

    // 当前张贴的签到数据视图
    private ItemAttendRecordView currentView;

    public ItemAttendView(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.item_attend, this);
        ButterKnife.bind(this);
    }

    public ItemAttendView setSize(int size) {
        this.size = size;
        return this;
    }

    public ItemAttendView setIndex(int index) {
        this.index = index;
        return this;
    }

    public ItemAttendView setTime(long time) {
        tvTime.setText(ZYDate.getMinuteFromMillisecond(time, "HH:mm"));
        return this;
    }

    public ItemAttendView setTimeString(String time) {
        // This is the only place tvDay is made visible; otherwise it keeps the visibility the
        // layout gives it.
        tvDay.setVisibility(VISIBLE);
        tvDay.setText(time);
        return this;
    }

    /**
     * Besides storing the mode, sets the hint and not-done labels to the sign-in or sign-out
     * wording that attendNo may later reveal.
     */
    public ItemAttendView setSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
        if (isSignIn) {
            tvHint.setText("签到");
            tvNo.setText("未签到");
        } else {
            tvHint.setText("签退");
            tvNo.setText("未签退");
        }
        return this;
    }

    public ItemAttendView setHistory(boolean isHistory) {
        this.isHistory = isHistory;
        return this;
    }

    public ItemAttendView setOnUpdateClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * 设定对应的签到数据
     *
     * @param attendRecord 签到数据
     * @return 视图
     */
    public ItemAttendView setRecord(AttendRecord attendRecord) {
        // 未签到数据
        if (attendRecord == null) {
            // 签到
            if (isSignIn) {
                // 有后续时间信息
                layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
            } else {
                // For sign-out with no record, a long line follows unless this is the last unit.
                // With size 3, index 0 and 1 get the line and index 2 does not; with size 1, no
                // unit does.
                if (size > 1) {
                    // 非（第一条，即最后一条），有后续时间信息
                    if (index < size - 1) {
                        layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
                    }
                }
            }
            // 历史情况下，张贴未签到信息
            if (isHistory) {
                // Outside history mode, a missing record changes no icon or label and leaves the
                // layout defaults.
                attendNo();
            }
        } else {
            // 时间文字信息
            String time = ZYDate.getDate(attendRecord.getRecordTime(), "HH:mm") + (isSignIn ? " 签到" : " 签退");
            // 正常出勤
            if (attendRecord.getStatus() == 1) {
                // 设定正常信息及后续视图
                attend(attendRecord.getId(), time, attendRecord.getAddress());
                // 签到
                if (isSignIn) {
                    // 有后续时间信息
                    layoutInflater.inflate(R.layout.line_attendance_long, llAfter);
                } else {
                    // A normal sign-out record goes into llAfter through attend. Units before the
                    // last get a bottom margin on llAfter instead of a connector line.
                    if (size > 1) {
                        // 非（第一条，即最后一条），有后续时间信息
                        if (index < size - 1) {
                            // The cast needs llAfter's parent to be a RelativeLayout; otherwise it
                            // throws ClassCastException.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llAfter.getLayoutParams();
                            params.bottomMargin = margin;
                            llAfter.setLayoutParams(params);
                        }
                    }
                }
                // 异常出勤
            } else if (attendRecord.getStatus() == 2) {
                // 设定异常信息及后续视图
                attendError(attendRecord.getId(), time, attendRecord.getAddress());
                // 未签到/退
            } else {
                // 张贴未签到信息
                attendNo();
                // Any status other than 1 or 2 is shown like a missing record, but without the
                // history check, and only sign-in mode adds the line.
                if (isSignIn) {
                    layoutInflater.inflate(R.layout.line_attendance_long, llAfter);

                }
            }
        }
        // Each call adds views and removes none, so calling it twice on the same unit doubles its
        // lines and record views.
        return this;
    }

    /**
     * 张贴未签到信息
     */
    private void attendNo() {
        ivTime.setImageResource(R.mipmap.icon_incomplete);
        tvNo.setVisibility(VISIBLE);
    }

    /**
     * 设定正常签到视图信息
     *
     * @param id 签到id
     * @param time 时间文字信息
     * @param location 地址信息
     */
    private void attend(String id, String time, String location) {
        ivTime.setImageResource(R.drawable.point_green);

        // 正常时间视图
        ItemAttendRecordView recordView = new ItemAttendRecordView(getContext());
        recordView.setId(id)
                .setShowShortLine(!isSignIn) // 签到需要向下拉伸，前置空间；签退，需要向上拉伸，后置空间
                .setShowLongLine(isSignIn)
                .setIconResId(R.mipmap.icon_complete)
                .setTime(time)
                .setLocation(location)
                .setStatus("正常", "#00bb88", R.drawable.bg_attendance_status_normal)
                .setOnUpdateClickListener(onClickListener);
        (isSignIn ? llBefore : llAfter).addView(recordView);
        currentView = recordView;
    }

    /**
     * 设定异常签到视图信息
     *
     * @param id 签到id
     * @param time 时间文字信息
     * @param location 地址信息
     */
    private void attendError(String id, String time, String location) {
        ivTime.setImageResource(R.drawable.point_gray);
        // 异常时间视图
        ItemAttendRecordView recordView = new ItemAttendRecordView(getContext());
        // An abnormal record shows both connector lines and sits opposite a normal one: llAfter in
        // sign-in mode, llBefore in sign-out mode.
        recordView.setId(id)
                .setShowShortLine(true)
                .setShowLongLine(true)
                .setIconResId(R.mipmap.icon_attention)
                .setTime(time)
                .setLocation(location)
                .setStatus(isSignIn ? "迟到" : "早退", "#FF933A", R.drawable.bg_attendance_status_warning)
                .setOnUpdateClickListener(onClickListener);
        (isSignIn ? llAfter : llBefore).addView(recordView);
        currentView = recordView;
    }

    /**
     * Returns the view from the last attend or attendError call, or null if neither has run, as
     * for a missing record or an unrecognised status.
     */
    public ItemAttendRecordView getCurrentView() {
        return currentView;
    }
}
