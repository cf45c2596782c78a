/*
 * Tests the splash flow: the policy dialog and three-page guide on the first launch, the skip on
 * later launches, the token refresh once the stored token time is more than a day old, a failed or
 * rejected refresh, an expired token on any call, and declining the policy. Tests set up state
 * through HWDataStorage and the ApiServer, launch SplashActivity and follow the started screens
 * with next. relaunchADayLater is public static and is also called from LoginActivityTest.
 */
package com.zentevo.guangxi.student.ui.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.zentevo.guangxi.student.AppTest;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.ui.MainActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;
import com.zentevo.guangxi.student.util.HWDataStorage;
import com.zentevo.guangxi.student.widget.PolicyDialog;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsPolicyThenGuideThenLogin() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof PolicyDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("《隐私政策》"));
        click(dialog.findViewById(R.id.btn_confirm));

        LoadingActivity guide = next(splash, LoadingActivity.class);
        ViewPager vp = guide.findViewById(R.id.vp);
        Button btn = guide.findViewById(R.id.btn);
        // The guide has three pages, and its button stays gone until the last page, index 2, is
        // shown.
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(View.GONE, btn.getVisibility());
        vp.setCurrentItem(2);
        assertEquals(View.VISIBLE, btn.getVisibility());
        click(btn);
        next(guide, LoginActivity.class);

        // A second launch skips the policy and the guide.
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        // The count of dialogs shown before this launch is taken first, so an unchanged count
        // proves that the second launch showed none.
        SplashActivity again = launch(SplashActivity.class, null);
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        // With no session stored, the second splash finishes itself and goes straight to login.
        assertTrue(again.isFinishing());
        next(again, LoginActivity.class);
    }

    @Test
    public void storedSessionRefreshesTokenAfterADayAndOpensMain() {
        loginAs("student01");
        relaunchADayLater();
    }

    /** Launches the app a day after the stored session's last launch: the token is refreshed and the main screen opens. */
    public static void relaunchADayLater() {
        // saveFirstOpen marks the first launch as done, so the splash skips the policy and the
        // guide; it returns the storage, so calls can be chained.
        HWDataStorage storage = HWDataStorage.getInstance().saveFirstOpen();
        String token = storage.getToken();
        // 25 hours, 90,000,000 ms, puts the last token time more than a day back.
        storage.saveTokenTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        SplashActivity splash = launch(SplashActivity.class, null);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, MainActivity.class);
        // A changed token shows that the refresh reply was stored.
        assertNotEquals(token, storage.getToken());
    }

    // The refresh fails with a server error: the app goes on with the stored token and tries the refresh next launch.
    @Test
    public void failedRefreshOpensMainAndIsTriedAgain() {
        loginAs("student01");
        HWDataStorage storage = HWDataStorage.getInstance().saveFirstOpen();
        long dayAgo = System.currentTimeMillis() - 25 * 3600 * 1000L;
        storage.saveTokenTime(dayAgo);
        // The refresh path carries the stored refresh token, so failNext has to name that exact
        // path.
        server.failNext("v1/oauth2/refresh-token/" + storage.getRefreshToken());
        SplashActivity splash = launch(SplashActivity.class, null);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, MainActivity.class);
        // The token time keeps its old value, so the next launch still finds it more than a day
        // old.
        assertEquals(dayAgo, storage.getTokenTime());
    }

    @Test
    public void invalidRefreshTokenReturnsToLogin() {
        loginAs("student01");
        // A refresh token the server does not know is refused, unlike the server error above, and
        // the stored token is then cleared.
        HWDataStorage storage = HWDataStorage.getInstance().saveFirstOpen().saveRefreshToken("expired");
        storage.saveTokenTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        SplashActivity splash = launch(SplashActivity.class, null);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, LoginActivity.class);
        assertNull(storage.getToken());
    }

    @Test
    public void expiredTokenOnAnyCallReturnsToLogin() {
        loginAs("student01");
        // Once the tokens are expired, the main screen's first request is refused; the screen then
        // sends the user to login and clears the stored user id.
        server.expireTokens();
        MainActivity main = launch(MainActivity.class, null);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        assertNull(HWDataStorage.getInstance().getUserId());
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class, null);
        click(latestDialog().findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        // Declining leaves no started activity, so no other screen opens.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
