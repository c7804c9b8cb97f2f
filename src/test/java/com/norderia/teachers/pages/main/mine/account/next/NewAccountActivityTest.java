/*
 * Robolectric test of entering a new phone number that already belongs to another account. After
 * the code request, it expects the server's refusal toast, and the code control shows its retry
 * label and is enabled again.
 */
package com.norderia.teachers.pages.main.mine.account.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewAccountActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() {
        NewAccountActivity activity = Robolectric.buildActivity(NewAccountActivity.class).setup().get();
        // This number belongs to the second teacher account in the server data, not the signed-in
        // one.
        activity.edtNewAccountPhone.setText("13800000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.tvNewAccountCode.performClick();
        // Two seconds of looper time let the refused request return and the control reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("该手机号已被其他账号使用", ShadowToast.getTextOfLatestToast());
        assertEquals("重新获取", activity.tvNewAccountCode.getText().toString());
        assertTrue(activity.tvNewAccountCode.isEnabled());
    }
}
