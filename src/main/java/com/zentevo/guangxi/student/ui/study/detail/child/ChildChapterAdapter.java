/*
 * Fills one row of a chapter list: a type label from the resource type, the chapter name, and a
 * status text, action button and ring progress view. The status text, button and ring are chosen
 * from the download status HWDataStorage reports for the chapter id, and clicks on the button
 * reach the adapter's item-child listener for non-PDF rows.
 */
package com.zentevo.guangxi.student.ui.study.detail.child;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourseChapter;
import com.zentevo.guangxi.student.util.HWDataStorage;

public class ChildChapterAdapter extends BaseQuickAdapter<ItemAutoCourseChapter, BaseViewHolder> {
  public ChildChapterAdapter() {
    super(R.layout.item_auto_detail_child_lesson_child);
  }

  @Override
  protected void convert(BaseViewHolder holder, ItemAutoCourseChapter item) {
    String type = item.getResourceType();

    // Any type other than video or audio is labelled PDF.
    if (type.equals("video")) {
      holder.setText(R.id.tv_type, "视频");
    } else if (type.equals("audio")) {
      holder.setText(R.id.tv_type, "音频");
    } else {
      holder.setText(R.id.tv_type, "PDF");
    }

    holder.setText(R.id.tv_name, item.getName());

    int status = HWDataStorage.getInstance().queryChapterStatusById(item.getId());
    // Rows are recycled, so every view is reset before the status branch below changes it; setGone
    // with false removes a view from the layout.
    holder.setVisible(R.id.tv_status, true);
    holder.setVisible(R.id.btn, true);
    holder.setGone(R.id.rpb, false);

    // Status -1 hides the text and keeps the button; 3 and 4 show text with the button; 0, 1 and 2
    // hide the button, and 1 swaps the text for the progress ring.
    if (status == -1) {
      holder.setGone(R.id.tv_status, false);
    } else if (status == 3) {
      holder.setText(R.id.tv_status, "下载出错");
    } else if (status == 4) {
      holder.setText(R.id.tv_status, "下载暂停");
    } else {
      holder.setGone(R.id.btn, false);
      if (status == 0) {
        holder.setText(R.id.tv_status, "准备下载");
      } else if (status == 1) {
        holder.setGone(R.id.tv_status, false);
        holder.setVisible(R.id.rpb, true);
      } else if (status == 2) {
        holder.setText(R.id.tv_status, "已下载");
      }
    }

    // Only an exact pdf type hides the text and button, whatever the status set above, and it gets
    // no click listener.
    if (type.equals("pdf")) {
      holder.setVisible(R.id.tv_status, false);
      holder.setVisible(R.id.btn, false);
    } else {
      holder.addOnClickListener(R.id.btn);
    }
  }
}
