/*
 * Robolectric test of the SMS verification screen when sending fails. The stored phone is one the
 * server does not know. After the send click, the test expects the server's error toast, and the
 * send control shows its retry label and is enabled again.
 */
package com.norderia.teachers.pages.main.mine.account.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageVerificationActivityTest {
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

    /** A failed send leaves the resend control usable again. */
    @Test
    public void failedSendRestoresResend() {
        // The activity takes the phone from Hawk, so the value must be stored before the activity
        // is built.
        Hawk.put("phone", "13811112222");
        MessageVerificationActivity activity = Robolectric.buildActivity(MessageVerificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.tvMessageVerificationCode.performClick();
        // Two seconds of looper time let the request fail and the control reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals("重新获取", activity.tvMessageVerificationCode.getText().toString());
        assertTrue(activity.tvMessageVerificationCode.isEnabled());
    }
}
