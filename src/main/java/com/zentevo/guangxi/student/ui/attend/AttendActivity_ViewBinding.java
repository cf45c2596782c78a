/*
 * Finds the views of AttendActivity's attendance screen under a root view, casts them to their
 * widget types, and stores them in the activity's fields. Clicks on eight of them go through
 * ButterKnife debouncing listeners to the activity's single onViewClicked(View). Each of these
 * eight views is also kept in a field here, so unbind can detach its listener. The padding field
 * is filled from a dimension resource. Binding happens once in the constructor, and unbind may
 * then run exactly once.
 */
package com.zentevo.guangxi.student.ui.attend;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class AttendActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private AttendActivity target;

    /**
     * These eight fields hold only the clickable views, which have listeners to remove in unbind.
     * Views without listeners are stored on the activity alone.
     */
    private View view7f090063;
    private View view7f0900a1;
    private View view7f090072;
    private View view7f09009b;
    private View view7f0900a5;
    private View view7f090170;
    private View view7f09016a;
    private View view7f090062;

    @UiThread
    public AttendActivity_ViewBinding(AttendActivity target) {
        // Searches the whole window from the decor view, so the activity's layout must already be
        // set on the window before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendActivity_ViewBinding(final AttendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not an
        // ImageButton. The quoted description is the text used in that error.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        view7f090063 = view;
        // Every clickable view gets its own listener, but all of them pass the clicked view to the
        // same onViewClicked. That method has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_prev_day, "field 'btnPrevDay' and method 'onViewClicked'");
        target.btnPrevDay = Utils.castView(view, R.id.btn_prev_day, "field 'btnPrevDay'", Button.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvDate and tvToday are looked up and cast in one call. They get no listener, so no field
        // in this class keeps them.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
        target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_day, "field 'btnNextDay' and method 'onViewClicked'");
        target.btnNextDay = Utils.castView(view, R.id.btn_next_day, "field 'btnNextDay'", Button.class);
        view7f09009b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh_location, "field 'btnRefreshLocation' and method 'onViewClicked'");
        target.btnRefreshLocation = Utils.castView(view, R.id.btn_refresh_location, "field 'btnRefreshLocation'", ImageButton.class);
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error_location, "field 'llErrorLocation' and method 'onViewClicked'");
        target.llErrorLocation = Utils.castView(view, R.id.ll_error_location, "field 'llErrorLocation'", LinearLayout.class);
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_correct_location, "field 'llCorrectLocation' and method 'onViewClicked'");
        target.llCorrectLocation = Utils.castView(view, R.id.ll_correct_location, "field 'llCorrectLocation'", LinearLayout.class);
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two locating views only display state and get no listener.
        target.ivLocating = Utils.findRequiredViewAsType(source, R.id.iv_locating, "field 'ivLocating'", ImageView.class);
        target.llLocating = Utils.findRequiredViewAsType(source, R.id.ll_locating, "field 'llLocating'", LinearLayout.class);
        // The id btn_attend is bound to the field btnAttendance. A rename on either side has to
        // keep this pairing in step.
        view = Utils.findRequiredView(source, R.id.btn_attend, "field 'btnAttendance' and method 'onViewClicked'");
        target.btnAttendance = Utils.castView(view, R.id.btn_attend, "field 'btnAttendance'", Button.class);
        view7f090062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five containers only switch visibility or hold content, so none of them is given a
        // listener.
        target.llNoRule = Utils.findRequiredViewAsType(source, R.id.ll_no_rule, "field 'llNoRule'", LinearLayout.class);
        target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
        target.svRule = Utils.findRequiredViewAsType(source, R.id.sv_rule, "field 'svRule'", ScrollView.class);
        target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
        target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);

        // getDimensionPixelSize converts def_padding to whole pixels for the source view's display
        // density. It rounds, and any nonzero size gives at least one pixel.
        Context context = source.getContext();
        target.padding = context.getResources().getDimensionPixelSize(R.dimen.def_padding);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing anything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity throws a NullPointerException. Only
        // call unbind when the views are no longer needed.
        target.btnBack = null;
        target.btnPrevDay = null;
        target.tvDate = null;
        target.tvToday = null;
        target.btnDate = null;
        target.btnNextDay = null;
        target.btnRefreshLocation = null;
        target.llErrorLocation = null;
        target.llCorrectLocation = null;
        target.ivLocating = null;
        target.llLocating = null;
        target.btnAttendance = null;
        target.llNoRule = null;
        target.llRule = null;
        target.svRule = null;
        target.flEmpty = null;
        target.rlButton = null;

        // Each anonymous listener references the activity, so removing it from the view before
        // dropping the field keeps the view from holding the activity.
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f09009b.setOnClickListener(null);
        view7f09009b = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
    }
}
