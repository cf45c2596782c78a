/*
 * Connects StudiesActivity's annotated fields to views in its layout and sends clicks on the
 * clear, subject and back buttons to its onViewClicked, which tells them apart by id. The
 * constructor looks up each view and fails with the quoted description if an id is missing or has
 * the wrong type. It also stores the clickable views so unbind can later detach their listeners.
 * unbind nulls the activity's fields and the stored views; it can run only once, since a second
 * call finds the target already cleared and throws.
 */
package com.zentevo.guangxi.student.ui.study;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class StudiesActivity_ViewBinding implements Unbinder {
    private StudiesActivity target;

    /**
     * These views are held so unbind can detach their listeners; the back button has no field on
     * the activity, so this is its only reference.
     */
    private View btnClearView;
    private View btnSubjectView;
    private View btnBackView;

    /**
     * Binding uses the window's decor view, so lookups cover the whole activity.
     */
    public StudiesActivity_ViewBinding(StudiesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudiesActivity_ViewBinding(final StudiesActivity target, View source) {
        this.target = target;

        View view;
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
        btnClearView = view;
        // Each listener is debounced, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subject, "field 'btnSubject' and method 'onViewClicked'");
        target.btnSubject = Utils.castView(view, R.id.btn_subject, "field 'btnSubject'", LinearLayout.class);
        btnSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        // The mask needs no cast because its field is a plain View.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        // Only the click is bound for the back button, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StudiesActivity target = this.target;
        // Because target is nulled on the first call, a second call throws instead of clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.etSearch = null;
        target.btnClear = null;
        target.rv = null;
        target.ivSubject = null;
        target.tvSubject = null;
        target.btnSubject = null;
        target.srl = null;
        target.mask = null;

        // Listeners are detached through the stored views, since the activity's fields were
        // already cleared above.
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnSubjectView.setOnClickListener(null);
        btnSubjectView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
