/*
 * Shows one student's result for one exam. onCreate reads the exam id from the launching intent,
 * observes ExamModel's rank response and then asks the model to query that id. When the response
 * arrives, onSuccess fills the name, submit time, score text and ring, time used, grade label and
 * rank views from the returned ExamRank. The three buttons close the screen or open the browse or
 * mistake screen with the same exam id.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.ExamRank;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;

public class ExamGradeActivity extends HWActivity {

    /**
     * The view fields are package-private so that ExamGradeActivity_ViewBinding, in the same
     * package, can assign and clear them.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.rpb)
    RoundProgressBar rpb;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    private String examId;

    /**
     * Starts this screen for an exam; the id travels under the key exam_id, which onCreate reads
     * back.
     */
    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, ExamGradeActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_grade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getIntent().getStringExtra("exam_id");
        ExamModel examModel = ViewModelProviders.of(this).get(ExamModel.class);
        // The observer is attached before queryRank is called, so it is in place when the response
        // is posted.
        examModel.getRankResponse().observe(this, new HWHttpObserver<HttpResp<ExamRank>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamRank> resp) {
                ExamRank data = resp.getData();
                tvName.setText(data.getName());
                tvCompleteTime.setText(String.format("交卷时间：%s", ZYDate.getDate(data.getEndTime(), "yyyy/MM/dd HH:mm")));
                tvScore.setText(String.valueOf(data.getScore()));
                rpb.setProgress(data.getScore());
                // The duration is split by 60 into two zero-padded fields: 125 gives 2 and 5,
                // shown as 02:05.
                int min = data.getExamDuration() / 60;
                int sec = data.getExamDuration() % 60;
                tvUseTime.setText(String.format("%02d:%02d", min, sec));
                // Result codes 1 and 2 select the first two labels; any other value, including 0
                // or an unknown code, gets the last label.
                if (data.getExamResult() == 1) {
                    tvResult.setText("优秀");
                } else if (data.getExamResult() == 2) {
                    tvResult.setText("合格");
                } else {
                    tvResult.setText("不合格");
                }
                tvRank.setText(String.format("第%d名", data.getRankNum()));
                tvTotal.setText(String.format("/共%d名", data.getSumRankNum()));
            }
        });
        examModel.queryRank(examId);
    }

    @OnClick({R.id.btn_back, R.id.btn_exam, R.id.btn_mistake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_exam:
                GradeBrowseActivity.startActivity(this, examId);
                break;
            case R.id.btn_mistake:
                GradeMistakeActivity.startActivity(this, examId);
                break;
        }
    }
}
