/*
 * Runs the user's profile page. It shows the profile held in local storage at once, refreshes that
 * profile and the unread count from the server whenever the page becomes visible, and routes taps
 * to edit dialogs, the message and course lists, the push switch, password change, feedback and
 * logout. Profile queries and edits all answer on one Account stream, and the reload flag asks for
 * one follow-up query after an edit. Push, feedback and logout share the model's default reply
 * stream. The action field records which of them was sent last, and each reply is handled for that
 * action and then reset to 0.
 */
package com.zentevo.guangxi.student.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWFragment;
import com.zentevo.guangxi.student.bean.Account;
import com.zentevo.guangxi.student.bean.UnreadMessageCount;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.ui.setting.UpdatePwd1Activity;
import com.zentevo.guangxi.student.util.GlideApp;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.widget.InputDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 我的：个人信息、我的消息、我的课程、消息推送、修改密码、意见反馈、退出登录
 */
public class UserFragment extends HWFragment {
    /**
     * Request code that onActivityResult matches to pick out the image picker's result.
     */
    private static final int REQUEST_CODE_AVATAR = 11;
    /**
     * Index 0 is stored as sex "1" and index 1 as "2". Both setUserInfo and the sex dialog rely on
     * this offset of one.
     */
    private static final String[] SEXES = {"男", "女"};

    /**
     * 默认回调（getDefaultResp）对应的请求
     */
    private static final int ACTION_PUSH = 1;
    private static final int ACTION_FEEDBACK = 2;
    private static final int ACTION_LOGOUT = 3;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_institution)
    TextView tvInstitution;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.sw_push)
    Switch swPush;

    private UserModel userModel;
    /**
     * Which request the next default reply belongs to: one of the ACTION constants, or 0 when
     * nothing is pending.
     */
    private int action;
    /**
     * The push value last sent, 1 for on and 0 for off. It is saved to storage only after the
     * server accepts it.
     */
    private int pushStatus;
    // 修改资料后重新获取用户信息
    private boolean reload;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        userModel = ViewModelProviders.of(this).get(UserModel.class);
        // 用户信息：查询、修改昵称、性别、头像均返回 Account
        userModel.getUserInfoResp().observe(getActivity(), new HWHttpObserver<HttpResp<Account>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Account> resp) {
                // Every Account reply is stored before it is shown, so the cached profile read in
                // onActivityCreated matches what was last displayed.
                Account account = resp.getData();
                HWDataStorage.getInstance()
                        .updateUserInfo(account.getAvatarUrl(), account.getNickname(), account.getSex())
                        .savePushStatus(account.getPushSwitch());
                setUserInfo(account);
                // After an edit, the flag is cleared before querying again. The follow-up reply
                // then shows the profile without starting another query.
                if (reload) {
                    reload = false;
                    userModel.queryUserInfo();
                }
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                // A failed request also drops any pending follow-up query.
                reload = false;
            }
        });

        // 未读消息数
        userModel.getUnreadMessageCountResp().observe(getActivity(), new HWHttpObserver<HttpResp<UnreadMessageCount>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<UnreadMessageCount> resp) {
                int count = resp.getData().getCount();
                // The badge shows the number and is hidden at 0. For example, 5 shows "5", while 0
                // hides the badge.
                tvUnread.setText(String.valueOf(count));
                tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 消息推送、意见反馈、退出登录
        userModel.getDefaultResp().observe(getActivity(), new HWHttpObserver<HttpResp>(getContext()) {
            @Override
            public void onChanged(HttpResp resp) {
                // 退出登录：无论服务器结果如何，都清除本地登录状态
                if (action == ACTION_LOGOUT) {
                    // action is reset before logout so that a later default reply is not taken as
                    // another logout. Returning before super.onChanged leaves this reply out of
                    // the handling the parent gives other replies.
                    action = 0;
                    logout();
                    return;
                }
                super.onChanged(resp);
            }

            @Override
            public void onSuccess(HttpResp resp) {
                if (action == ACTION_PUSH) {
                    HWDataStorage.getInstance().savePushStatus(pushStatus);
                    // The toast depends on pushStatus: 1 reports push turned on, and any other
                    // value reports it turned off.
                    showToast(pushStatus == 1 ? "已开启消息推送" : "已关闭消息推送");
                } else if (action == ACTION_FEEDBACK) {
                    showToast("感谢您的反馈");
                }
                action = 0;
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                if (action == ACTION_PUSH) {
                    // The switch has already flipped on tap, so a failure restores it from the
                    // stored status. For example, it goes back to checked when storage still holds
                    // 1.
                    swPush.setChecked(HWDataStorage.getInstance().getPushStatus() == 1);
                }
                action = 0;
            }
        });

        // Fills the screen from storage first, so it is not blank while the server query runs.
        setUserInfo(HWDataStorage.getInstance().getUserInfo());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarManager.setStatusBarTextColor(getActivity().getWindow(), true);
        // Runs each time the page becomes visible, so profile edits and new messages show up on
        // return.
        tvInstitution.setText(HWDataStorage.getInstance().getInstitutionName());
        userModel.queryUserInfo();
        userModel.queryUnreadMessageCount();
    }

    private void setUserInfo(Account account) {
        tvNickname.setText(account.getNickname());
        // "1".equals is used so that a null sex falls through to the not-set text without an
        // exception. Any value other than "1" or "2" also shows that text.
        if ("1".equals(account.getSex())) {
            tvSex.setText(SEXES[0]);
        } else if ("2".equals(account.getSex())) {
            tvSex.setText(SEXES[1]);
        } else {
            tvSex.setText("未设置");
        }
        // Only 1 checks the switch. 0 or any other value leaves it off.
        swPush.setChecked(account.getPushSwitch() == 1);
        // A null or empty URL leaves the current avatar image in place.
        if (!TextUtils.isEmpty(account.getAvatarUrl())) {
            GlideApp.with(getContext()).load(account.getAvatarUrl()).into(ivAvatar);
        }
    }

    private void logout() {
        // Storage is cleared before the login screen starts. The host activity is then finished,
        // so back does not return to this page.
        HWDataStorage.getInstance().clear();
        LoginActivity.startActivity(getContext());
        getActivity().finish();
    }

    @OnClick({R.id.iv_avatar, R.id.btn_nickname, R.id.btn_sex, R.id.btn_message, R.id.btn_auto, R.id.btn_open,
            R.id.btn_lab, R.id.sw_push, R.id.btn_pwd, R.id.btn_feedback, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Lets the user pick any image content. The result arrives in onActivityResult
                // under REQUEST_CODE_AVATAR.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_AVATAR);
                break;
            case R.id.btn_nickname:
                new InputDialog(getContext(), (v, param) -> {
                    // reload is set before the update, so its reply triggers one fresh
                    // queryUserInfo.
                    reload = true;
                    userModel.updateNickname(param.getString("content"));
                }).show("修改昵称", tvNickname.getText().toString(), false);
                break;
            case R.id.btn_sex:
                new AlertDialog.Builder(getContext())
                        .setItems(SEXES, (dialog, which) -> {
                            reload = true;
                            // which is 0 or 1, so which + 1 sends 1 or 2, matching the codes read
                            // in setUserInfo.
                            userModel.updateSex(which + 1);
                        })
                        .show();
                break;
            case R.id.btn_message:
                MyMessageActivity.startActivity(getContext());
                break;
            case R.id.btn_auto:
                MyAutoCourseActivity.startActivity(getContext());
                break;
            case R.id.btn_open:
                MyOpenCourseActivity.startActivity(getContext());
                break;
            case R.id.btn_lab:
                MyLabCourseActivity.startActivity(getContext());
                break;
            case R.id.sw_push:
                // 点击后开关已切换，以新状态提交
                action = ACTION_PUSH;
                // pushStatus is kept so that onSuccess saves the same value the server accepted.
                pushStatus = swPush.isChecked() ? 1 : 0;
                userModel.updatePushStatus(pushStatus);
                break;
            case R.id.btn_pwd:
                // The entered current password goes straight to the next password screen. No
                // request is made here.
                new InputDialog(getContext(), (v, param) ->
                        UpdatePwd1Activity.startActivity(getContext(), param.getString("content")))
                        .show("请输入当前密码", null, true);
                break;
            case R.id.btn_feedback:
                new InputDialog(getContext(), (v, param) -> {
                    // action is set before submitting, so the shared reply is read as the feedback
                    // result.
                    action = ACTION_FEEDBACK;
                    userModel.submitFeedback(param.getString("content"));
                }).show("意见反馈", null, false);
                break;
            case R.id.btn_logout:
                // Set before the request, so onChanged treats whatever comes back as the logout
                // reply.
                action = ACTION_LOGOUT;
                userModel.doLogout();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AVATAR && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // 将选中的图片复制到缓存目录后上传
            File file = new File(getContext().getCacheDir(), "avatar.jpg");
            try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // A null stream becomes an IOException, so it takes the same failure path as a
                // read error. try-with-resources skips closing a null resource.
                if (in == null) {
                    throw new IOException("no content");
                }
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the bytes actually read, up to 8192.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                showToast("图片读取失败");
                // On failure nothing is uploaded and reload stays unchanged.
                return;
            }
            // The upload uses the local copy's path. reload makes the returned profile be followed
            // by one more query.
            reload = true;
            userModel.updateAvatar(file.getPath());
        }
    }
}
