/*
 * Shows one question inside a fragment, building the question view only when the fragment is
 * lazily initialized. The caller sets the look type, the show flags and the question data before
 * that point. `onLazyInitView` resets the shared audio player, picks a view class by look type and
 * adds it to `flContent`. The follow methods and `getQuestionID` read the held question, so they
 * need `setQuestionData` first. `getAnswer` reads the built view, so it works only after
 * `onLazyInitView` has run.
 */
package com.zentevo.guangxi.student.ui.exam.question;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.util.HWRadioPlay;
import com.zentevo.guangxi.student.view.question.parent.BaseQuestionView;
import com.zentevo.guangxi.student.view.question.question.ExamQuestionView;
import com.zentevo.guangxi.student.view.question.question.GradeQuestionView;
import com.zentevo.guangxi.student.view.question.question.MistakeQuestionView;

import java.util.List;

public class QuestionFragment extends HWFragment {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private ItemQuestion question;
    private BaseQuestionView baseQuestionView;

    //8.答题 9.成绩单 其他.错题集
    private int lookType;
    private boolean isShowTestPoint;//是否显示考点
    private boolean isShowAnalysis;//是否显示解析
    private boolean isShowErrorRate;//是否显示错误率

    /**
     * Returns this so the call can be chained with `setShowControl` and the other setters.
     */
    public QuestionFragment setLookType(int lookType) {
        this.lookType = lookType;
        return this;
    }

    /**
     * The three flags reach only `GradeQuestionView`; the exam and mistake views ignore them.
     */
    public QuestionFragment setShowControl(boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_question;
    }

    public void setQuestionData(ItemQuestion question) {
        this.question = question;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The shared `HWRadioPlay` singleton is reset before each new question view is built.
        HWRadioPlay.getInstance().reset();
        // Any look type other than the exam or grade constants falls to `MistakeQuestionView`,
        // including the default 0 when `setLookType` was never called.
        if (lookType == Constant.LOOK_QUESTION_EXAM) {
            baseQuestionView = new ExamQuestionView(getContext(), question);
        } else if (lookType == Constant.LOOK_QUESTION_GRADE) {
            baseQuestionView = new GradeQuestionView(getContext(), question, isShowTestPoint, isShowAnalysis, isShowErrorRate);
        } else {
            baseQuestionView = new MistakeQuestionView(getContext(), question);
        }
        flContent.addView(baseQuestionView);
    }

    /**
     * 更新关注状态
     */
    public void updateFollow(int follow, String followId) {
        // Updates the held question in place; throws `NullPointerException` if `setQuestionData`
        // was never called.
        question.setFollow(follow).setFollowId(followId);
    }

    /**
     * 是否关注
     */
    public boolean isFollow() {
        return question.isFollow();
    }

    public String getQuestionID() {
        return question.getQuestionId();
    }

    public List<String> getAnswer() {
        // `baseQuestionView` is null until `onLazyInitView` runs, so calling this earlier throws.
        return baseQuestionView.getAnswers();
    }
}
