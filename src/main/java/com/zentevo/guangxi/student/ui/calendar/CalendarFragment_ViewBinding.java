/*
 * Finds the views of CalendarFragment under the fragment's root view and stores seven of them in
 * the fragment's fields. Clicks on three buttons go through debouncing listeners to one
 * onViewClicked(View), which tells them apart by id. The three buttons have no fields on the
 * fragment and are kept here only so unbind can remove their listeners. unbind clears everything
 * and may run exactly once.
 */
package com.zentevo.guangxi.student.ui.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.zentevo.guangxi.student.R;

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    /**
     * These fields hold the three buttons, so their listeners can be removed in unbind.
     */
    private View view7f090069;
    private View view7f090070;
    private View view7f090084;

    /**
     * This is the only constructor. source must be the fragment's inflated root and contain every
     * id bound below, or the lookup throws.
     */
    @UiThread
    public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
        this.target = target;

        View view;
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CalendarView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.llForenoon = Utils.findRequiredViewAsType(source, R.id.ll_forenoon, "field 'llForenoon'", LinearLayout.class);
        target.llAfternoon = Utils.findRequiredViewAsType(source, R.id.ll_afternoon, "field 'llAfternoon'", LinearLayout.class);
        target.llNight = Utils.findRequiredViewAsType(source, R.id.ll_night, "field 'llNight'", LinearLayout.class);
        target.llCourseParent = Utils.findRequiredViewAsType(source, R.id.ll_course_parent, "field 'llCourseParent'", LinearLayout.class);
        target.llCourseEmpty = Utils.findRequiredViewAsType(source, R.id.ll_course_empty, "field 'llCourseEmpty'", LinearLayout.class);
        // The description names only the method, because the buttons are bound for their clicks
        // and get no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_course, "method 'onViewClicked'");
        view7f090070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_laboratory, "method 'onViewClicked'");
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the fragment throws a NullPointerException. Only
        // unbind once the fragment's view is no longer used.
        target.cv = null;
        target.tvToday = null;
        target.llForenoon = null;
        target.llAfternoon = null;
        target.llNight = null;
        target.llCourseParent = null;
        target.llCourseEmpty = null;

        // Removing each listener keeps the button from holding the fragment through the anonymous
        // class.
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
    }
}
