/*
 * Second step of a password reset: the screen takes a new password, lets the user show or hide it,
 * and submits it together with the old password passed in by the caller. The finish button is
 * enabled only while the check view accepts the current text. A click on it sends the reset
 * request through the user model. A successful response reaches the observer set up in onCreate,
 * which shows a toast and closes the screen.
 */
package com.zentevo.guangxi.student.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.PwdCheckView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.UserModel;

/**
 * 说明:重置密码第1步
 */
public class UpdatePwd1Activity extends HWActivity {

    /**
     * The old password travels as the "oldPassword" extra, and the finish click reads it back when
     * it calls resetPwd.
     */
    public static void startActivity(Context context, String oldPassword) {
        context.startActivity(new Intent(context, UpdatePwd1Activity.class)
                .putExtra("oldPassword", oldPassword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The whole text is checked again after each edit, so the finish button follows the
        // password rules live; deleting a character that breaks a rule disables it again.
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                btnFinish.setEnabled(pcv.checkPwd(s.toString()));
            }
        });

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // Only onSuccess is overridden here, and it closes the screen right after the toast.
        userModel.getDefaultResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp data) {
                showToast("密码修改成功！");
                finish();
            }
        });
    }

    @OnClick({R.id.btn_finish, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                userModel.resetPwd(getIntent().getStringExtra("oldPassword"), etPwd.getText().toString(), 1);
                break;
            case R.id.btn_look:
                // The button's tag holds the current state: "notlook" means the text is masked, so
                // this branch reveals it and flips the tag to "look", while the else branch masks
                // it again.
                if (btnLook.getTag().toString().equals("notlook")) {
                    btnLook.setImageResource(R.mipmap.btn_look);
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    btnLook.setTag("look");
                } else {
                    btnLook.setImageResource(R.mipmap.btn_notlook);
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    btnLook.setTag("notlook");
                }

                // Changing the input type can move the cursor, so when there is text the cursor is
                // put back after the last character.
                if (!TextUtils.isEmpty(etPwd.getText()))
                    etPwd.setSelection(etPwd.getText().length());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_update_pwd_1;
    }

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_look)
    ImageButton btnLook;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.pcv)
    PwdCheckView pcv;

    private UserModel userModel;
}
