/*
 * Fills a list of lab rows, built from item_lab, with ItemCourse entries. BaseQuickAdapter creates
 * a LabAdapter.ViewHolder per row, whose constructor binds its views, and calls convert for each
 * position. convert loads the poster at a size fixed in the constructor, fills in the classroom,
 * time and name, and picks a status badge from the item's status and applyStatus.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

public class LabAdapter extends BaseQuickAdapter<ItemCourse, LabAdapter.ViewHolder> {

    /**
     * Poster size in pixels, worked out once from 115x80 dp for the device density and passed to
     * Constant.getImgURL for every row. At density 2.0 this is 230x160.
     */
    private int imageWidth, imageHeight;
    private Context context;

    public LabAdapter(Context context) {
        super(R.layout.item_lab);

        this.context = context;
        // The cast drops the fraction, so at density 1.5 the 115 dp width gives 172 px (172.5
        // truncated).
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115, context.getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(ViewHolder holder, ItemCourse item) {
        // Glide ties the request to the target view, so this load replaces any earlier load still
        // pending on a recycled row.
        GlideApp.with(context).load(Constant.getImgURL(item.getPoster(), imageWidth, imageHeight)).into(holder.iv);
        holder.tvClassroom.setText(item.getRoomName());
        holder.tvDate.setText(item.getLabTimeStr());
        holder.tvTitle.setText(item.getName());

        // Status 1 keeps the same background whether or not the user has booked. applyStatus 1
        // only swaps the label text. A recycled row may come with its badge hidden, so it is
        // shown again first.
        holder.tvStatus.setVisibility(View.VISIBLE);
        // Each status from 2 to 6 maps to exactly one label and one badge background; only status
        // 1 also looks at applyStatus.
        if (item.getStatus() == 1) {
            holder.tvStatus.setText("可预约");
            if (item.getApplyStatus() == 1) {
                holder.tvStatus.setText("已预约");
            }
            holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_apply);
        } else if (item.getStatus() == 2) {
            holder.tvStatus.setText("已满员");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_full);
        } else if (item.getStatus() == 3) {
            holder.tvStatus.setText("待开课");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_waitting);
        } else if (item.getStatus() == 4) {
            holder.tvStatus.setText("开课中");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_opening);
        } else if (item.getStatus() == 5) {
            holder.tvStatus.setText("已完成");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_complete);
        } else if (item.getStatus() == 6) {
            holder.tvStatus.setText("已取消");
            holder.tvStatus.setBackgroundResource(R.drawable.bg_course_status_cancel);
        } else {
            // A status outside 1..6 hides the badge.
            holder.tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the annotated fields, so
     * they stay null until that call has run.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv)
        CircleImageView iv;
        @BindView(R.id.tv_classroom)
        TextView tvClassroom;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
