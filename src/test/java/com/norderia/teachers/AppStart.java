package com.norderia.teachers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norderia.teachers.pages.dialog.AgreementDialog;
import com.norderia.teachers.stub.ApiServer;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its host runs it (README: mvn -B -ntp -q test -Dtest=AppStart): the replacement
 * server, Hawk baseUrl pointed at it, TeacherApplication and then the manifest's launcher activity
 * created by Robolectric; it prints each screen the app opens until one opens no other.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(8890);
        Hawk.put("baseUrl", "http://127.0.0.1:8890");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            System.out.println("screen: " + screen.getSimpleName());
            intent = null;
            for (int i = 0; i < 50 && intent == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        AgreementDialog consent = AgreementDialog.getInstance();
        if (consent.dialog != null && consent.dialog.isShowing()) {
            System.out.println("dialog: AgreementDialog (consent)");
        }
        server.stop();
    }
}
