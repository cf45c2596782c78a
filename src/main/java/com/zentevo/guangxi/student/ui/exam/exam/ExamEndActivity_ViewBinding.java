/*
 * Connects ExamEndActivity's five display fields to their views and routes the finish button to
 * onViewClicked. unbind releases them again. The finish button's view is held in a field so its
 * listener can be removed later.
 */
package com.zentevo.guangxi.student.ui.exam.exam;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamEndActivity_ViewBinding implements Unbinder {
    private ExamEndActivity target;

    private View view2131296379;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    public ExamEndActivity_ViewBinding(ExamEndActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong view type makes the lookup throw, and the message names the field or
     * method.
     */
    public ExamEndActivity_ViewBinding(final ExamEndActivity target, View source) {
        this.target = target;

        View view;
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        view2131296379 = view;
        // Forwards debounced taps to the no-argument onViewClicked, which closes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExamEndActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescribe = null;
        target.tvName = null;
        target.tvEndTime = null;
        target.tvDuration = null;
        target.cv = null;

        view2131296379.setOnClickListener(null);
        view2131296379 = null;
    }
}
