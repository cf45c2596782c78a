/*
 * Binds one course evaluation per row: the avatar loaded with a profile placeholder, the user
 * name, the time text, a star rating and the comment.
 */
package com.zentevo.guangxi.student.ui.study.detail;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemEvaluation;
import com.zentevo.guangxi.student.util.GlideApp;

/**
 * 功    能：课程评价列表
 */
public class DetailEvaluateAdapter extends BaseQuickAdapter<ItemEvaluation, BaseViewHolder> {
    /**
     * Context used only for Glide image loading.
     */
    private Context context;

    public DetailEvaluateAdapter(Context context) {
        super(R.layout.item_study_evaluate);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEvaluation item) {
        GlideApp.with(context)
                .load(item.getAvatar())
                .placeholder(R.mipmap.img_profile)
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getCreateTimeStr());
        ((RatingBar) helper.getView(R.id.rb_score)).setRating(item.getScore());
        helper.setText(R.id.tv_comment, item.getComment());
    }
}
