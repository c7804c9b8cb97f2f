/*
 * Robolectric test of the password check before account changes. A password other than the
 * signed-in account's must bring the refusal toast and must not start a next screen.
 */
package com.norderia.teachers.pages.main.mine.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordVerificationActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefused() {
        PasswordVerificationActivity activity = Robolectric.buildActivity(PasswordVerificationActivity.class).setup().get();
        // The account signed in by TestServer.signIn uses a different password, so this one must
        // be refused.
        activity.edtPasswordVerificationPassword.setText("654321");
        activity.btnPasswordVerificationNext.performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Null means the activity asked to start no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
