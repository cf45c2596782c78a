package com.zentevo.guangxi.student;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevo.base.ui.BaseToast;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.util.HWExamTimer;
import com.zentevo.guangxi.student.util.HWLocation;
import com.zentevo.guangxi.student.util.HWRadioPlay;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Base of the app's tests: a fresh stand-in server per test (seed stubs/seed.json), reached through the JVM proxy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(new File(System.getProperty("seed", "stubs/seed.json")));
        server.useAsProxy();
        // Permissions a user grants at the prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StudentApp.IS_LOGIN_ACTIVITY_START = false;
        // The host's media info: Android's MediaPlayer plays the stand-in media for the duration read from the file.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new ShadowMediaPlayer.MediaInfo((int) AliPlayer.durationOf(ReflectionHelpers.getField(source, "dataSource")), 0));
    }

    /** Ends the "process": screens still open are destroyed and process-wide state is dropped for the next test. */
    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> controller : CONTROLLERS.values()) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        CONTROLLERS.clear();
        server.stop();
        setStatic(BaseToast.class, "content", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(HWLocation.class, "instance", null);
        setStatic(HWExamTimer.class, "instance", null);
        setStatic(HWRadioPlay.class, "instance", null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets the app's clock run until the condition holds (replies arrive on OkHttp threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks a view and lets ButterKnife's debounce re-enable clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen (password 123456) and opens the main screen it starts. */
    public static MainActivity loginAs(String account) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    /** Clicks the home grid's button with the given code once the grid has loaded. */
    public static void homeButton(Activity main, String code) {
        View grid = main.findViewById(R.id.gl_buttons);
        await(() -> grid.findViewWithTag(code) != null);
        click(grid.findViewWithTag(code));
    }

    /** Scrolls a list to a row and clicks it. */
    public static void clickRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of the last toast the app showed (BaseToast has its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : texts(toast.getView()).trim();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Leaves a screen and comes back to it (onPause, onResume), as the user does. */
    public static void pauseAndResume(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rebuilds a screen from its saved state, as the system does, and returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) controller.get();
    }

    /** Destroys an activity that finished, as the system would. */
    public static void destroyIfFinishing(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        if (controller != null && activity.isFinishing()) controller.pause().stop().destroy();
        else if (controller != null) CONTROLLERS.put(activity, controller);
    }

    /** Follows the last activity that the given one started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        T next = launch(expected, intent);
        destroyIfFinishing(from);
        return next;
    }

    /** A row of the stand-in server's live state by id; read or change it under synchronized (server). */
    protected JsonObject row(String table, String id) {
        for (JsonElement e : server.state().getAsJsonArray(table)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + table + " " + id);
    }

    /** A field of a stored row as text (a list as JSON), null when absent. */
    protected String stored(String table, String id, String field) {
        synchronized (server) {
            JsonElement v = row(table, id).get(field);
            return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text the view tree shows, for assertions. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) sb.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }
}
