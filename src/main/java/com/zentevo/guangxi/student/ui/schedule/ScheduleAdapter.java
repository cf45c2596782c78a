/*
 * Lays out the rotation list as a zigzag timeline. For each row, convert hides the connectors
 * above the first row and below the last, picks a colour pair from the position modulo 6 and
 * formats the date range. Even rows show the department on the left and the range on the right,
 * and odd rows mirror that. The Context is used only to look up resources by name.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemSchedule;

public class ScheduleAdapter extends BaseQuickAdapter<ItemSchedule, ScheduleAdapter.ViewHolder> {

    private Context context;

    public ScheduleAdapter(Context context) {
        super(R.layout.item_schedule_level);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ItemSchedule item) {
        // The position comes from the holder, and the edge checks below compare it with the size
        // of mData, the adapter's current list.
        int position = holder.getAdapterPosition();

        // The first row hides the connectors above it, and the last row hides those below. A
        // single row is both, so the first branch hides its lower connectors too.
        if (position == 0){
            holder.pointVertical0.setVisibility(View.INVISIBLE);
            holder.pointVertical1.setVisibility(View.INVISIBLE);
            holder.pointVertical3.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.pointVertical4.setVisibility(position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }else if (position == mData.size() - 1){
            holder.pointVertical0.setVisibility(View.VISIBLE);
            holder.pointVertical1.setVisibility(View.VISIBLE);
            holder.pointVertical3.setVisibility(View.INVISIBLE);
            holder.pointVertical4.setVisibility(View.INVISIBLE);
        }else {
            holder.pointVertical0.setVisibility(View.VISIBLE);
            holder.pointVertical1.setVisibility(View.VISIBLE);
            holder.pointVertical3.setVisibility(View.VISIBLE);
            holder.pointVertical4.setVisibility(View.VISIBLE);
        }

        // colours cycle through six attendance resources
        int color = context.getResources().getIdentifier("btn_attendance_" + (position % 6), "mipmap", context.getPackageName());
        // Position 7 gives 7 % 6 = 1, so both lookups use names ending in _1. A name with no
        // matching resource makes getIdentifier return 0.
        int colorPoint = context.getResources().getIdentifier("point_attendance_" + (position%6),"drawable",context.getPackageName());
        // The result reads "yyyy.MM.dd~yyyy.MM.dd".
        String range = String.format("%s~%s", ZYDate.getDate(item.getStartDate(),"yyyy.MM.dd"), ZYDate.getDate(item.getEndDate(),"yyyy.MM.dd"));
        // Even positions (0, 2, 4 and so on) take this branch. Both branches set the visibility of
        // every view that depends on parity, so a holder recycled from a row of the other parity
        // is fully reset.
        if (position % 2 == 0) {
            holder.tvOfficeLeft.setVisibility(View.VISIBLE);
            holder.tvOfficeRight.setVisibility(View.GONE);
            holder.tvRangeLeft.setVisibility(View.GONE);
            holder.tvRangeRight.setVisibility(View.VISIBLE);

            holder.point0.setVisibility(View.VISIBLE);
            holder.point1.setVisibility(View.VISIBLE);
            holder.point3.setVisibility(View.GONE);
            holder.point4.setVisibility(View.GONE);

            // Only the office label that is visible on this side gets the coloured background.
            holder.tvOfficeLeft.setBackgroundResource(color);

            holder.point0.setImageResource(colorPoint);
            holder.point1.setImageResource(colorPoint);
            // point2 is recoloured in both branches, but its visibility is never changed, so it is
            // drawn on every row.
            holder.point2.setImageResource(colorPoint);

            holder.tvOfficeLeft.setText(item.getDeptName());
            holder.tvRangeRight.setText(range);
        } else {
            holder.tvOfficeLeft.setVisibility(View.GONE);
            holder.tvOfficeRight.setVisibility(View.VISIBLE);
            holder.tvRangeLeft.setVisibility(View.VISIBLE);
            holder.tvRangeRight.setVisibility(View.GONE);

            holder.point0.setVisibility(View.GONE);
            holder.point1.setVisibility(View.GONE);
            holder.point3.setVisibility(View.VISIBLE);
            holder.point4.setVisibility(View.VISIBLE);

            // The odd branch mirrors the even one: the label on the right gets the colour, and
            // point3 and point4 replace point0 and point1.
            holder.tvOfficeRight.setBackgroundResource(color);

            holder.point2.setImageResource(colorPoint);
            holder.point3.setImageResource(colorPoint);
            holder.point4.setImageResource(colorPoint);

            holder.tvOfficeRight.setText(item.getDeptName());
            holder.tvRangeLeft.setText(range);
        }
    }

    /**
     * Holds the row's timeline views. The constructor binds the annotated fields, so they are all
     * set before convert runs.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_range_left)
        TextView tvRangeLeft;
        @BindView(R.id.tv_office_left)
        TextView tvOfficeLeft;
        @BindView(R.id.point_0)
        ImageView point0;
        @BindView(R.id.point_1)
        ImageView point1;
        @BindView(R.id.point_vertical_0)
        ImageView pointVertical0;
        @BindView(R.id.point_vertical_1)
        ImageView pointVertical1;
        @BindView(R.id.point_2)
        ImageView point2;
        @BindView(R.id.point_vertical_3)
        ImageView pointVertical3;
        @BindView(R.id.point_vertical_4)
        ImageView pointVertical4;
        @BindView(R.id.point_3)
        ImageView point3;
        @BindView(R.id.point_4)
        ImageView point4;
        @BindView(R.id.tv_office_right)
        TextView tvOfficeRight;
        @BindView(R.id.tv_range_right)
        TextView tvRangeRight;

        ViewHolder(View view) {
            super(view);
            // Binding here, once per holder, means recycled rows reuse their views without looking
            // them up again.
            ButterKnife.bind(this, view);
        }
    }
}
