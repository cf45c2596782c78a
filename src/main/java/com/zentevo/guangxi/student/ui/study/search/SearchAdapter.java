/*
 * Adapter for the search history list. Each row is inflated from item_study_search, and convert
 * writes the saved query text into the holder's tv, which ButterKnife binds in the holder's
 * constructor. SearchActivity gives it the stored history list and swaps in new data with
 * setNewData.
 */
package com.zentevo.guangxi.student.ui.study.search;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.db.Search;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<Search, SearchAdapter.ViewHolder> {

    public SearchAdapter(List<Search> data) {
        super(R.layout.item_study_search, data);
    }

    @Override
    protected void convert(ViewHolder helper, Search item) {
        // Shows the raw saved query text of each history entry.
        helper.tv.setText(item.getHistory());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor makes sure tv is set before convert uses it.
            ButterKnife.bind(this, view);
        }
    }

}
