/*
 * Connects LabActivity to its layout: each annotated field is looked up by ID in the source view,
 * cast to its declared type and assigned to the activity. The five clickable views get a
 * debouncing listener that forwards the click to onViewClicked. Those views are also kept here, so
 * unbind can detach their listeners and clear every field it set.
 */
package com.zentevo.guangxi.student.ui.course.lab;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zentevo.guangxi.student.R;

public class LabActivity_ViewBinding implements Unbinder {
    private LabActivity target;

    private View btnBackView;
    private View btnClearView;
    private View btnCalendarView;
    private View btnSkillView;
    private View btnDateView;

    /**
     * Uses the window's decor view as the root, so every ID is searched for in the activity's
     * whole view tree.
     */
    public LabActivity_ViewBinding(LabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A required view missing from the layout makes the lookup fail with the quoted field
     * description, so layout IDs and fields must stay in step.
     */
    public LabActivity_ViewBinding(final LabActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is fetched once, cast into its field, kept for unbind, and then given a
        // listener that passes the tapped view on, so onViewClicked can switch on its ID.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on a button runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_calendar, "field 'btnCalendar' and method 'onViewClicked'");
        target.btnCalendar = Utils.castView(view, R.id.btn_calendar, "field 'btnCalendar'", ImageButton.class);
        btnCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvTotal = Utils.findRequiredViewAsType(source, R.id.rv_total, "field 'rvTotal'", RecyclerView.class);
        target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_skill, "field 'btnSkill' and method 'onViewClicked'");
        target.btnSkill = Utils.castView(view, R.id.btn_skill, "field 'btnSkill'", LinearLayout.class);
        btnSkillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
        target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
        btnDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.flFiltrate = Utils.findRequiredViewAsType(source, R.id.fl_filtrate, "field 'flFiltrate'", FrameLayout.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CalendarView.class);
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CalendarLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        // Kept as a plain View, so no cast is applied to it.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    /**
     * Can run only once: target is cleared first, and a second call finds it null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        LabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity so the activity no longer refers to its layout.
        target.btnBack = null;
        target.tvMonth = null;
        target.etSearch = null;
        target.btnClear = null;
        target.btnCalendar = null;
        target.rvTotal = null;
        target.tvSkill = null;
        target.btnSkill = null;
        target.tvDate = null;
        target.ivDate = null;
        target.btnDate = null;
        target.rlSearch = null;
        target.flFiltrate = null;
        target.cv = null;
        target.rvDay = null;
        target.cl = null;
        target.srl = null;
        target.mask = null;
        target.fl = null;

        // Each listener is removed before its reference is dropped, so a click after unbind can no
        // longer reach the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnCalendarView.setOnClickListener(null);
        btnCalendarView = null;
        btnSkillView.setOnClickListener(null);
        btnSkillView = null;
        btnDateView.setOnClickListener(null);
        btnDateView = null;
    }
}
