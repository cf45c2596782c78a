/*
 * Shows the score sheet of one finished exam: the exam name, its total score and one row per
 * scored item. The exam id comes in the exam_id extra. onCreate sets up the list, observes
 * OSCEModel's score response and then requests the scores. Tapping a row opens that item's grade
 * breakdown by passing the whole item through the intent, but only for an item the student sat.
 */
package com.zentevo.guangxi.student.ui.osce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.OSCEScore;
import com.zentevo.guangxi.student.bean.item.ItemScore;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.OSCEModel;

public class OSCEScoreActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rv)
    RecyclerView rv;

    private OSCEScoreAdapter scoreAdapter;
    private OSCEModel osceModel;

    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, OSCEScoreActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        rv.setLayoutManager(new LinearLayoutManager(this));
        scoreAdapter = new OSCEScoreAdapter();
        scoreAdapter.bindToRecyclerView(rv);
        scoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, so such taps do nothing.
                ItemScore score = scoreAdapter.getItem(position);
                if (score == null) {
                    return;
                }
                //考试
                if (score.getMissAnExamFlag() == 0) {
                    // The ItemScore, grade list included, travels as a Serializable extra, so the
                    // detail screen needs no further request.
                    OSCEScoreDetailActivity.startActivity(activity, score);
                }
            }
        });

        osceModel = ViewModelProviders.of(this).get(OSCEModel.class);
        osceModel.getOsceScoreResp().observe(this, new HWHttpObserver<HttpResp<OSCEScore>>(this) {
            @Override
            public void onSuccess(HttpResp<OSCEScore> resp) {
                OSCEScore score = resp.getData();
                // An exam not yet scored may come back with no data; the screen then stays empty.
                if (score == null) {
                    return;
                }
                tvName.setText(score.getExamName());
                // String.valueOf is needed here, because TextView.setText given an int treats it
                // as a string resource id.
                tvScore.setText(String.valueOf(score.getScore()));
                // setNewData replaces every row with the item list.
                scoreAdapter.setNewData(score.getItemList());
            }
        });
        // The request goes last, after the observer is attached, using the id from the intent.
        osceModel.queryOSCEScore(getIntent().getStringExtra("exam_id"));
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_osce_score;
    }
}
