/*
 * Shows an exam's details before it begins and starts the exam on request. onCreate clears the
 * shared question-end flag, fills the screen from the ItemExam extra and observes the model's exam
 * response. Tapping start asks ExamModel to start the exam. The returned Exam is given the item's
 * name and passed to ExamQuestionActivity. Once the end screen sets the flag again, onResume
 * finishes this screen.
 */
package com.zentevo.guangxi.student.ui.exam.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.item.ItemExam;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;
import com.zentevo.guangxi.student.ui.exam.exam.question.ExamQuestionActivity;
import com.zentevo.guangxi.student.util.HWDataStorage;

import java.util.ArrayList;

public class ExamStartActivity extends HWActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_topic_type)
    TextView tvTopicType;
    @BindView(R.id.tv_exam_type)
    TextView tvExamType;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_good_score)
    TextView tvGoodScore;
    @BindView(R.id.tv_pass_score)
    TextView tvPassScore;
    @BindView(R.id.ll_duration)
    LinearLayout llDuration;

    private ExamModel examModel;
    private ItemExam itemExam;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_start;
    }

    public static void startActivity(Context context, ItemExam itemExam) {
        Intent intent = new Intent(context, ExamStartActivity.class);
        intent.putExtra("item_exam", itemExam);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first so a flag left by an earlier exam does not close this screen on its first
        // resume.
        HWDataStorage.getInstance().saveQuestionEnd(false);

        itemExam = (ItemExam) getIntent().getSerializableExtra("item_exam");
        tvTitle.setText(itemExam.getName());
        tvDescribe.setText(itemExam.getDescription());
        ArrayList<String> questionTypeList = itemExam.getQuestionTypeList();
        // Joins the types with slashes and then drops the trailing one, so [A, B] gives A/B. With
        // a null or empty list, tvTopicType keeps its layout text.
        if (questionTypeList != null && questionTypeList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String questionType : questionTypeList) {
                sb.append(questionType);
                sb.append("/");
            }
            tvTopicType.setText(sb.substring(0, sb.length() - 1));
        }
        // Type 1 is shown as a timed exam with its length in minutes; any other value hides the
        // whole duration row.
        if (itemExam.getExamTimeType() == 1) {
            tvExamType.setText("限时考");
            tvDuration.setText(String.format("%d分钟", itemExam.getExamDuration()));
        } else {
            tvExamType.setText("无限时");
            llDuration.setVisibility(View.GONE);
        }
        tvTotalScore.setText(String.format("%d分", itemExam.getSumScore()));
        tvGoodScore.setText(String.format("%d分", itemExam.getOutstandingLine()));
        tvPassScore.setText(String.format("%d分", itemExam.getPassLine()));

        // The observer is tied to this activity's lifecycle, so startExam responses are delivered
        // here while the activity is active.
        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        examModel.getExamResponse().observe(this, new HWHttpObserver<HttpResp<Exam>>(this) {
            @Override
            public void onSuccess(HttpResp<Exam> resp) {
                Exam exam = resp.getData();
                // The exam returned by the model gets the list item's name before it moves on to
                // the question screen.
                exam.setName(itemExam.getName());
                ExamQuestionActivity.startActivity(ExamStartActivity.this.activity, exam);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_start:
                // Only sends the request; navigation happens in the response observer.
                examModel.startExam(itemExam.getId());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen when the student comes back after the exam has ended.
        if (HWDataStorage.getInstance().isQuestionEnd()) {
            finish();
        }
    }

}
