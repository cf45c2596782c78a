/*
 * Fills ItemAttendView's view fields and its margin from the inflated layout and resources, and
 * clears the view fields again on unbind. The two-argument constructor resolves each id under
 * source; the one-argument form passes the target as its own source. unbind drops the stored
 * target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.zentevo.guangxi.student.view.attend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ItemAttendView_ViewBinding implements Unbinder {
    private ItemAttendView target;

    public ItemAttendView_ViewBinding(ItemAttendView target) {
        this(target, target);
    }

    public ItemAttendView_ViewBinding(ItemAttendView target, View source) {
        this.target = target;

        target.llBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        // The tvHint field is bound to the tv_content id, so the layout must contain that id
        // rather than one named after the field.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
        target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);

        Context context = source.getContext();
        // getDimensionPixelSize turns the dimension into whole pixels. unbind leaves this int in
        // place because only view fields are cleared.
        target.margin = context.getResources().getDimensionPixelSize(R.dimen.def_margin);
    }

    @Override
    public void unbind() {
        ItemAttendView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBefore = null;
        target.tvTime = null;
        target.ivTime = null;
        target.tvNo = null;
        target.tvHint = null;
        target.llAfter = null;
        target.tvDay = null;
    }
}
