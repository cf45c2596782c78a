/*
 * Lists downloaded chapters as checkable, swipeable rows showing name, media kind and size. Each
 * bind resets the row's box and attaches the one shared check listener, whose row is known by the
 * chapter id in the box's tag. Every new box and swipe menu is also recorded in the two public
 * lists, so callers can act on all rows at once. setNewData empties those lists before the new
 * chapters are bound.
 */
package com.zentevo.guangxi.student.ui.study.cache;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.db.Chapter;

import java.util.ArrayList;
import java.util.List;

public class CacheDetailAdapter extends BaseQuickAdapter<Chapter, CacheDetailAdapter.ViewHolder> {

    /**
     * These hold every row bound since the last setNewData, each once, and setNewData empties both
     * before new data is shown. They belong to this adapter, so they go with its activity.
     */
    public final ArrayList<SwipeMenuLayout> SWIPE_MENU_LAYOUTS = new ArrayList<>();
    public final ArrayList<CheckBox> CHECK_BOXS = new ArrayList<>();

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CacheDetailAdapter(Context context) {
        super(R.layout.item_auto_cache_detail);
    }

    @Override
    public void setNewData(List<Chapter> data) {
        SWIPE_MENU_LAYOUTS.clear();
        CHECK_BOXS.clear();
        super.setNewData(data);
    }

    public CacheDetailAdapter setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        return this;
    }

    @Override
    protected void convert(ViewHolder helper, Chapter item) {
        helper.tvName.setText(item.getName());
        // Any type other than "video" or "audio" is labelled PDF.
        if (item.getType().equals("video")) {
            helper.tvType.setText("视频");
        } else if (item.getType().equals("audio")) {
            helper.tvType.setText("音频");
        } else  {
            helper.tvType.setText("PDF");
        }
        // Size is taken as bytes, and anything from 1024 KB up is shown in MB. Example: 1536000
        // bytes is 1500 KB, which is not under 1024, so it shows 1500 / 1024 as "1.46MB"; 512000
        // bytes shows "500.00KB".
        float kilobytes = item.getSize() / 1024F;
        String sizeText;
        if (kilobytes < 1024) {
            sizeText = String.format("%.2fKB", kilobytes);
        } else {
            sizeText = String.format("%.2fMB", kilobytes / 1024);
        }
        helper.tvSize.setText(sizeText);
        // The tag is set before the uncheck, so a listener still attached from an earlier bind
        // sees this row's chapter id if the uncheck fires it.
        helper.cb.setTag(item.getChapterId());
        // A recycled row comes checked for the chapter it showed before, so it starts unchecked.
        helper.cb.setChecked(false);
        helper.cb.setOnCheckedChangeListener(onCheckedChangeListener);

        // Views are compared by identity, so a recycled holder's box and menu are recorded only on
        // its first bind. The two lists grow together and stay index-aligned.
        if (!CHECK_BOXS.contains(helper.cb)) {
            CHECK_BOXS.add(helper.cb);
            SWIPE_MENU_LAYOUTS.add(helper.sml);
        }
    }

    /**
     * ButterKnife.bind fills these five fields from the row view through the generated
     * ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sml)
        SwipeMenuLayout sml;
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_size)
        TextView tvSize;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
