/*
 * Covers the user tab: the profile and its edits, the push switch, feedback, the three my-course
 * lists, changing the password and logging out. Each test logs in a seeded student and checks the
 * screen, and usually the server's stored state too. input() fills and confirms the input dialog
 * that a click opens. listed() opens a course list and joins the texts of its rows. get() calls
 * the server directly with a chosen token, so a token can be checked after the app has discarded
 * it.
 */
package com.zentevo.guangxi.student.ui.user;

import static com.zentevo.guangxi.student.ui.course.OpenCourseTest.loadMoreAfterAFailure;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.ui.setting.UpdatePwd1Activity;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.widget.InputDialog;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** User tab (J25): profile, edits, push switch, feedback, my courses, change password, logout. */
public class UserTabTest extends AppTest {

    private static MainActivity userTab(String account) {
        MainActivity main = loginAs(account);
        click(main.findViewById(R.id.btn_user));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the input dialog the click opened and confirms it. */
    private static void input(String content) {
        // The dialog the last click opened must be the app's InputDialog, or the typed text would
        // go nowhere.
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof InputDialog);
        ((EditText) dialog.findViewById(R.id.et_content)).setText(content);
        click(dialog.findViewById(R.id.btn_confirm));
    }

    @Test
    public void showsProfileAndKeepsANicknameEdit() {
        MainActivity main = userTab("student01");
        await(() -> text(main, R.id.tv_nickname).equals("李明"));
        assertEquals("男", text(main, R.id.tv_sex));
        assertEquals("广西医科大学第一附属医院", text(main, R.id.tv_institution));
        assertTrue(((Switch) main.findViewById(R.id.sw_push)).isChecked());

        click(main.findViewById(R.id.btn_nickname));
        input("李小明");
        await(() -> text(main, R.id.tv_nickname).equals("李小明"));
        // The edit is checked in the server's stored user row, not only on screen.
        assertEquals("李小明", stored("users", "u1", "nickname"));

        // A fresh main screen reads the profile from the server again.
        MainActivity reloaded = launch(MainActivity.class, null);
        click(reloaded.findViewById(R.id.btn_user));
        await(() -> text(reloaded, R.id.tv_nickname).equals("李小明"));
    }

    @Test
    public void sexPushSwitchAndFeedbackAreSaved() {
        MainActivity main = loginAs("student01");
        synchronized (server) {
            // The nickname is changed on the server after login, so the screen shows it only once
            // the profile reply has arrived.
            row("users", "u1").addProperty("nickname", "王同学");
        }
        click(main.findViewById(R.id.btn_user));
        // The profile reply has arrived once the server's nickname shows.
        await(() -> text(main, R.id.tv_nickname).equals("王同学"));
        assertEquals("男", text(main, R.id.tv_sex));

        Switch push = main.findViewById(R.id.sw_push);
        // The switch starts checked, so one click turns push off and the server stores "0".
        click(push);
        await(() -> "已关闭消息推送".equals(toast()));
        assertFalse(push.isChecked());
        assertEquals("0", stored("users", "u1", "pushSwitch"));

        click(main.findViewById(R.id.btn_sex));
        AlertDialog sexes = (AlertDialog) latestDialog();
        // Picking list position 1 shows "女", and the server stores "2".
        sexes.getListView().performItemClick(null, 1, 1);
        await(() -> text(main, R.id.tv_sex).equals("女"));
        assertEquals("2", stored("users", "u1", "sex"));

        click(main.findViewById(R.id.btn_feedback));
        input("希望增加夜间模式");
        await(() -> "感谢您的反馈".equals(toast()));
        synchronized (server) {
            assertTrue(server.state().getAsJsonArray("feedback").toString().contains("希望增加夜间模式"));
        }
    }

    @Test
    public void myCourseListsShowTheUsersCourses() {
        MainActivity main = userTab("student01");
        // Each expected string lists the row texts comma-joined, in screen order.
        assertEquals("心电图快速判读", listed(main, R.id.btn_auto, MyAutoCourseActivity.class, R.id.tv_name, 1));
        assertEquals("气管插管入门,静脉穿刺实训", listed(main, R.id.btn_open, MyOpenCourseActivity.class, R.id.tv_title, 2));
        assertEquals("缝合打结练习", listed(main, R.id.btn_lab, MyLabCourseActivity.class, R.id.tv_title, 1));
    }

    // A load-more of my self-study courses that fails is asked for again: the next one brings the same page.
    @Test
    public void failedLoadMoreOfMySelfStudyCoursesIsAskedForAgain() {
        synchronized (server) {
            // Twenty more joins of course ac2 plus the seeded one make 21: a first page of 20,
            // then 1 more.
            for (int i = 0; i < 20; i++) {
                JsonObject join = new JsonObject();
                join.addProperty("userId", "u1");
                join.addProperty("courseId", "ac2");
                join.addProperty("time", i);
                server.state().getAsJsonArray("autoJoins").add(join);
            }
        }
        loginAs("student01");
        RecyclerView rv = launch(MyAutoCourseActivity.class, null).findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The adapter's data size leaves out the load-more row.
        await(() -> adapter.getData().size() == 20);
        loadMoreAfterAFailure(server, "v1/auto-study/mine", rv);
        await(() -> adapter.getData().size() == 21);
    }

    private static String listed(MainActivity main, int button, Class<? extends Activity> screen, int id, int count) {
        click(main.findViewById(button));
        Activity list = next(main, screen);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Waits until enough rows are bound and the first one has the text view being read.
        await(() -> rv.getChildCount() >= count && rv.getChildAt(0).findViewById(id) != null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) sb.append(sb.length() > 0 ? "," : "").append(tv.getText());
        }
        // The list is finished and destroyed so that the next call starts again from the main
        // screen.
        list.finish();
        destroyIfFinishing(list);
        return sb.toString();
    }

    @Test
    public void changePasswordAsksForTheCurrentOne() {
        MainActivity main = userTab("student01");
        click(main.findViewById(R.id.btn_pwd));
        // The current password typed into the dialog is passed on to the next screen as
        // "oldPassword".
        input("123456");
        UpdatePwd1Activity update = next(main, UpdatePwd1Activity.class);
        assertEquals("123456", update.getIntent().getStringExtra("oldPassword"));
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() throws Exception {
        MainActivity main = userTab("student01");
        // The token is read before logout, because logout clears it.
        String token = HWDataStorage.getInstance().getToken();
        click(main.findViewById(R.id.btn_logout));
        // A profile query still in flight can be answered 700 after the logout and open login first.
        await(main::isFinishing);
        next(main, LoginActivity.class);
        assertNull(HWDataStorage.getInstance().getToken());
        assertNull(HWDataStorage.getInstance().getUserId());
        // The server now rejects the old token with code 700, so the session has ended on the
        // server too.
        assertTrue(get("v1/user/info", token).contains("\"code\":700"));
    }

    /** A direct call to the stand-in server with the given token. */
    private static String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://student-server.example/api/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter makes the whole response body a single token.
            return s.useDelimiter("\\A").next();
        }
    }
}
