/*
 * Renders one exam row: its name, its start date and time, and a status mark chosen from the
 * status code.
 */
package com.zentevo.guangxi.student.ui.osce;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemOSCE;

public class OSCEAdapter extends BaseQuickAdapter<ItemOSCE, BaseViewHolder> {
    public OSCEAdapter() {
        super(R.layout.item_osce);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOSCE data) {
        helper.setText(R.id.tv_name, data.getName());
        // Joins the date part of startDate and the time part of startTime with a space, giving
        // text shaped like yyyy/MM/dd HH:mm.
        helper.setText(R.id.tv_time, String.format("%s %s",
                ZYDate.getDate(data.getStartDate(), "yyyy/MM/dd"),
                ZYDate.getMinuteFromMillisecond(data.getStartTime(), "HH:mm")));
        // Both marks are hidden first because rows are recycled. A status other than 2, 3 or 4
        // then shows neither mark.
        helper.setVisible(R.id.iv_complete, false);
        helper.setVisible(R.id.tv_no_start, false);
        if (data.getStatus() == 2) {//未开始
            helper.setVisible(R.id.tv_no_start, true);
            helper.setText(R.id.tv_no_start, "未开始");
        } else if (data.getStatus() == 3) {//进行中
            helper.setVisible(R.id.tv_no_start, true);
            helper.setText(R.id.tv_no_start, "进行中");
        } else if (data.getStatus() == 4) {//已完成
            helper.setVisible(R.id.iv_complete, true);
        }
    }
}
