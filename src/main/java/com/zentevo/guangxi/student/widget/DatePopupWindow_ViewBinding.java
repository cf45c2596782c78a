/*
 * Assigns DatePopupWindow's RecyclerView field from the view tree under source and clears it on
 * unbind. A missing or wrongly typed rv view makes the lookup throw, and a second unbind throws.
 */
package com.zentevo.guangxi.student.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class DatePopupWindow_ViewBinding implements Unbinder {
    private DatePopupWindow target;

    public DatePopupWindow_ViewBinding(DatePopupWindow target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DatePopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
