/*
 * Runs each account job through its screens against the ApiServer, reading the SMS code that the
 * server recorded for the mobile instead of receiving a message. Each successful job ends with
 * assertLogsIn on a fresh login screen using the new credentials. Invalid input is checked through
 * the toast and through the screen staying open.
 */
package com.zentevo.guangxi.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.setting.UpdatePwd1Activity;

import org.junit.Test;

/** Register (J5), forget password (J6) and change password (J8), each checked by logging in afterwards. */
public class AccountJobsTest extends AppTest {

    private void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Types the mobile, taps the code button and polls until the server holds a code for that
     * number, then returns that code.
     */
    private String sendCode(Activity a, String mobile) {
        set(a, R.id.et_phone, mobile);
        click(a.findViewById(R.id.btn_code));
        await(() -> server.lastSmsCode(mobile) != null);
        return server.lastSmsCode(mobile);
    }

    @Test
    public void registerThenLogIn() {
        Register0Activity register = launch(Register0Activity.class, null);
        set(register, R.id.et_code, sendCode(register, "13900000009"));
        set(register, R.id.et_pwd, "abc123");
        click(register.findViewById(R.id.btn_next));
        // The register screen finishes on success, and the toast is read only after that.
        await(register::isFinishing);
        assertEquals("注册成功", toast());

        assertLogsIn("13900000009", "abc123");
    }

    @Test
    public void registerWithShortPasswordStays() {
        Register0Activity register = launch(Register0Activity.class, null);
        set(register, R.id.et_code, sendCode(register, "13900000008"));
        set(register, R.id.et_pwd, "abc");
        click(register.findViewById(R.id.btn_next));
        // The toast is read without await, so the six-character check runs on the click itself;
        // three characters fail it.
        assertEquals("密码不能少于6位", toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgetPasswordResetsIt() {
        ForgetPwd0Activity forget = launch(ForgetPwd0Activity.class, null);
        set(forget, R.id.et_code, sendCode(forget, "13800000001"));
        click(forget.findViewById(R.id.btn_next));
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ForgetPwd1Activity reset = next(forget, ForgetPwd1Activity.class);
        set(reset, R.id.et_pwd, "abc");
        // The finish button follows the password length: disabled at three characters, enabled at
        // six.
        assertFalse(reset.findViewById(R.id.btn_finish).isEnabled());
        set(reset, R.id.et_pwd, "new123");
        assertTrue(reset.findViewById(R.id.btn_finish).isEnabled());
        click(reset.findViewById(R.id.btn_finish));
        await(reset::isFinishing);
        assertEquals("重置密码成功", toast());

        // The reset was sent for mobile 13800000001, and the login as student01 works with the new
        // password, so the seed ties that mobile to this account.
        assertLogsIn("student01", "new123");
    }

    @Test
    public void forcedChangeSetsNewPassword() {
        // With its seeded password, student02 is sent to UpdatePwd1Activity instead of the main
        // screen.
        LoginActivity login = launch(LoginActivity.class, null);
        set(login, R.id.et_account, "student02");
        set(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        UpdatePwd1Activity update = next(login, UpdatePwd1Activity.class);
        set(update, R.id.et_pwd, "next456");
        click(update.findViewById(R.id.btn_finish));
        await(update::isFinishing);
        assertEquals("密码修改成功！", toast());

        assertLogsIn("student02", "next456");
    }

    /**
     * Passes only when a login with these credentials starts MainActivity.
     */
    private void assertLogsIn(String account, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        set(login, R.id.et_account, account);
        set(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
    }
}
