/*
 * Tests the login screen against the ApiServer: password login, a wrong password, an empty
 * account, quick login by SMS code with its session restored a day later, a wrong SMS code, and an
 * account without a mobile going through binding. Each outcome is checked through the next started
 * activity, the toast and what HWDataStorage holds.
 */
package com.zentevo.guangxi.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.loading.SplashActivityTest;
import com.zentevo.guangxi.student.util.HWDataStorage;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    /**
     * Fills both fields but does not tap login, so each test decides when to click.
     */
    private LoginActivity fill(String account, String pwd) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        return login;
    }

    @Test
    public void passwordLoginOpensMainScreen() {
        MainActivity main = loginAs("student01");
        // Logging in as student01 stores user id u1 and a refresh token.
        assertEquals("u1", HWDataStorage.getInstance().getUserId());
        assertTrue(HWDataStorage.getInstance().getRefreshToken() != null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity login = fill("student01", "654321");
        click(login.findViewById(R.id.btn_login));
        await(() -> "账号或密码错误".equals(toast()));
        // A failed login starts no screen and stores no token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(HWDataStorage.getInstance().getToken());
    }

    @Test
    public void emptyAccountShowsMessage() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_login));
        // With empty fields the check runs on the click, so the toast is read without waiting.
        assertEquals("请输入手机号/账号", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // J4, then J2: a day later the quick-login session is restored for the same account with a refreshed token.
    @Test
    public void quickLoginBySmsCodeAndItsSessionRestores() {
        LoginActivity login = launch(LoginActivity.class, null);
        // In quick-login mode the same fields are reused: et_account takes the mobile, et_pwd the
        // SMS code, and btn_forget sends the code.
        click(login.findViewById(R.id.btn_quick_login));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        Button send = login.findViewById(R.id.btn_forget);
        click(send);
        // The test waits both for the recorded code and for the countdown label ending in "s", and
        // the send button stays disabled while it counts down.
        await(() -> server.lastSmsCode("13800000001") != null && send.getText().toString().endsWith("s"));
        assertFalse(send.isEnabled());
        ((EditText) login.findViewById(R.id.et_pwd)).setText(server.lastSmsCode("13800000001"));
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertEquals("u1", HWDataStorage.getInstance().getUserId());
        SplashActivityTest.relaunchADayLater();
    }

    @Test
    public void wrongSmsCodeShowsMessageAndStays() {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_quick_login));
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        click(login.findViewById(R.id.btn_forget));
        await(() -> server.lastSmsCode("13800000001") != null);
        // Chooses a code that surely differs from the real one: 000000, or 111111 when the real
        // code is 000000.
        String wrong = server.lastSmsCode("13800000001").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_pwd)).setText(wrong);
        click(login.findViewById(R.id.btn_login));
        // Only the word for code is matched, so any code-related server message passes.
        await(() -> toast() != null && toast().contains("验证码"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unboundAccountBindsMobileThenOpensMainScreen() {
        // student03 has no mobile bound, so its login leads to BindPhone0Activity before the main
        // screen.
        LoginActivity login = fill("student03", "123456");
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhone0Activity bind = next(login, BindPhone0Activity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000003");
        click(bind.findViewById(R.id.btn_code));
        await(() -> server.lastSmsCode("13800000003") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000003"));
        click(bind.findViewById(R.id.btn_next));
        await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        next(bind, MainActivity.class);
        // After binding, a token is stored and the main screen opens.
        assertTrue(HWDataStorage.getInstance().getToken() != null);
    }
}
