/*
 * Shows, per question type, how many questions of one exam were answered wrong, and opens the
 * wrong ones for review. onCreate sets up the list and its click handler, observes ExamModel's
 * mistake response, queries it with the exam id from the intent and registers with EventBus.
 * Tapping a row that has errors builds an Exam from that row's wrong questions and starts
 * GradeQuestionActivity. MistakeFollowState events are written back into the row last opened.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.ExamMistake;
import com.zentevo.guangxi.student.bean.MistakeFollowState;
import com.zentevo.guangxi.student.bean.item.ItemExamMistake;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;
import com.zentevo.guangxi.student.ui.exam.grade.question.GradeQuestionActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeMistakeActivity extends HWActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    private GradeMistakeAdapter mistakeAdapter;
    /**
     * Kept from the response because its exam name and show flags are copied into each Exam built
     * on a row click.
     */
    private ExamMistake examMistake;
    /**
     * Index of the row last tapped; onFollowEvent uses it to find which row's questions an event
     * refers to.
     */
    private int currentPosition;

    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, GradeMistakeActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grade_mistake;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String examId = getIntent().getStringExtra("exam_id");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mistakeAdapter = new GradeMistakeAdapter());
        mistakeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                ItemExamMistake errorType = mistakeAdapter.getData().get(position);
                // Rows with no wrong questions do nothing, and the adapter hides the image on
                // those rows.
                if (errorType.getErrorQuestionNum() > 0) {
                    ArrayList<ItemQuestion> questions = errorType.getErrorQuestions();
                    // Numbering restarts at 1 for each row, so the review shows only this row's
                    // questions as 1, 2, 3 and so on.
                    int qNum = 1;
                    for (ItemQuestion question : questions) {
                        question.setNumber(qNum);
                        qNum++;
                    }
                    // examMistake is set by the same onSuccess that fills the adapter, so it is
                    // present whenever there is a row to tap.
                    Exam exam = new Exam(examId, errorType.getErrorQuestionNum(),
                            examMistake.isShowTestPoint(), examMistake.isShowAnalysis(), examMistake.isShowErrorRate(), questions);
                    exam.setName(examMistake.getName());
                    GradeQuestionActivity.startActivity(activity, exam);
                }
            }
        });
        ExamModel examModel = ViewModelProviders.of(this).get(ExamModel.class);
        examModel.getMistakeResponse().observe(this, new HWHttpObserver<HttpResp<ExamMistake>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamMistake> resp) {
                examMistake = resp.getData();
                mistakeAdapter.setNewData(examMistake.getExamErrorTypes());
            }
        });
        examModel.queryMistake(examId);
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(MistakeFollowState state) {
        // The event's index is a position within the wrong-question list of the row at
        // currentPosition. The follow flag and id are written into that stored question, so
        // reopening the row builds its Exam with the new state.
        mistakeAdapter.getData()
                .get(currentPosition)
                .getErrorQuestions()
                .get(state.getIndex())
                .setFollow(state.getFollow())
                .setFollowId(state.getFollowId());
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
