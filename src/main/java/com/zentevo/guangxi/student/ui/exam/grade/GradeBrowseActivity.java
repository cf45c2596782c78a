/*
 * Lists every question of one exam, grouped by question type. onCreate observes ExamModel's browse
 * response and queries it with the exam id from the intent. onSuccess walks the groups and numbers
 * the questions across all of them. It adds one QuestionCardView per group to the vertical
 * container and gathers every question into a single Exam. Tapping a card opens
 * GradeQuestionActivity with that Exam and the position taken from the bundle's progress value.
 */
package com.zentevo.guangxi.student.ui.exam.grade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.ExamBrowse;
import com.zentevo.guangxi.student.bean.item.ItemExamBrowse;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;
import com.zentevo.guangxi.student.ui.exam.grade.question.GradeQuestionActivity;
import com.zentevo.guangxi.student.view.question.QuestionCardView;

import java.util.ArrayList;

public class GradeBrowseActivity extends HWActivity {

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private ExamModel examModel;
    private String examId;

    public static void startActivity(Context context, String examId) {
        Intent intent = new Intent(context, GradeBrowseActivity.class);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grade_browse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getIntent().getStringExtra("exam_id");
        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        examModel.getBrowseResponse().observe(this, new HWHttpObserver<HttpResp<ExamBrowse>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamBrowse> resp) {
                ExamBrowse data = resp.getData();
                // qNum is the next number to hand out and carries across groups, so groups of 3
                // and 2 questions are numbered 1 to 3 and 4 to 5. sumQuestion adds each group's
                // reported count rather than counting the list.
                int qNum = 1, sumQuestion = 0;
                Exam exam = new Exam();
                ArrayList<ItemQuestion> questions = new ArrayList<>();
                for (ItemExamBrowse browse : data.getQuestionBrowses()) {
                    sumQuestion += browse.getSumQuestionNum();
                    ArrayList<ItemQuestion> questionList = browse.getQuestionList();
                    for (ItemQuestion question : questionList) {
                        question.setNumber(qNum);
                        qNum++;
                    }
                    // The card receives qNum after the inner loop has advanced it, so for a group
                    // numbered 1 to 3 it gets 4. The click handler captures exam, which is still
                    // empty here but is filled after the loop, before any card can be tapped.
                    llContent.addView(new QuestionCardView(GradeBrowseActivity.this.activity, true, qNum, browse.getQuestionType(), questionList, new OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View v, Bundle bundle) {
                            GradeQuestionActivity.startActivity(GradeBrowseActivity.this.activity, exam, bundle.getInt("progress"));
                        }
                    }));
                    questions.addAll(questionList);
                }
                // The Exam is filled only after all groups are read, so questions holds every
                // group's items in display order.
                exam.setId(examId)
                        .setName(data.getName())
                        .setSumQuestion(sumQuestion)
                        .setShowTestPoint(data.isShowTestPoint())
                        .setShowAnalysis(data.isShowAnalysis())
                        .setShowErrorRate(data.isShowErrorRate())
                        .setQuestions(questions);
            }
        });
        // Empties the container before querying, so the cards shown come only from this query's
        // response.
        if (llContent.getChildCount() > 0) {
            llContent.removeAllViews();
        }
        examModel.queryBrowse(examId);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
