/*
 * Runs one exam sitting: the Exam from the intent has its questions numbered in list order and
 * grouped by type into JSON for the answer-card screen, then one question at a time is shown in a
 * ViewSwitcher. Prev, next and answer-card jumps move progress first and then call next(), which
 * shows the target question at once or waits for the answer-save observer to show it. Back, the
 * submit dialog and the countdown's end all submit the paper, and isOverTime decides whether the
 * result opens the overtime dialog or the end screen. Timer callbacks act only while isUpdateTimer
 * is true, between onResume and onPause.
 */
package com.zentevo.guangxi.student.ui.exam.exam.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.ExamPaper;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.ExamModel;
import com.zentevo.guangxi.student.ui.exam.exam.ExamCardActivity;
import com.zentevo.guangxi.student.ui.exam.exam.ExamEndActivity;
import com.zentevo.guangxi.student.ui.exam.question.QuestionFragment;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.util.HWExamTimer;
import com.zentevo.guangxi.student.widget.ExamOvertimeHintDialog;
import com.zentevo.guangxi.student.widget.ExamSubmitHintDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述内容：
 * 考试，试卷界面
 */
public class ExamQuestionActivity extends HWActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.vs_child_0)
    View vsChild0;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.btn_prev)
    LinearLayout btnPrev;
    @BindView(R.id.btn_next)
    LinearLayout btnNext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.fl_control)
    FrameLayout flControl;
    /**
     * The exam's question list; the question on screen is always the one at index progress - 1.
     */
    private ArrayList<ItemQuestion> questions;
    private ExamSubmitHintDialog submitHintDialog;
    private ExamOvertimeHintDialog overtimeHintDialog;
    private Exam exam;
    /**
     * 1-based number of the question being shown or about to be shown, kept between 1 and
     * exam.getSumQuestion() by the navigation code.
     */
    private int progress = 1;
    /**
     * Zero-padded format as wide as the total count, built in onCreate.
     */
    private String progressFormat;
    /**
     * In/out animations for the next ViewSwitcher change; each navigation path sets the pair for
     * its direction before calling next().
     */
    private int inAnimationId = R.anim.trans_right_in;
    private int outAnimationId = R.anim.trans_left_out;
    /**
     * currFG holds the question whose answer is saved when leaving it, and prevFG the older
     * fragment the delayed runnable in showQuestion removes.
     */
    private QuestionFragment currFG, prevFG;
    /**
     * Grouped questions as JSON, passed unchanged to every ExamCardActivity launch.
     */
    private String questionGroup;
    private ExamModel examModel;
    /**
     * Set true only by the timer's finish and false by manual submits, so the paper observer knows
     * which screen to open.
     */
    private boolean isOverTime;
    /**
     * Tells a successful answer save whether it came from next() (show the new question) or from
     * the last question (open the answer card).
     */
    private boolean isShowQuestion;
    /**
     * True only between onResume and onPause, so ticks and the finish callback are ignored while
     * the screen is in the background.
     */
    private boolean isUpdateTimer;

    /**
     * The exam travels as a Serializable extra under "exam", the key onCreate reads back.
     */
    public static void startActivity(Context context, Exam exam) {
        Intent starter = new Intent(context, ExamQuestionActivity.class);
        starter.putExtra("exam", exam);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_question;
    }

    /**
     * onTick compares the text color with this value so the red style is applied once, not on
     * every tick.
     */
    private int warningColor = Color.parseColor("#FF0000");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empties the shared answer map so entries left from an earlier exam cannot make
        // onBackPressedSupport treat this one as complete.
        Constant.QUESTION_ANSWER.clear();
        exam = (Exam) getIntent().getSerializableExtra("exam");

        questions = exam.getQuestions();
        ArrayList<ItemQuestion> a1 = new ArrayList<>();
        ArrayList<ItemQuestion> a2 = new ArrayList<>();
        ArrayList<ItemQuestion> a3 = new ArrayList<>();
        ArrayList<ItemQuestion> a4 = new ArrayList<>();
        ArrayList<ItemQuestion> b1 = new ArrayList<>();
        ArrayList<ItemQuestion> x = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            ItemQuestion question = questions.get(i);
            // Numbers follow the original order before grouping: for a list [A2, A1] the A2
            // question is 1 and the A1 question is 2, though A1's group comes first in the map.
            question.setNumber(i+1);
            switch (question.getQuestionType()) {
                case "A1"://A1
                    a1.add(question);
                    break;
                case "A2"://A2
                    a2.add(question);
                    break;
                case "A3"://A3
                    a3.add(question);
                    break;
                case "A4"://A4
                    a4.add(question);
                    break;
                case "B1"://B1
                    b1.add(question);
                    break;
                // Any type other than the five named ones lands in the "X" group.
                default://其他
                    x.add(question);
                    break;
            }
        }
        // LinkedHashMap keeps insertion order, so the JSON lists A1, A2, A3, A4, B1, X in that
        // order, with empty groups still present.
        Map<String, List<ItemQuestion>> questionMap = new LinkedHashMap<>();
        questionMap.put("A1", a1);//A1
        questionMap.put("A2", a2);//A2
        questionMap.put("A3", a3);//A3
        questionMap.put("A4", a4);//A4
        questionMap.put("B1", b1);//B1
        questionMap.put("X", x);//其他

        questionGroup = new Gson().toJson(questionMap);

        //初始化进度
        pbProgress.setMax(exam.getSumQuestion());
        tvMax.setText(String.valueOf(exam.getSumQuestion()));
        // For 120 questions the width is 3, giving "%03d", so question 7 shows as "007".
        progressFormat = "%0" + String.valueOf(exam.getSumQuestion()).length() + "d";

        // Only type 1 exams show and start the countdown; the listener is registered before
        // startTimer so it receives the first ticks.
        if (exam.getExamTimeType() == 1) {
            tvTime.setVisibility(View.VISIBLE);
            //初始化定时器
            HWExamTimer.getInstance().setDuration(exam.getExamDuration()).addExamTimerListener(onExamTimerListener, true).startTimer();
        }

        //显示第一道题
        showQuestion();

        examModel = ViewModelProviders.of(this).get(ExamModel.class);
        // Handles answer saves. After a save from next() it shows the new question; after the save
        // on the last question it opens the answer card at the current progress.
        examModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp httpResp) {
                if (isShowQuestion) {
                    //显示下一道题
                    showQuestion();
                } else {
                    //打开答题卡
                    ExamCardActivity.startActivity(activity, exam, progress, questionGroup);
                }
            }

            @Override
            public void onError(HttpResp httpResp) {
                super.onError(httpResp);
                // The question being left stays shown, so progress goes back to it; the bar still
                // shows its number.
                progress = pbProgress.getProgress();
            }
        });

        // Handles the paper submission; on failure the same screens open with a null paper instead
        // of the returned one.
        examModel.getPaperResponse().observe(this, new HWHttpObserver<HttpResp<ExamPaper>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamPaper> responsePaper) {
                if (isOverTime) {
                    showExamOvertimeHintDialog(responsePaper.getData());
                } else {
                    ExamEndActivity.startActivity(activity, responsePaper.getData());
                }
            }

            @Override
            public void onError(HttpResp responsePaper) {
                if (isOverTime) {
                    showExamOvertimeHintDialog(null);
                } else {
                    ExamEndActivity.startActivity(activity, null);
                }
            }
        });
    }

    private HWExamTimer.OnExamTimerListener onExamTimerListener = new HWExamTimer.OnExamTimerListener() {
        @Override
        public void onTick(long minute, long second) {
            if (isUpdateTimer) {
                // Turns red at two minutes or less: 1:59 gives 119 ≤ 120, while 2:01 gives 121 and
                // stays normal.
                if (tvTime.getCurrentTextColor() != warningColor && minute * 60 + second <= 60 * 2) {
                    tvTime.setTextColor(warningColor);
                    Drawable drawable = getDrawable(R.mipmap.icon_time_red);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or the icon would not appear at its size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                }
                tvTime.setText(String.format("倒计时 %02d:%02d", minute, second));
            }
        }

        @Override
        public void onFinish() {
            // A finish that arrives while the screen is paused does nothing, so no paper is
            // submitted from it.
            if (isUpdateTimer) {
                isOverTime = true;
                examModel.submitPaper(exam.getId());
            }
        }
    };

    /**
     * 显示问题
     */
    private void showQuestion(){
        // On the last question the next button reads as a finish button and its arrow is hidden;
        // its click then saves and opens the answer card.
        if (progress != exam.getSumQuestion()) {
            tvNext.setText("下一题");
            ivNext.setVisibility(View.VISIBLE);
        } else {
            tvNext.setText("试题完成");
            ivNext.setVisibility(View.GONE);
        }

        // Relies on progress - 1 being a valid index into questions.
        ItemQuestion itemQuestion = questions.get(progress - 1);

        pbProgress.setProgress(progress);

        if (!TextUtils.isEmpty(progressFormat)) {
            tvProgress.setText(String.format(progressFormat, progress));
        }

        //题目类型
        String text = String.format("%s型题", itemQuestion.getQuestionType());
        //共多少道题
        if (itemQuestion.getSumQuestionNum() != 0) {
            text = text + String.format(" 共%d题", itemQuestion.getSumQuestionNum());
        }
        //每道题多少分
        if (itemQuestion.getScore() != 0) {
            text = text + String.format(" 每题%d分", itemQuestion.getScore());
        }
        //共多少分
        if (itemQuestion.getSumQuestionNum() != 0 && itemQuestion.getScore() != 0) {
            text = text + String.format(" 共%d分", itemQuestion.getSumQuestionNum() * itemQuestion.getScore());
        }
        tvType.setText(text);

        //提示
        if (!TextUtils.isEmpty(itemQuestion.getDescription())) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(itemQuestion.getDescription());
        } else {
            tvHint.setVisibility(View.GONE);
        }

        //创建Fragment
        (currFG = new QuestionFragment()).setLookType(Constant.LOOK_QUESTION_EXAM).setQuestionData(itemQuestion);

        vs.setInAnimation(this, inAnimationId);
        vs.setOutAnimation(this, outAnimationId);

        // Switching only once a question is already on screen makes the first call fill child 0
        // with no animation.
        if (prevFG != null) {
            vs.showNext();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The new fragment goes into whichever child the switch has just made visible.
        if (vs.getCurrentView() == vsChild0) {
            ft.add(R.id.vs_child_0, currFG);
        } else {
            ft.add(R.id.vs_child_1, currFG);
        }

        // Allowing state loss keeps the commit from throwing when it runs after the activity's
        // state has been saved, as a response callback can.
        ft.commitAllowingStateLoss();

        // The old fragment is removed after 200 ms so the out animation can play over it. prevFG
        // then points at the fragment this call showed, even if a later call has shown another.
        final QuestionFragment shownFG = currFG;
        vs.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prevFG != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(prevFG);
                    ft.commitAllowingStateLoss();
                }
                prevFG = shownFG;
            }
        }, 200);
    }

    /**
     * 显示超时提示
     */
    private void showExamOvertimeHintDialog(ExamPaper examPaper) {
        // The dialog is built once and reused; its click reads the paper back from the dialog, so
        // the value from the latest show() call is used.
        if (overtimeHintDialog == null) {
            overtimeHintDialog = new ExamOvertimeHintDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle args) {
                    ExamEndActivity.startActivity(activity, overtimeHintDialog.getExamPaper());
                }
            });
        }
        overtimeHintDialog.show(examPaper);
    }

    @OnClick({R.id.btn_back, R.id.btn_scantron, R.id.btn_prev, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                showExamSubmitHintDialog();
                break;
            case R.id.btn_scantron:
                // Opens the answer card without saving the current answer first.
                ExamCardActivity.startActivity(this, exam, progress, questionGroup);
                break;
            case R.id.btn_prev:
                disableButtonsBriefly();
                // On question 1 the press only disables the buttons briefly.
                if (progress > 1) {
                    progress--;
                    inAnimationId = R.anim.trans_left_in;
                    outAnimationId = R.anim.trans_right_out;
                    next();
                }
                break;
            case R.id.btn_next:
                disableButtonsBriefly();
                //判断是否有下一题
                if (progress < exam.getSumQuestion()) {
                    progress++;
                    inAnimationId = R.anim.trans_right_in;
                    outAnimationId = R.anim.trans_left_out;
                    next();
                } else {
                    // On the last question the answer is saved even when empty, and the answer
                    // card opens only after the save succeeds.
                    isShowQuestion = false;
                    examModel.answer(exam.getId(), currFG.getQuestionID(), currFG.getAnswer());
                }
                break;
        }
    }

    /**
     * 显示提交提示
     */
    private void showExamSubmitHintDialog() {
        if (submitHintDialog == null) {
            submitHintDialog = new ExamSubmitHintDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle args) {
                    String action = args.getString("action");
                    // Only the "confirm" action submits; clearing isOverTime makes the result open
                    // the end screen, not the overtime dialog.
                    if (action.equals("confirm")) {
                        isOverTime = false;
                        examModel.submitPaper(exam.getId());
                    }
                }
            });
        }
        submitHintDialog.show();
    }

    /**
     * 暂时禁用按钮，500毫秒后恢复
     */
    private void disableButtonsBriefly() {
        // Blocks repeat presses for 500 ms while a save or the switch animation is running.
        btnNext.setEnabled(false);
        btnPrev.setEnabled(false);
        flControl.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnNext.setEnabled(true);
                btnPrev.setEnabled(true);
            }
        }, 500);
    }

    /**
     * Saves the answer of the question being left. progress has already been moved by the caller.
     * With a non-empty answer, the new question appears only from the save's onSuccess, and a
     * failed save puts progress back. With no answer, it is shown at once without a request.
     */
    private void next() {
        List<String> qa = currFG.getAnswer();
        if (qa == null || qa.size() == 0) {
            //显示下一道题
            showQuestion();
        } else {
            isShowQuestion = true;
            examModel.answer(exam.getId(), currFG.getQuestionID(), qa);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the answer card's own request and result codes.
        if (requestCode == Constant.REQUEST_CODE_QUESTION_CARD && resultCode == Constant.RESULT_CODE_QUESTION_CARD) {
            if (data != null) {
                // A missing extra gives 0.
                int chosenProgress = data.getIntExtra("progress", 0);
                if (chosenProgress != progress) {
                    // Going back to an earlier question slides in from the left; going to a later
                    // one, the right-side pair below replaces it.
                    inAnimationId = R.anim.trans_left_in;
                    outAnimationId = R.anim.trans_right_out;
                    if (chosenProgress > progress) {
                        inAnimationId = R.anim.trans_right_in;
                        outAnimationId = R.anim.trans_left_out;
                    }
                    progress = chosenProgress;
                    next();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If storage reports that the exam has ended, returning here closes the screen instead of
        // resuming the timer.
        if (HWDataStorage.getInstance().isQuestionEnd()) {
            finish();
        } else {
            isUpdateTimer = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUpdateTimer = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定时器
        HWExamTimer.getInstance().removeExamTimerListener(true).endTimer();
    }

    @Override
    public void onBackPressedSupport() {
        // The exam counts as finished only when the answer map is non-empty, holds at least the
        // total number of questions, and no entry's answer list is null or empty; then back
        // submits directly, otherwise it asks first.
        boolean isEnd = Constant.QUESTION_ANSWER.size() != 0 && exam.getSumQuestion() <= Constant.QUESTION_ANSWER.size();
        if (isEnd) {
            for (String key : Constant.QUESTION_ANSWER.keySet()) {
                List<String> qa = Constant.QUESTION_ANSWER.get(key);
                if (qa == null || qa.size() == 0) {
                    isEnd = false;
                    break;
                }
            }
        }
        if (isEnd) {
            isOverTime = false;
            examModel.submitPaper(exam.getId());
        } else {
            showExamSubmitHintDialog();
        }
    }
}
