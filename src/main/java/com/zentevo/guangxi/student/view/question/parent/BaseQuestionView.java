/*
 * Shared layout and fill logic for one question: stem, numbered name, stem and question resources,
 * option rows and an analysis area. Subclasses call setData2View after the constructor to fill
 * stem, name and options, adding each QuestionOptionView to optionViews. They may then call
 * setResult2View, which reads optionViews to mark the student's chosen options and appends
 * analysis content. The order matters: setResult2View has nothing to mark unless setData2View has
 * filled optionViews first. Bound fields are assigned during the super constructor, before
 * question and optionViews are set.
 */
package com.zentevo.guangxi.student.view.question.parent;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.bean.item.ItemOption;
import com.zentevo.guangxi.student.bean.item.ItemQuestion;
import com.zentevo.guangxi.student.bean.item.ItemResource;
import com.zentevo.guangxi.student.util.Constant;
import com.zentevo.guangxi.student.view.question.QuestionAnalysisView;
import com.zentevo.guangxi.student.view.question.QuestionOptionView;
import com.zentevo.guangxi.student.view.question.QuestionResourceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题视图：题干、试题、资源、选项，子类决定答题或查看
 */
public abstract class BaseQuestionView extends BaseExamView {
    @BindView(R.id.tv_stem)
    TextView tvStem;
    @BindView(R.id.ll_stem_resource)
    LinearLayout llStemResource;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_question_resource)
    LinearLayout llQuestionResource;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;

    /**
     * Null while BaseExamView's constructor runs; it is usable only after this constructor has
     * assigned it.
     */
    protected ItemQuestion question;
    protected List<QuestionOptionView> optionViews;

    public BaseQuestionView(Context context, ItemQuestion question) {
        super(context);
        this.question = question;
        this.optionViews = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_question;
    }

    /**
     * 显示题干、试题和选项
     *
     * @param isExam 答题时不预选正确选项
     */
    protected void setData2View(boolean isExam) {
        // A null or empty stem name hides the stem line rather than showing a blank row.
        if (!TextUtils.isEmpty(question.getStemName())) {
            tvStem.setVisibility(VISIBLE);
            tvStem.setText(question.getStemName());
        } else {
            tvStem.setVisibility(GONE);
        }
        addResources(llStemResource, question.getStemResources());
        // For example, number 3 renders as "3. " followed by the question name.
        tvName.setText(question.getNumber() + ". " + question.getName());
        addResources(llQuestionResource, question.getQuestionResources());

        ArrayList<ItemOption> options = question.getOptions();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                ItemOption option = options.get(i);
                // 选项序号按位置编为 A、B、C…
                if (i < Constant.OPTION_NUMBERS.length) {
                    option.setNumber(Constant.OPTION_NUMBERS[i]);
                }
                QuestionOptionView optionView = new QuestionOptionView(getContext(), option, isExam);
                optionViews.add(optionView);
                llOptions.addView(optionView);
            }
        }
    }

    /**
     * 查看结果：标记学生所选选项，并显示答案解析
     */
    protected void setResult2View(boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        ArrayList<String> answers = question.getAnswers();
        if (answers != null) {
            for (QuestionOptionView optionView : optionViews) {
                // Each option view's tag is compared as a string against the answer id list.
                if (answers.contains(String.valueOf(optionView.getTag()))) {
                    optionView.setAnswerStatus();
                }
            }
        }
        llAnalysis.addView(new QuestionAnalysisView(getContext(), question, isShowTestPoint, isShowAnalysis, isShowErrorRate));
        if (isShowTestPoint) {
            addResources(llAnalysis, question.getPointResources());
        }
        if (isShowAnalysis) {
            addResources(llAnalysis, question.getAnalysisResources());
        }
    }

    /**
     * Adds one QuestionResourceView for the whole list, and adds nothing when the list is null or
     * empty.
     */
    private void addResources(LinearLayout parent, ArrayList<ItemResource> resources) {
        if (resources != null && resources.size() > 0) {
            parent.addView(new QuestionResourceView(getContext(), resources));
        }
    }

    /**
     * 获取答案（选项ID）
     */
    public abstract List<String> getAnswers();
}
