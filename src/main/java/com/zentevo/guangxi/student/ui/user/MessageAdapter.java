/*
 * Lists messages with title, content, formatted time and an unread dot. A message counts as read
 * if its server flag says so or if markRead was called for it during this adapter's life.
 */
package com.zentevo.guangxi.student.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * 我的消息列表：未读消息显示圆点
 */
public class MessageAdapter extends BaseQuickAdapter<ItemMessage, BaseViewHolder> {
    // 本次已标记为已读的消息ID
    private final Set<String> readIds = new HashSet<>();

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMessage item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // An empty title hides its view instead of leaving a blank line.
        helper.getView(R.id.tv_title).setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, ZYDate.getDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.getView(R.id.v_dot).setVisibility(isRead(item) ? View.INVISIBLE : View.VISIBLE);
    }

    public boolean isRead(ItemMessage item) {
        // A readFlag of 1 means read; any other value relies on the local set.
        return item.getReadFlag() == 1 || readIds.contains(item.getId());
    }

    /**
     * 标记已读
     */
    public void markRead(int position) {
        ItemMessage item = getItem(position);
        if (item != null) {
            readIds.add(item.getId());
            // Only this row rebinds, which hides its dot; the item's own flag is left unchanged.
            notifyItemChanged(position);
        }
    }
}
