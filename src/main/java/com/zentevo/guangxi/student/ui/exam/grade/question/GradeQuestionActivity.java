/*
 * Shows an exam's questions one at a time for mistake review, with previous/next stepping and a
 * control to follow or unfollow the shown question. `progress` is a 1-based position in
 * `questions`, and `showQuestion` turns it into the header texts and a new `QuestionFragment`.
 * That fragment goes into whichever `ViewSwitcher` child is current, and the old fragment is
 * removed 200 ms later. Follow and unfollow requests go through `MistakeModel`. Its two observers,
 * registered in `onCreate`, update the question at `followProgress`, refresh the icon if that
 * question is still shown, and post a `MistakeFollowState` event.
 */
package com.zentevo.guangxi.student.ui.exam.grade.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Exam;
import com.zentevo.guangxi.student.bean.MistakeFollowState;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.MistakeModel;
import com.zentevo.guangxi.student.ui.exam.question.QuestionFragment;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.widget.SelectMistakeGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GradeQuestionActivity extends HWActivity {
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.vs_child_0)
    FrameLayout vsChild0;
    @BindView(R.id.vs_child_1)
    FrameLayout vsChild1;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.fl_control)
    FrameLayout flControl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_prev)
    LinearLayout btnPrev;
    @BindView(R.id.btn_next)
    LinearLayout btnNext;
    private MistakeModel mistakeModel;
    /**
     * Fragment still attached in the switcher's other child; it is removed by the delayed task in
     * `showQuestion`, which then promotes `currFG` into this field.
     */
    private QuestionFragment prevFG;
    private QuestionFragment currFG;
    private Exam exam;
    private ArrayList<ItemQuestion> questions;
    /**
     * 1-based position of the shown question; the buttons keep it within 1 to
     * `exam.getSumQuestion()`.
     */
    private int progress;
    /**
     * progress of the question whose follow or unfollow is in flight; its reply applies to that
     * question even if another is shown by then.
     */
    private int followProgress;
    /**
     * Zero-padded to the digit count of the total, e.g. 12 questions gives "%02d", so question 3
     * shows "03". It stays null when there is at most one question.
     */
    private String progressFormat;
    private SelectMistakeGroupDialog selectMistakeGroupDialog;

    /**
     * Opens at the first question, since `progress` is 1-based.
     */
    public static void startActivity(Context context, Exam exam) {
        startActivity(context, exam, 1);
    }

    /**
     * The exam travels as a Serializable extra; `progress` is read back with a default of 1.
     */
    public static void startActivity(Context context, Exam exam, int progress) {
        Intent intent = new Intent(context, GradeQuestionActivity.class);
        intent.putExtra("exam", exam);
        intent.putExtra("progress", progress);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exam = ((Exam) getIntent().getSerializableExtra("exam"));
        questions = exam.getQuestions();
        progress = getIntent().getIntExtra("progress", 1);

        tvTitle.setText(String.format("%s-%s", "查看错题", exam.getName()));
        // With one question or none, the progress bar and the prev/next bar are hidden and
        // `progressFormat` stays null, so `showQuestion` leaves the counter text alone.
        if (exam.getSumQuestion() > 1) {
            pbProgress.setMax(exam.getSumQuestion());
            tvMax.setText(String.valueOf(exam.getSumQuestion()));
            progressFormat = "%0" + String.valueOf(exam.getSumQuestion()).length() + "d";
        } else {
            pbProgress.setVisibility(View.GONE);
            flControl.setVisibility(View.GONE);
        }
        showQuestion();

        mistakeModel = ViewModelProviders.of(this).get(MistakeModel.class);
        mistakeModel.getFollowResponse().observe(this, new HWHttpObserver<HttpResp<HashMap<String, String>>>(this) {
            @Override
            public void onSuccess(HttpResp<HashMap<String, String>> value) {
                // The new follow id comes from the "id" entry of the response data. The followed
                // question then knows it without a reload.
                String followId = value.getData().get("id");
                // `followProgress` is 1-based, hence the -1 to index the list.
                questions.get(followProgress - 1).setFollow(1).setFollowId(followId);
                if (followProgress == progress)
                    btnCollect.setImageResource(R.mipmap.nav_btn_collect_orange);
                // The event carries the 0-based index, the new state 1 and the id, so listeners
                // elsewhere can update the same question.
                EventBus.getDefault().post(new MistakeFollowState(followProgress - 1, 1, followId));
            }
        });
        mistakeModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp value) {
                // The unfollow reply clears both the flag and the stored id, so a later unfollow
                // can't reuse a stale id.
                questions.get(followProgress - 1).setFollow(0).setFollowId(null);
                if (followProgress == progress)
                    btnCollect.setImageResource(R.mipmap.nav_btn_collect_gray);
                EventBus.getDefault().post(new MistakeFollowState(followProgress - 1, 0, null));
            }
        });
    }

    private void showQuestion() {
        ItemQuestion question = questions.get(progress - 1);
        pbProgress.setProgress(progress);
        if (!TextUtils.isEmpty(progressFormat))
            tvProgress.setText(String.format(progressFormat, progress));
        // Header parts are appended only when their numbers are non-zero; e.g. 5 questions at 2
        // points each appends " 共5题 每题2分 共10分", while a zero score leaves just the count.
        String type = String.format("%s型题", question.getQuestionType());
        if (question.getSumQuestionNum() != 0)
            type += String.format(" 共%d题", question.getSumQuestionNum());
        if (question.getScore() != 0)
            type += String.format(" 每题%d分", question.getScore());
        if (question.getSumQuestionNum() != 0 && question.getScore() != 0)
            type += String.format(" 共%d分", question.getSumQuestionNum() * question.getScore());
        tvType.setText(type);
        if (!TextUtils.isEmpty(question.getDescription())) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(question.getDescription());
        } else {
            tvHint.setVisibility(View.GONE);
        }
        btnCollect.setImageResource(question.isFollow() ? R.mipmap.nav_btn_collect_orange : R.mipmap.nav_btn_collect_gray);

        currFG = new QuestionFragment();
        currFG
                .setLookType(Constant.LOOK_QUESTION_GRADE)
                .setShowControl(exam.isShowTestPoint(), exam.isShowAnalysis(), exam.isShowErrorRate())
                .setQuestionData(question);

        // On the first call `prevFG` is null and the switcher stays on its first child; later
        // calls flip first, so the new fragment fills the child being animated in.
        if (prevFG != null)
            vs.showNext();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (vs.getCurrentView() == vsChild0)
            fragmentTransaction.add(R.id.vs_child_0, currFG);
        else
            fragmentTransaction.add(R.id.vs_child_1, currFG);
        // `commitAllowingStateLoss` does not throw if state was already saved; the change may then
        // be lost instead.
        fragmentTransaction.commitAllowingStateLoss();
        // The old fragment stays for 200 ms so it remains visible while its out-animation runs.
        // The 500 ms button lock spaces navigation clicks further apart than this.
        vs.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prevFG != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(prevFG);
                    ft.commitAllowingStateLoss();
                }
                prevFG = currFG;
            }
        }, 200);
    }

    @OnClick({R.id.btn_back, R.id.btn_prev, R.id.btn_next, R.id.btn_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_prev:
                // The lock applies even at the first question, where nothing moves.
                disableButtonsBriefly();
                if (progress > 1) {
                    // The animations are set before `showQuestion` so they apply to the `showNext`
                    // it calls; going back slides the new view in from the left.
                    vs.setInAnimation(this, R.anim.trans_left_in);
                    vs.setOutAnimation(this, R.anim.trans_right_out);
                    progress--;
                    showQuestion();
                }
                break;
            case R.id.btn_next:
                disableButtonsBriefly();
                if (progress < exam.getSumQuestion()) {
                    vs.setInAnimation(this, R.anim.trans_right_in);
                    vs.setOutAnimation(this, R.anim.trans_left_out);
                    progress++;
                    showQuestion();
                }
                break;
            case R.id.btn_collect:
                // Follow state is read from the live fragment, whose question the response
                // handlers update.
                followProgress = progress;
                if (currFG.isFollow()) {
                    // Unfollow sends the stored follow id, and the reply reaches the
                    // `getDefaultResp` observer.
                    mistakeModel.unfollow(questions.get(progress - 1).getFollowId());
                } else {
                    // Following needs a mistake group first, so the request is only sent from the
                    // dialog's callback.
                    showSelectMistakeGroupDialog();
                }
                break;
        }
    }

    private void showSelectMistakeGroupDialog() {
        // The dialog is built once and reused; its callback reads `currFG` at click time, not at
        // creation.
        if (selectMistakeGroupDialog == null)
            selectMistakeGroupDialog = new SelectMistakeGroupDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle data) {
                    // The group comes from the "category_id" entry of the dialog's bundle; the
                    // reply is handled by the `getFollowResponse` observer.
                    mistakeModel.follow(data.getString("category_id"), exam.getId(), currFG.getQuestionID());
                }
            });
        selectMistakeGroupDialog.show();
    }

    private void disableButtonsBriefly() {
        btnNext.setEnabled(false);
        btnPrev.setEnabled(false);
        // Both buttons are re-enabled together after 500 ms, whatever the click did.
        flControl.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnNext.setEnabled(true);
                btnPrev.setEnabled(true);
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dialog still open on return is asked to refresh its contents.
        if (selectMistakeGroupDialog != null)
            if (selectMistakeGroupDialog.isShowing())
                selectMistakeGroupDialog.update();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grade_question;
    }
}
