/*
 * Shows one attendance entry inside a timeline unit: a status icon, the time, the location, a
 * colored status badge, an update button and two optional connector lines. The constructor
 * inflates the item layout into this view and has ButterKnife fill the fields, so every setter
 * works only once construction has finished. Each setter except setShowUpdateBtn returns the view,
 * which lets callers configure it in one chain.
 */
package com.zentevo.guangxi.student.view.attend;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentevo.guangxi.student.R;

/**
 * 签到一条数据信息视图
 */
public class ItemAttendRecordView extends FrameLayout {

    @BindView(R.id.line_short)
    View lineShort;
    @BindView(R.id.line_long)
    View lineLong;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    public ItemAttendRecordView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_attend_status, this);
        ButterKnife.bind(this);
    }

    /**
     * Despite the name, this does not change the View id. The record id is stored as the update
     * button's tag, so a click listener can read it back from the clicked view.
     */
    public ItemAttendRecordView setId(String id) {
        btnUpdate.setTag(id);
        return this;
    }

    public ItemAttendRecordView setShowShortLine(boolean show) {
        lineShort.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ItemAttendRecordView setShowLongLine(boolean show) {
        lineLong.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ItemAttendRecordView setIconResId(int id) {
        ivIcon.setImageResource(id);
        return this;
    }

    public ItemAttendRecordView setTime(String time) {
        tvTime.setText(time);
        return this;
    }

    public ItemAttendRecordView setLocation(String location) {
        tvLocation.setText(location);
        return this;
    }

    /**
     * textColor must be a string Color.parseColor accepts, such as "#00bb88"; any other text makes
     * it throw IllegalArgumentException before the background is set.
     */
    public ItemAttendRecordView setStatus(String text, String textColor, int backgroundId) {
        tvStatus.setText(text);
        tvStatus.setTextColor(Color.parseColor(textColor));
        tvStatus.setBackgroundResource(backgroundId);
        return this;
    }

    public ItemAttendRecordView setOnUpdateClickListener(OnClickListener onClickListener) {
        btnUpdate.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Returns void, so it has to be the last call in a chain.
     */
    public void setShowUpdateBtn(boolean show) {
        btnUpdate.setVisibility(show ? VISIBLE: GONE);
    }
}
