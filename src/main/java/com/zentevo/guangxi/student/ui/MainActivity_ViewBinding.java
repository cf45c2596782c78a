/*
 * Binds the bottom RadioGroup field of MainActivity for ButterKnife and clears it again on unbind.
 */
package com.zentevo.guangxi.student.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class MainActivity_ViewBinding implements Unbinder{
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if rg_bottom is missing or is not a RadioGroup.
        target.rgBottom  = Utils.findRequiredViewAsType(view, R.id.rg_bottom , "field 'rgBottom'",RadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first one.
        if(target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgBottom  = null;
    }
}
