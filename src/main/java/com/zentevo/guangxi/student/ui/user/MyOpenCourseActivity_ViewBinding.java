/*
 * Attaches the title, refresh layout and list fields that MyOpenCourseActivity inherits, and its
 * back-button handler, to the layout, and detaches them in unbind. The one-argument constructor
 * uses the window's decor view as the root. The other constructor finds each view by id and fails
 * if a required one is missing.
 */
package com.zentevo.guangxi.student.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class MyOpenCourseActivity_ViewBinding implements Unbinder {
    private MyOpenCourseActivity target;

    /**
     * Kept so that unbind can take the click listener off this view.
     */
    private View btnBackView;

    public MyOpenCourseActivity_ViewBinding(MyOpenCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOpenCourseActivity_ViewBinding(final MyOpenCourseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        // Taps repeated too quickly are ignored by the debouncing listener. Other taps are
        // forwarded to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyOpenCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is nulled here, a second unbind fails the check above rather than
        // clearing the fields again.
        this.target = null;

        target.tvTitle = null;
        target.srl = null;
        target.rv = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
