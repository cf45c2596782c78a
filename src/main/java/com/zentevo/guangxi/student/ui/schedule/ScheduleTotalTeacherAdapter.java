/*
 * Binds tutor rows for the all-tutors list on top of BaseQuickAdapter. The base class inflates the
 * row layout passed to super and creates a ViewHolder, whose constructor binds its four views with
 * Butter Knife. convert then fills those views from one ItemScheduleTeacher each time a row is
 * shown.
 */
package com.zentevo.guangxi.student.ui.schedule;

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
import com.zentevo.guangxi.student.bean.item.ItemScheduleTeacher;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

import java.util.List;

public class ScheduleTotalTeacherAdapter extends BaseQuickAdapter<ItemScheduleTeacher, ScheduleTotalTeacherAdapter.ViewHolder> {

    private Context context;
    private int imageSize;

    public ScheduleTotalTeacherAdapter(Context context, List<ItemScheduleTeacher> data) {
        super(R.layout.item_schedule_total_teacher, data);
        this.context = context;
        // The avatar is requested at 70 dp in pixels, computed once per adapter; for example,
        // density 2.0 gives 140.
        imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(ViewHolder helper, ItemScheduleTeacher item) {
        // The placeholder shows while the image loads, and the error image replaces a failed load.
        // Holders are reused across rows, so each field is set on every call and no value from an
        // earlier row remains.
        GlideApp.with(context).load(Constant.getImgURL(item.getAvatar(), imageSize, imageSize)).placeholder(R.mipmap.img_profile).error(R.mipmap.img_profile).into(helper.civ);
        helper.tvName.setText(item.getUserName());
        helper.tvTitle.setText(item.getDescription());
        helper.tvOffice.setText(item.getDeptName());
    }

    /**
     * This class is the adapter's holder type argument, so convert receives it with its fields
     * already bound instead of looking up views for each row.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ)
        CircleImageView civ;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_office)
        TextView tvOffice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
