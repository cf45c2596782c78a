package com.zentevo.guangxi.student;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zentevo.guangxi.student.ui.loading.LoadingActivity;
import com.zentevo.guangxi.student.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * "Start the program": starts the stand-in server with the seed (-Dseed=..., default stubs/seed.json), launches the
 * manifest's LAUNCHER activity under Robolectric and prints what the first screen shows.
 * With -Dlaunch.agree=true it then agrees to the policy, pages through the guide and prints the login screen.
 * Its name matches no surefire include, so it runs only on demand:  mvn -B test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", intent);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Stand-in server on 127.0.0.1:" + server.port() + ", launching " + cls.getSimpleName());
        Activity activity = launch(cls, intent);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        System.out.print(texts(activity.getWindow().getDecorView()));
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== over it, " + dialog.getClass().getSimpleName() + " shows:");
            System.out.print(texts(dialog.getWindow().getDecorView()));
            if (Boolean.getBoolean("launch.agree")) {
                // As a new user: agree, page through the guide, tap its button.
                click(dialog.findViewById(R.id.btn_confirm));
                Activity guide = next(activity, LoadingActivity.class);
                ((ViewPager) guide.findViewById(R.id.vp)).setCurrentItem(2);
                click(guide.findViewById(R.id.btn));
                Activity login = next(guide, LoginActivity.class);
                System.out.println("== after agreeing and the guide, " + login.getClass().getSimpleName() + " shows:");
                System.out.print(texts(login.getWindow().getDecorView()));
            }
        }
    }
}
