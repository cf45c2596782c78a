/*
 * Shows each cached course as a row with its poster, its name, and a summary of finished chapters
 * and their total size, read from HWDataStorage at bind time. Every bind appends the row's
 * CheckBox and SwipeMenuLayout to two static lists for callers to iterate. setNewData empties both
 * lists before new data loads. The check-change listener must be set before rows bind, because
 * convert attaches whatever listener is stored at that moment.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.db.Chapter;
import com.zentevo.guangxi.student.bean.db.Course;
import com.zentevo.guangxi.student.util.GlideApp;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 已缓存课程列表：每行的 CheckBox tag 为课程 id，供批量删除使用
 */
public class CacheAdapter extends BaseQuickAdapter<Course, CacheAdapter.ViewHolder> {

    /**
     * 自上次 setNewData 以来绑定过的行，setNewData 时清空
     */
    public static final ArrayList<SwipeMenuLayout> SWIPE_MENU_LAYOUTS = new ArrayList<>();
    /**
     * Check boxes of the rows bound since the last setNewData, filled and cleared together with
     * SWIPE_MENU_LAYOUTS.
     */
    public static final ArrayList<CheckBox> CHECK_BOXS = new ArrayList<>();

    private Context context;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CacheAdapter(Context context) {
        super(R.layout.item_auto_cache);
        this.context = context;
    }

    @Override
    public void setNewData(List<Course> data) {
        // Cleared before super.setNewData, so the rows bound for the new data start from empty
        // lists.
        SWIPE_MENU_LAYOUTS.clear();
        CHECK_BOXS.clear();
        super.setNewData(data);
    }

    /**
     * Returns the adapter so the call can be chained.
     */
    public CacheAdapter setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        return this;
    }

    @Override
    protected void convert(ViewHolder helper, Course item) {
        GlideApp.with(context).load(item.getPoster()).placeholder(R.mipmap.learning_bg_empty)
                .error(R.mipmap.learning_bg_empty).into(helper.iv);
        helper.tvName.setText(item.getName());
        // 已完成章节数与其字节数之和，如 "已缓存2个章节 2.88KB"
        List<Chapter> chapters = HWDataStorage.getInstance().queryFinishedChapters(item.getCourseId());
        long size = 0;
        for (Chapter chapter : chapters) {
            size += chapter.getSize();
        }
        // Bytes become KB by dividing by 1024, and 1024 KB or more switches to MB. So 3072 bytes
        // show as 3.00KB and 5242880 bytes as 5.00MB.
        float kilobytes = size / 1024F;
        String sizeText = kilobytes < 1024 ? String.format("%.2fKB", kilobytes) : String.format("%.2fMB", kilobytes / 1024);
        helper.tvCount.setText(String.format("已缓存%d个章节 %s", chapters.size(), sizeText));
        helper.cb.setTag(item.getCourseId());
        helper.cb.setOnCheckedChangeListener(onCheckedChangeListener);

        CHECK_BOXS.add(helper.cb);
        SWIPE_MENU_LAYOUTS.add(helper.sml);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sml)
        SwipeMenuLayout sml;
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
