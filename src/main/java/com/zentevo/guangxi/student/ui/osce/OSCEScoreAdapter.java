/*
 * Renders one scored item: its name, an optional library name with total marks, and either the
 * student's score or an absence mark. Rows for missed items also lose the arrow, which matches the
 * list screen opening no detail for them.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemScore;

public class OSCEScoreAdapter extends BaseQuickAdapter<ItemScore, BaseViewHolder> {
    public OSCEScoreAdapter() {
        super(R.layout.item_osce_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemScore data) {
        helper.setText(R.id.tv_name, data.getItemName());
        // isEmpty covers both a null and an empty name. Either one hides the totals and clears the
        // intro text.
        if (TextUtils.isEmpty(data.getLibraryName())) {
            helper.setVisible(R.id.tv_total_score, false);
            helper.setVisible(R.id.tv_total_score_hint, false);
            helper.setText(R.id.tv_intro, null);
        } else {
            // Visibility and the intro are set in both branches because rows are recycled and
            // would otherwise keep the previous state.
            helper.setVisible(R.id.tv_total_score, true);
            helper.setVisible(R.id.tv_total_score_hint, true);

            helper.setText(R.id.tv_intro, data.getLibraryName());
            helper.setText(R.id.tv_total_score, String.valueOf(data.getSumScore()));
        }
        // Flag 0 means the student sat the item, so the score, the hint and the arrow all show.
        // Any other value puts 缺考 in the score slot instead.
        if (data.getMissAnExamFlag() == 0) {
            helper.setVisible(R.id.tv_score_hint, true);
            helper.setVisible(R.id.iv_enter, true);
            helper.setText(R.id.tv_score, String.valueOf(data.getScore()));
        } else {
            helper.setVisible(R.id.tv_score_hint, false);
            helper.setVisible(R.id.iv_enter, false);
            helper.setText(R.id.tv_score, "缺考");
        }
    }
}
