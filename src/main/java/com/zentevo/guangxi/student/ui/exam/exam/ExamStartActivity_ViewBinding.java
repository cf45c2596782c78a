/*
 * Connects ExamStartActivity's nine detail fields to their views, routes the back and start
 * buttons to onViewClicked, and clears everything in unbind. Both buttons share the same handler,
 * which switches on the view id. The button views are held in fields so unbind can remove their
 * listeners before dropping them.
 */
package com.zentevo.guangxi.student.ui.exam.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamStartActivity_ViewBinding implements Unbinder {
    private ExamStartActivity target;

    /**
     * Back button view, held for unbind.
     */
    private View view2131296355;
    /**
     * Start button view, held for unbind.
     */
    private View view2131296431;

    /**
     * Searches the decor view, so the activity's content view must be set before this runs.
     */
    public ExamStartActivity_ViewBinding(ExamStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a wrong view type throws, and the message names
     * the field or method.
     */
    public ExamStartActivity_ViewBinding(final ExamStartActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'tvTopicType'", TextView.class);
        target.tvExamType = Utils.findRequiredViewAsType(source, R.id.tv_exam_type, "field 'tvExamType'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
        target.tvGoodScore = Utils.findRequiredViewAsType(source, R.id.tv_good_score, "field 'tvGoodScore'", TextView.class);
        target.tvPassScore = Utils.findRequiredViewAsType(source, R.id.tv_pass_score, "field 'tvPassScore'", TextView.class);
        target.llDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'llDuration'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296355 = view;
        // Debounced, so taps that arrive in quick succession are filtered before they are
        // forwarded to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
        view2131296431 = view;
        // Start taps reach the same handler, where they call startExam.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExamStartActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer refers to its views.
        target.tvTitle = null;
        target.tvDescribe = null;
        target.tvTopicType = null;
        target.tvExamType = null;
        target.tvDuration = null;
        target.tvTotalScore = null;
        target.tvGoodScore = null;
        target.tvPassScore = null;
        target.llDuration = null;

        // Removes each listener, which refers to the activity, and then drops the view reference.
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
    }
}
