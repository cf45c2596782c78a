/*
 * Connects the waiting-exams fragment's rv and srl fields to views in its inflated layout by id,
 * and clears them on unbind.
 */
package com.zentevo.guangxi.student.ui.exam.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ExamWaitFragment_ViewBinding implements Unbinder {
    private ExamWaitFragment target;

    public ExamWaitFragment_ViewBinding(ExamWaitFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the layout lacks the id or holds
        // another view type there.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExamWaitFragment target = this.target;
        // A repeated unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.srl = null;
    }
}
