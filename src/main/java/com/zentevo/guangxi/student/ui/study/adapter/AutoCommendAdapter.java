/*
 * Renders recommended-course rows in a BaseQuickAdapter list using the item_auto_commend layout.
 * convert loads each ItemAutoCourse cover URL into the round image view with Glide, then fills the
 * text views with the course name, the unit name and the view count. The holder's fields are bound
 * by id in its constructor, before any convert call uses them.
 */
package com.zentevo.guangxi.student.ui.study.adapter;

import android.content.Context;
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
 * 功    能：推荐精选
 */
public class AutoCommendAdapter extends BaseQuickAdapter<ItemAutoCourse,AutoCommendAdapter.ViewHolder> {
    private Context context;

    public AutoCommendAdapter(Context context) {
        // Every row is inflated from this layout, which must contain all five ids bound in
        // ViewHolder.
        super(R.layout.item_auto_commend);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder vh, ItemAutoCourse item) {
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .into(vh.iv);
        vh.tvCourseName.setText(item.getName());
        vh.tvSchoolName.setText(item.getUnitName());
        // The view count is passed to setText exactly as getViewNum returns it, with no
        // formatting.
        vh.tvViewNum.setText(item.getViewNum());
    }

    /**
     * The row container field rl is bound but never read in convert, so it is kept only for use
     * elsewhere.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.iv)
        CircleImageView iv;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        /**
         * ButterKnife.bind runs AutoCommendAdapter$ViewHolder_ViewBinding, which throws if any
         * annotated view is missing or of the wrong type.
         */
        ViewHolder(View view) { super(view); ButterKnife.bind(this,view); }
    }


}
