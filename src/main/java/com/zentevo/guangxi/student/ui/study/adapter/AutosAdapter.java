/*
 * Renders rows of the all-courses list in a BaseQuickAdapter using the item_auto_list layout. The
 * constructor works out an image size of half the screen width by 100dp in pixels. convert loads
 * each ItemAutoCourse cover URL into the civ image view with Glide and sets the course name, unit
 * name and view count. The holder's fields are bound by id in its constructor, before convert
 * reads them.
 */
package com.zentevo.guangxi.student.ui.study.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourse;
import com.zentevo.guangxi.student.util.GlideApp;

/**
 * 功    能：全部课程
 */
public class AutosAdapter extends BaseQuickAdapter<ItemAutoCourse,AutosAdapter.ViewHolder>{
    private Context context;
    /**
     * These sizes are set in the constructor, but convert does not pass them to the image request.
     */
    private int imageWidth, imageHeight;

    public AutosAdapter(Context context) {
        super(R.layout.item_auto_list);
        this.context=context;
        //课程图片宽高
        imageWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division halves the width, e.g. 1080 px becomes 540 and an odd 1081 also becomes
        // 540.
        imageWidth = imageWidth / 2;
        // 100dp is scaled by density, e.g. 100 × 3.0 = 300 px at density 3.
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(ViewHolder vh, ItemAutoCourse item) {
        // The cover URL is loaded as given, so the image request does not depend on imageWidth or
        // imageHeight.
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .into(vh.civ);
        vh.tvCourseName.setText(item.getName());
        vh.tvSchoolName.setText(item.getUnitName());
        // The view count is passed straight to setText, as in AutoCommendAdapter.
        vh.tvViewNum.setText(item.getViewNum());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.civ)
        CircleImageView civ;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        /**
         * ButterKnife.bind runs AutosAdapter$ViewHolder_ViewBinding, which sets civ and the other
         * fields or throws if the layout lacks one of them.
         */
        ViewHolder(View view) { super(view); ButterKnife.bind(this,view); }
    }

}
