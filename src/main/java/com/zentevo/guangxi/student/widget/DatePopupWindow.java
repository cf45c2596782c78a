/*
 * Popup that lists four period choices in a RecyclerView. The chosen row's text is drawn in the
 * primary color and the other rows in a fixed dark gray. Tapping a row records its position as
 * selected, refreshes the colors, dismisses the popup and sends the listener a Bundle with
 * periodType set to the position and periodName set to the matching label. Because the position
 * doubles as the period code, the order of PERIODS must match the codes given in the class
 * comment.
 */
package com.zentevo.guangxi.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 日期筛选弹窗：全部/今天/本周/本月，点选后以 "periodType"（0 全部，1 今天，2 本周，3 本月）和 "periodName" 回传
 */
public class DatePopupWindow extends HWPopupWindow {
    private static final String[] PERIODS = {"全部", "今天", "本周", "本月"};

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Index into PERIODS; it starts at 0, so the first entry is highlighted until another is
     * chosen.
     */
    private int selected;

    public DatePopupWindow(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);

        rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popup_text,
                new ArrayList<>(Arrays.asList(PERIODS))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
                // Matching is done by label text; for example, selected = 2 highlights the 本周 row.
                helper.setTextColor(R.id.tv_name, PERIODS[selected].equals(item)
                        ? ContextCompat.getColor(DatePopupWindow.this.context, R.color.colorPrimary) : Color.parseColor("#282828"));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selected = position;
                adapter.notifyDataSetChanged();

                Bundle bundle = new Bundle();
                bundle.putInt("periodType", position);
                bundle.putString("periodName", PERIODS[position]);
                // Dismissal comes before the callback, and the listener is called without a null
                // check, so one must be passed to the constructor.
                dismiss();
                DatePopupWindow.this.onButtonClickListener.onButtonClick(view, bundle);
            }
        });
        adapter.bindToRecyclerView(rv);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_date;
    }
}
