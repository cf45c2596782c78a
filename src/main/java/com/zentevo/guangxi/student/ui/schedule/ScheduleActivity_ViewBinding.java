/*
 * Binds ScheduleActivity's indicator, pager and list fields, and routes both the back button and
 * the menu button to the one onViewClicked handler, which tells them apart by view id. unbind
 * clears the three fields, removes both click listeners and throws if called a second time.
 */
package com.zentevo.guangxi.student.ui.schedule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  /**
   * Keeps the back button so that unbind can detach its listener.
   */
  private View view7f090063;

  /**
   * Keeps the menu button so that unbind can detach its listener.
   */
  private View view7f09008a;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type.
    target.vpi = Utils.findRequiredViewAsType(source, R.id.vpi, "field 'vpi'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Each button gets its own debouncing listener, and both pass the clicked view to the same
    // method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onViewClicked'");
    view7f09008a = view;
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
    ScheduleActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpi = null;
    target.vp = null;
    target.rv = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
