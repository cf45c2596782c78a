/*
 * Connects ItemAttendRecordView's fields to the views of its inflated layout, and disconnects them
 * again. The two-argument constructor looks each id up under source and writes the result into the
 * matching target field; the one-argument form uses the target itself as the source. unbind
 * forgets the stored target first and then nulls every field, so a second unbind finds no target
 * and throws IllegalStateException.
 */
package com.zentevo.guangxi.student.view.attend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.guangxi.student.R;

public class ItemAttendRecordView_ViewBinding implements Unbinder {
    private ItemAttendRecordView target;

    public ItemAttendRecordView_ViewBinding(ItemAttendRecordView target) {
        this(target, target);
    }

    public ItemAttendRecordView_ViewBinding(ItemAttendRecordView target, View source) {
        this.target = target;

        // findRequiredView fails with an exception whose message names the given field when the id
        // is absent. A layout lacking any of these ids therefore breaks construction of the record
        // view.
        target.lineShort = Utils.findRequiredView(source, R.id.line_short, "field 'lineShort'");
        target.lineLong = Utils.findRequiredView(source, R.id.line_long, "field 'lineLong'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemAttendRecordView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lineShort = null;
        target.lineLong = null;
        target.ivIcon = null;
        target.tvTime = null;
        target.tvLocation = null;
        target.btnUpdate = null;
        target.tvStatus = null;
    }
}
