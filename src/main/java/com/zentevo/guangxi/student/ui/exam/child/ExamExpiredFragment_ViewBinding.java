/*
 * Connects the expired-exams fragment's rv and srl fields to views in the inflated layout by id,
 * and nulls them on unbind.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamExpiredFragment_ViewBinding implements Unbinder {
    private ExamExpiredFragment target;

    public ExamExpiredFragment_ViewBinding(ExamExpiredFragment target, View source) {
        this.target = target;
        // A missing id or a view of another type makes findRequiredViewAsType throw with the field
        // name, so layout mismatches appear as soon as the fragment binds.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExamExpiredFragment target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.srl = null;
    }
}
