/*
 * Connects a UserFragment to its inflated layout. The constructor looks up each required view
 * under source and stores six of them in the fragment's fields. It routes clicks from the avatar,
 * the push switch and nine buttons to the one onViewClicked method. Every listener is a
 * DebouncingOnClickListener that passes the clicked view, so onViewClicked must tell the cases
 * apart by view id. unbind runs after the constructor: it nulls the six fragment fields and
 * removes every listener, and a second call throws.
 */
package com.zentevo.guangxi.student.ui.user;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private UserFragment target;

    private View ivAvatarView;

    private View swPushView;

    /**
     * Views found from the id list in the constructor, held only so unbind can clear their
     * listeners.
     */
    private View[] clickViews;

    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws rather than returning null when the id is absent, and its error
        // quotes this description.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvInstitution = Utils.findRequiredViewAsType(source, R.id.tv_institution, "field 'tvInstitution'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sw_push, "field 'swPush' and method 'onViewClicked'");
        target.swPush = Utils.castView(view, R.id.sw_push, "field 'swPush'", Switch.class);
        swPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These nine buttons get no fragment field; only their click listeners are attached, and
        // the views are remembered in clickViews.
        int[] ids = {R.id.btn_nickname, R.id.btn_sex, R.id.btn_message, R.id.btn_auto, R.id.btn_open, R.id.btn_lab,
                R.id.btn_pwd, R.id.btn_feedback, R.id.btn_logout};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            clickViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        UserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvInstitution = null;
        target.tvSex = null;
        target.tvUnread = null;
        target.swPush = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, each of
        // which captures target.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        swPushView.setOnClickListener(null);
        swPushView = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
