/*
 * Fills each self-study course row with its cover image, its name, and its chapter progress.
 */
package com.zentevo.guangxi.student.ui.user;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemMyAutoCourse;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.GlideApp;

/**
 * 我的自主学习列表：封面、课程名、学习进度
 */
public class MyAutoCourseAdapter extends BaseQuickAdapter<ItemMyAutoCourse, BaseViewHolder> {
    private Context context;
    private int imageWidth, imageHeight;

    public MyAutoCourseAdapter(Context context) {
        super(R.layout.item_my_auto_course);
        this.context = context;
        // Converts 115 by 80 dp to pixels once for the current screen. At density 3.0 this gives
        // 345 by 240, truncated by the int cast.
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115, context.getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMyAutoCourse item) {
        // The pixel size goes with the cover URL to Constant.getImgURL, and Glide loads the
        // resulting address into the row's image view.
        GlideApp.with(context).load(Constant.getImgURL(item.getCoverUrl(), imageWidth, imageHeight)).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getName());
        // Shows learned chapters over total chapters, for example 3/10.
        helper.setText(R.id.tv_count, "已学习 " + item.getLearnedChapterNum() + "/" + item.getChapterNum() + " 章节");
    }
}
