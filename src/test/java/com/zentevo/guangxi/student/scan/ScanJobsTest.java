/*
 * Drives the home scan button end to end. Each test logs in through AppTest, feeds text to
 * CaptureFragment.scan as the camera's reading, follows whichever screen the scanner starts, and
 * checks that screen's text, its "code" extra, or the records in the test server's JSON state.
 * Course codes lead to the sign-in success or error screens. Other text is sent to the bind flow.
 * One test also walks the camera permission path through the permission library's BridgeActivity
 * and BridgeService.
 */
package com.zentevo.guangxi.student.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.scan.ScanQRActivity;
import com.zentevo.guangxi.student.ui.scan.bind.BindActivity;
import com.zentevo.guangxi.student.ui.scan.bind.BindErrorActivity;
import com.zentevo.guangxi.student.ui.scan.bind.BindSuccessActivity;
import com.zentevo.guangxi.student.ui.scan.sign.SignErrorActivity;
import com.zentevo.guangxi.student.ui.scan.sign.SignSuccessActivity;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J11: the home scan button signs in to a class or binds an institution, from what the camera reads. */
public class ScanJobsTest extends AppTest {

    /** Opens the scanner from the home tab, lets the camera read the text and follows the screen it opens. */
    private <T extends Activity> T scan(MainActivity main, String text, Class<T> expected) {
        click(main.findViewById(R.id.btn_scan));
        ScanQRActivity scanner = next(main, ScanQRActivity.class);
        CaptureFragment.scan(text);
        // The scanner starts the next screen only after it has handled the text, not within the
        // scan call, so the helper waits until an activity is queued before taking it with next.
        await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        return next(scanner, expected);
    }

    private boolean signedIn(String userId, String courseId) {
        // Searches the server's signIns array for a record with both ids; an empty array or no
        // match gives false.
        for (Object o : server.state().getAsJsonArray("signIns")) {
            JsonObject x = (JsonObject) o;
            if (x.get("userId").getAsString().equals(userId) && x.get("courseId").getAsString().equals(courseId)) return true;
        }
        return false;
    }

    @Test
    public void courseCodeSignsIn() {
        MainActivity main = loginAs("student01");
        SignSuccessActivity success = scan(main, "course:oc3:today", SignSuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains("签到成功"));
        // The sign-in must be stored on the server as u1 with course oc3, not only shown on
        // screen.
        assertTrue(signedIn("u1", "oc3"));
    }

    @Test
    public void secondScanOfCourseShowsAlreadySigned() {
        MainActivity main = loginAs("student01");
        scan(main, "course:oc3:today", SignSuccessActivity.class);
        SignErrorActivity error = scan(main, "course:oc3:today", SignErrorActivity.class);
        // A second scan of the same course code reaches the error screen with code 433; the
        // default of 0 makes a missing extra fail the check.
        assertEquals(433, error.getIntent().getIntExtra("code", 0));
        assertTrue(texts(error.getWindow().getDecorView()).contains("重复签到"));
    }

    @Test
    public void expiredCourseCodeShowsTimeoutHint() {
        MainActivity main = loginAs("student01");
        SignErrorActivity error = scan(main, "course:oc5:old", SignErrorActivity.class);
        assertEquals(431, error.getIntent().getIntExtra("code", 0));
        String shown = texts(error.getWindow().getDecorView());
        // The timeout text must show without the already-signed message, so the error screen picks
        // its text by the code (431).
        assertTrue(shown, shown.contains("操作超时") && !shown.contains("您已经签到过了"));
    }

    // The camera was refused once, so the system explains first; then the prompt comes and allowing it opens the scanner.
    @Test
    public void cameraAllowedAfterTheRationaleOpensTheScanner() {
        MainActivity main = loginAs("student01");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Robolectric binds no services by itself, so the permission library's BridgeService is
        // built here and handed out for its component name.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(null));
        click(main.findViewById(R.id.btn_scan));
        ScanQRActivity scanner = next(main, ScanQRActivity.class);
        // The rationale case shows this toast before any prompt appears.
        assertEquals("请授予相机权限", toast());

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The prompt is started from the application context, so it is taken from the
        // application's queue and launched by hand.
        BridgeActivity prompt = launch(BridgeActivity.class, shadowOf(app).getNextStartedActivity());
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // No system dialog exists under Robolectric, so the grant is set first and then delivered
        // to the prompt as its result.
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The scanner places CaptureFragment in fl_qr only once the permission result arrives.
        await(() -> scanner.getSupportFragmentManager().findFragmentById(R.id.fl_qr) instanceof CaptureFragment);
    }

    @Test
    public void institutionCodeBindsAndHomeGridGrows() {
        // student03 belongs to no institution yet; a mobile spares the bind-phone step of the login.
        for (Object o : server.state().getAsJsonArray("users")) {
            JsonObject u = (JsonObject) o;
            if (u.get("id").getAsString().equals("u3")) u.addProperty("mobile", "13800000003");
        }
        MainActivity main = loginAs("student03");
        ViewGroup grid = main.findViewById(R.id.gl_buttons);
        // Waits for the refresh to end, so the empty grid reflects the server's answer and not the
        // layout's starting state.
        await(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.srl)).isRefreshing());
        assertEquals(0, grid.getChildCount());

        BindActivity bind = scan(main, "ORG-GXMU-001", BindActivity.class);
        // The scanned text reaches the bind screen unchanged as organNo.
        assertEquals("ORG-GXMU-001", bind.getIntent().getStringExtra("organNo"));
        click(bind.findViewById(R.id.btn_bind));
        await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        BindSuccessActivity success = next(bind, BindSuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains("认证成功"));

        // After binding, the home grid refills from the server with seven buttons, one of them
        // tagged ATTENDANCE.
        await(() -> grid.getChildCount() == 7);
        assertTrue(grid.findViewWithTag("ATTENDANCE") != null);
        click(success.findViewById(R.id.btn_close));
        await(success::isFinishing);
    }

    @Test
    public void unknownCodeShowsBindError() {
        MainActivity main = loginAs("student01");
        BindErrorActivity error = scan(main, "ORG-NONE-999", BindErrorActivity.class);
        // A code the server does not know opens the bind error screen with code 420.
        assertEquals(420, error.getIntent().getIntExtra("code", 0));
        assertTrue(texts(error.getWindow().getDecorView()).contains("二维码不合法"));
    }
}
