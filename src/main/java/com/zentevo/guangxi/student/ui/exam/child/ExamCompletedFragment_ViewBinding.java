/*
 * Connects the completed-exams fragment's rv and srl fields to the views with matching ids in its
 * inflated layout, and clears them again on unbind.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamCompletedFragment_ViewBinding implements Unbinder {
    private ExamCompletedFragment target;

    public ExamCompletedFragment_ViewBinding(ExamCompletedFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout that drops rv or srl fails here at bind time.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExamCompletedFragment target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.srl = null;
    }
}
