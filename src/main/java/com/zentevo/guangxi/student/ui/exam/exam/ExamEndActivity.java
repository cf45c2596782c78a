/*
 * Shows the end-of-exam screen. On creation it sets the shared question-end flag in HWDataStorage,
 * which makes the start and card screens finish when they resume. It then fills in the paper's
 * result time, name, end time and duration. A null paper, which the card screen passes after a
 * failed submission, hides the description and the detail card.
 */
package com.zentevo.guangxi.student.ui.exam.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.ExamPaper;
import com.zentevo.guangxi.student.util.HWDataStorage;

public class ExamEndActivity extends HWActivity {

    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.cv)
    CardView cv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_end;
    }

    /**
     * Starts without expecting a result, and the paper may be null.
     */
    public static void startActivity(Context context, ExamPaper examPaper) {
        Intent intent = new Intent(context, ExamEndActivity.class);
        intent.putExtra("exam_paper", examPaper);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so screens under this one close as soon as they resume.
        HWDataStorage.getInstance().saveQuestionEnd(true);
        ExamPaper examPaper = (ExamPaper) getIntent().getSerializableExtra("exam_paper");

        if (examPaper == null) {
            tvDescribe.setVisibility(View.INVISIBLE);
            cv.setVisibility(View.INVISIBLE);
        } else {
            String time = ZYDate.getDate(examPaper.getResultTime(), "yyyy年MM月dd日HH:mm");
            tvDescribe.setText(String.format("本次考试将于%s出成绩和排名,\n敬请关注！", time));
            tvName.setText(examPaper.getName());
            tvEndTime.setText(ZYDate.getDate(examPaper.getEndTime(), "yyyy年MM月dd日 HH:mm"));
            // The duration is split as seconds into minutes and seconds; 125 gives 02:05.
            int min = examPaper.getExamDuration() / 60;
            int sec = examPaper.getExamDuration() % 60;
            tvDuration.setText(String.format("%02d:%02d", min, sec));
        }
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        finish();
    }
}
