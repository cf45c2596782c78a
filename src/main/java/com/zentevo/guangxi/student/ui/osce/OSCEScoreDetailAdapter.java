/*
 * Renders one grade row: its name, the marks earned and the marks available, with each number
 * turned into text by String.valueOf.
 */
package com.zentevo.guangxi.student.ui.osce;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemGrade;

public class OSCEScoreDetailAdapter extends BaseQuickAdapter<ItemGrade, BaseViewHolder> {
    public OSCEScoreDetailAdapter() {
        super(R.layout.item_osce_score_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemGrade data) {
        // Every field is set on each bind, so recycled rows never keep old values.
        helper.setText(R.id.tv_name, data.getGradeName());
        helper.setText(R.id.tv_score, String.valueOf(data.getScore()));
        helper.setText(R.id.tv_total_score, String.valueOf(data.getSumScore()));
    }
}
