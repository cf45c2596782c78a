/*
 * Connects SearchActivity's annotated fields to views in the window and routes the clear, delete
 * and cancel buttons to onViewClicked. The constructor finds each view by id and assigns it or
 * attaches a listener. unbind reverses every assignment and listener, and may run only once.
 */
package com.zentevo.guangxi.student.ui.study.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; this marks the bindings as released.
     */
    private SearchActivity target;

    private View btnClearView, btnDeleteView, btnCancelView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches the whole window's decor view, so the activity's content has to be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this throw, naming the field in the
        // message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // 清空文本
        btnClearView = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(btnClearView, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
        // The debouncing listener drops clicks that come too quickly after one another; all three
        // buttons go to the same switch in onViewClicked.
        btnClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvTotal = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rvTotal'", RecyclerView.class);
        // 清空搜索历史记录
        btnDeleteView = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(btnDeleteView, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        // The cancel button has no field on the activity, so only its listener is attached.
        btnCancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            // A second unbind fails instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        target.btnClear = null;
        target.rvTotal = null;
        target.btnDelete = null;
        target.rvHistory = null;
        target.rlHistory = null;

        // Removing the listeners stops the views from holding a reference to the activity after
        // unbind.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
