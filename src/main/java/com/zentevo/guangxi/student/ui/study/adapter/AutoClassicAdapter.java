/*
 * Renders featured-course rows in a BaseQuickAdapter list using the item_auto_classic layout. For
 * each ItemAutoCourse, convert loads the cover URL into the round image view with Glide and writes
 * the course name and the unit name into the two text views. The holder's fields are bound by id
 * when it is constructed, so they are set before convert uses them.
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
 * 功    能：精品课程
 */
public class AutoClassicAdapter extends BaseQuickAdapter<ItemAutoCourse,AutoClassicAdapter.ViewHolder>{
    private Context context;

    public AutoClassicAdapter(Context context) {
        // The base adapter inflates this layout for every row, and the ids bound in ViewHolder
        // must exist in it.
        super(R.layout.item_auto_classic);
        this.context=context;
    }

    @Override
    protected void convert(AutoClassicAdapter.ViewHolder vh, ItemAutoCourse item) {
        // Glide is started from the stored Context, not the row view, and loads the URL as given,
        // with no size added.
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .into(vh.iv);
        vh.tvCourseName.setText(item.getName());
        vh.tvSchoolName.setText(item.getUnitName());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.iv)
        CircleImageView iv;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        /**
         * ButterKnife.bind runs AutoClassicAdapter$ViewHolder_ViewBinding, which sets every
         * annotated field here or throws if a view is missing.
         */
        ViewHolder(View view) { super(view); ButterKnife.bind(this,view); }
    }

}
