package com.zentevo.guangxi.student;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * "Start the program": starts the stand-in server with the seed (-Dseed=..., default stubs/seed.json), launches the
 * manifest's LAUNCHER activity under Robolectric and prints what the first screen shows.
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
        }
    }
}
