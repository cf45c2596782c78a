/*
 * Connects ExamCardActivity's four display fields to their views, and routes the back and submit
 * buttons to onViewClicked. unbind undoes all of this. Both buttons share one handler, which tells
 * them apart by view id. The two button views are kept in fields so unbind can detach their
 * listeners.
 */
package com.zentevo.guangxi.student.ui.exam.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamCardActivity_ViewBinding implements Unbinder {
    private ExamCardActivity target;

    /**
     * Back button view, kept so unbind can clear its listener.
     */
    private View view2131296355;
    /**
     * Submit button view, kept so unbind can clear its listener.
     */
    private View view2131296434;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    public ExamCardActivity_ViewBinding(ExamCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or has the wrong view type, and the message
     * names the field or method.
     */
    public ExamCardActivity_ViewBinding(final ExamCardActivity target, View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296355 = view;
        // The debouncing listener filters out taps that come in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExamCardActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvProgress = null;
        target.tvName = null;
        target.llContent = null;

        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
    }
}
