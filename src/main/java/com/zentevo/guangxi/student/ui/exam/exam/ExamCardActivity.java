/*
 * Shows the answer-sheet screen for an exam in progress and submits the paper, either when the
 * student asks or when the shared exam timer finishes. onCreate parses the grouped questions from
 * a JSON extra and adds one QuestionCardView per group; tapping a question returns its bundle to
 * the caller through setResult. Every submission goes through ExamModel.submitPaper, and one
 * observer handles the response: it opens ExamEndActivity, or first shows an overtime dialog when
 * the timer forced the submit. The isOverTime flag carries which path started the submit from the
 * timer and button handlers to that observer.
 */
package com.zentevo.guangxi.student.ui.exam.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.ExamPaper;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.util.HWExamTimer;
import com.zentevo.guangxi.student.view.question.QuestionCardView;
import com.zentevo.guangxi.student.widget.ExamOvertimeHintDialog;
import com.zentevo.guangxi.student.widget.ExamSubmitHintDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ExamCardActivity extends HWActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private ExamSubmitHintDialog submitHintDialog;
    private ExamOvertimeHintDialog overtimeHintDialog;
    private Exam exam;
    private ExamModel examModel;
    /**
     * Red, used both as the colour to switch to and as the sign that the switch has already
     * happened.
     */
    private int warningColor = Color.parseColor("#FF0000");
    /**
     * True only while the pending submission came from the timer's onFinish; the button and dialog
     * paths reset it to false before submitting.
     */
    private boolean isOverTime;

    /**
     * Receives countdown ticks from the shared HWExamTimer and is attached in onCreate only for
     * timed exams.
     */
    private HWExamTimer.OnExamTimerListener onExamTimerListener = new HWExamTimer.OnExamTimerListener() {
        @Override
        public void onTick(long minute, long second) {
            // Turns the time red once 120 seconds or fewer remain; 1 minute 59 seconds gives 119.
            // The colour check skips the repeated setTextColor call on later ticks.
            if (tvTime.getCurrentTextColor() != warningColor && (minute * 60 + second) <= 120) {
                tvTime.setTextColor(Color.parseColor("#FF0000"));
            }
            // Zero-padded minutes and seconds, so 5 minutes 3 seconds shows as 05:03.
            tvTime.setText(String.format("%02d:%02d", minute, second));
        }

        @Override
        public void onFinish() {
            // Set before submitting because the response observer reads the flag when the response
            // arrives.
            isOverTime = true;
            examModel.submitPaper(exam.getId());
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_card;
    }

    /**
     * The context must be an AppCompatActivity because of the cast, and group is the JSON that
     * onCreate parses back into a map. The caller receives the tapped question's bundle with
     * RESULT_CODE_QUESTION_CARD.
     */
    public static void startActivity(Context context, Exam exam, int progress, String group) {
        Intent intent = new Intent(context, ExamCardActivity.class);
        intent.putExtra("exam", exam);
        intent.putExtra("progress", progress);
        intent.putExtra("question_group", group);
        ((AppCompatActivity) context).startActivityForResult(intent, Constant.REQUEST_CODE_QUESTION_CARD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exam = (Exam) getIntent().getSerializableExtra("exam");
        int progress = getIntent().getIntExtra("progress", 0);
        String groupJson = getIntent().getStringExtra("question_group");
        tvName.setText(exam.getName());
        // Shows progress as current over total, for example 3/20.
        tvProgress.setText(String.format("%d/%d", progress, exam.getSumQuestion()));
        // Only exam time type 1 shows the countdown and listens to the timer; for other types
        // tvTime keeps its layout visibility.
        if (exam.getExamTimeType() == 1) {
            tvTime.setVisibility(View.VISIBLE);
            HWExamTimer.getInstance().addExamTimerListener(onExamTimerListener, false);
        }
        // The anonymous TypeToken subclass keeps the generic type so Gson can build the map of
        // ItemQuestion lists. Using LinkedHashMap keeps the JSON key order, so the cards appear in
        // the same order as the groups in the extra.
        Type type = new TypeToken<LinkedHashMap<String, ArrayList<ItemQuestion>>>() {
        }.getType();
        Gson gson = new Gson();
        LinkedHashMap<String, ArrayList<ItemQuestion>> map = gson.fromJson(groupJson, type);
        // An empty JSON object adds no cards.
        Set<String> keys = map.keySet();
        for (String key : keys) {
            ArrayList<ItemQuestion> itemQuestions = map.get(key);
            // Each card closes this screen when a question in it is tapped and hands that
            // question's bundle back as the activity result, so the caller decides where to go
            // next.
            QuestionCardView questionCardView = new QuestionCardView(this, progress, key, itemQuestions, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(Constant.RESULT_CODE_QUESTION_CARD, intent);
                    finish();
                }
            });
            llContent.addView(questionCardView);
        }

        // The model is scoped to this activity, so this one observer receives the responses to
        // submits from the timer, the submit button and the confirm dialog.
        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        examModel.getPaperResponse().observe(this, new HWHttpObserver<HttpResp<ExamPaper>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamPaper> resp) {
                // On success, a timer-forced submit shows the paper in the overtime dialog; any
                // other submit goes straight to the end screen.
                if (isOverTime) {
                    showExamOvertimeHintDialog(resp.getData());
                } else {
                    ExamEndActivity.startActivity(ExamCardActivity.this.activity, resp.getData());
                }
            }

            @Override
            public void onError(HttpResp resp) {
                // On error the same split happens with a null paper, and the end screen hides its
                // details in that case.
                if (isOverTime) {
                    showExamOvertimeHintDialog(null);
                } else {
                    ExamEndActivity.startActivity(ExamCardActivity.this.activity, null);
                }
            }
        });
    }

    /**
     * The dialog is created once and reused; its button opens the end screen with the paper the
     * dialog was last shown with.
     */
    private void showExamOvertimeHintDialog(ExamPaper examPaper) {
        if (overtimeHintDialog == null) {
            overtimeHintDialog = new ExamOvertimeHintDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    ExamEndActivity.startActivity(activity, overtimeHintDialog.getExamPaper());
                }
            });
        }

        overtimeHintDialog.show(examPaper);
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                boolean isEnd = true;
                // The paper counts as complete only when all three hold: QUESTION_ANSWER is not
                // empty, it has at least as many entries as the exam has questions, and no entry
                // has a null or empty answer list. For example, 20 questions with 19 entries goes
                // to the hint dialog.
                if (Constant.QUESTION_ANSWER.size() == 0 || exam.getSumQuestion() > Constant.QUESTION_ANSWER.size()) {
                    isEnd = false;
                } else {
                    Set<String> set = Constant.QUESTION_ANSWER.keySet();
                    for (String questionId : set) {
                        List<String> list = Constant.QUESTION_ANSWER.get(questionId);
                        if (list == null || list.size() == 0) {
                            isEnd = false;
                            break;
                        }
                    }
                }
                // A complete paper is submitted at once; an incomplete one asks for confirmation
                // first.
                if (isEnd) {
                    isOverTime = false;
                    examModel.submitPaper(exam.getId());
                } else {
                    showExamSubmitHintDialog();
                }
                break;
        }
    }

    /**
     * The dialog is built once. Only a bundle whose action is confirm submits, and that path
     * clears isOverTime so the result goes to the end screen.
     */
    private void showExamSubmitHintDialog() {
        if (submitHintDialog == null) {
            submitHintDialog = new ExamSubmitHintDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    String action = bundle.getString("action");
                    if (action.equals("confirm")) {
                        isOverTime = false;
                        examModel.submitPaper(exam.getId());
                    }
                }
            });
        }
        submitHintDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the end screen has set the shared question-end flag, coming back here closes this
        // screen too.
        if (HWDataStorage.getInstance().isQuestionEnd()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whether or not onCreate attached the timer listener.
        HWExamTimer.getInstance().removeExamTimerListener(false);
    }
}
