/*
 * Shows the grade breakdown of one scored item, which the caller passes in whole as a serialized
 * extra, so no request is made here. onCreate sets up the list, then fills the name, the score and
 * the grade rows from that item.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.StatusBarManager;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.item.ItemScore;

public class OSCEScoreDetailActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv)
    RecyclerView rv;

    private OSCEScoreDetailAdapter detailAdapter;

    public static void startActivity(Context context, ItemScore itemScore) {
        Intent intent = new Intent(context, OSCEScoreDetailActivity.class);
        // Stored under item_score, the key that onCreate reads back.
        intent.putExtra("item_score", itemScore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        rv.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new OSCEScoreDetailAdapter();
        detailAdapter.bindToRecyclerView(rv);

        // A missing extra gives null, and the screen then stays empty instead of failing.
        ItemScore score = (ItemScore) getIntent().getSerializableExtra("item_score");
        if (score != null) {
            tvName.setText(score.getItemName());
            // String.valueOf keeps setText from treating a number as a resource id.
            tvScore.setText(String.valueOf(score.getScore()));
            // Each grade becomes one row.
            detailAdapter.setNewData(score.getGradeList());
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce_score_detail;
    }
}
