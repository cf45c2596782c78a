/*
 * Second step of password recovery: it takes the phone number and verification code passed in as
 * extras, collects a new password, and submits all three through UserModel.forgetPwd. The finish
 * button is enabled only while PwdCheckView accepts the typed text. The server's reply arrives
 * through the model's default response LiveData: success shows a toast and closes the screen, and
 * failure shows the server message. An eye button toggles password visibility, using its tag as
 * the only record of the current state.
 */
package com.zentevo.guangxi.student.ui.login;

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

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.PwdCheckView;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.model.child.UserModel;

public class ForgetPwd1Activity extends HWActivity {

    @BindView(R.id.pcv)
    PwdCheckView pcv;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_look)
    ImageButton btnLook;

    private UserModel userModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_pwd_1;
    }

    /**
     * Callers must supply both extras here, because the finish click reads "mobile" and "code"
     * back from this intent rather than from any field.
     */
    public static void startActivity(Context context, String mobile, String code) {
        Intent intent = new Intent(context, ForgetPwd1Activity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The check runs again on every edit, so the button follows the current text;
                // deleting a character the check needed disables it again.
                btnFinish.setEnabled(pcv.checkPwd(s.toString()));
            }
        });

        // Calling the factory directly builds a new UserModel each time onCreate runs, rather than
        // one kept in the activity's ViewModelStore.
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getDefaultResp().observe(this, new Observer<HttpResp>() {
            @Override
            public void onChanged(HttpResp resp) {
                if (resp.getCode() == 0) {
                    showToast("重置密码成功");
                    finish();
                } else {
                    showToast(resp.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_finish, R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_finish:
                userModel.forgetPwd(getIntent().getStringExtra("mobile"), getIntent().getStringExtra("code"),
                        etPwd.getText().toString());
                break;
            case R.id.btn_look:
                // Tag "notlook" means hidden, so this branch shows the text and flips the tag; any
                // other tag hides it again.
                if (btnLook.getTag().toString().equals("notlook")) {
                    btnLook.setImageResource(R.mipmap.btn_look);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnLook.setTag("look");
                } else {
                    btnLook.setImageResource(R.mipmap.btn_notlook);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    btnLook.setTag("notlook");
                }
                // Moves the cursor back to the end after the input type change; this is skipped
                // when the field is empty.
                if (!TextUtils.isEmpty(etPwd.getText())) {
                    etPwd.setSelection(etPwd.getText().length());
                }
                break;
        }
    }
}
