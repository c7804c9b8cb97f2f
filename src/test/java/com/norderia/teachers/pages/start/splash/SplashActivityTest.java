/*
 * Checks where the splash screen goes: to sign-in on a fresh start, and to the main screen once
 * TestServer.signIn has run. Because the splash waits on its own thread, nextScreen polls in real
 * time instead of idling the looper by clock.
 */
package com.norderia.teachers.pages.start.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.start.login.LoginActivity;
import com.norderia.teachers.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The splash waits a second on its own thread, then opens the next screen and closes. */
    private static String nextScreen() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Up to 50 rounds of 100 ms, five seconds in all. Each round sleeps so the splash thread
        // can post, runs what was posted on the main looper, and checks for a started screen. If
        // none appears, next stays null and the class-name lookup fails.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void freshStartReachesSignIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedSessionReachesMainScreen() throws Exception {
        TestServer.signIn();
        assertEquals(TeacherMainActivity.class.getName(), nextScreen());
    }
}
