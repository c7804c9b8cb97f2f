/*
 * Tests the change-password screen with a session from TestServer.signIn against a local
 * ApiServer. A valid change lets the new password sign in at once, and the stored token is gone
 * after the three-second countdown. A new password equal to the old one is refused on the field,
 * and no dialog is created.
 */
package com.norderia.teachers.pages.main.mine.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.utils.SecurityUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private ApiServer server;
    private ModifyPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fills old, new and repeated password, then taps save; the tests read the dialog or the field
     * error afterwards.
     */
    private void save(String old, String pwd, String again) {
        activity.edtModifyPasswordOld.setText(old);
        activity.edtModifyPasswordNew.setText(pwd);
        activity.edtModifyPasswordNewAgain.setText(again);
        activity.btnModifyPasswordSave.performClick();
    }

    @Test
    public void changedPasswordSignsInThenSignsOut() {
        save(TestServer.PASSWORD, "abc12345", "abc12345");
        assertEquals("密码已修改，重新登录（3s）", activity.dialogButton.getText().toString());
        assertFalse(activity.dialogButton.isAllCaps());
        // Signs in through the app's own request interface with the new password, encrypted as the
        // app does it. Code 0 from the server shows the change reached it.
        assertEquals(0, ApiManager.getInstance().getReq().login("1", "login", TestServer.PHONE,
                SecurityUtil.encryptPassword("abc12345"), "teacher", "").blockingFirst().code);
        // The dialog counts down from 3 s. Idling the main looper that long lets the countdown
        // end, after which no token is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Hawk.get("token"));
    }

    @Test
    public void newEqualToOldIsRefused() {
        save("abc12345", "abc12345", "abc12345");
        assertEquals("新密码不能与原密码相同", activity.edtModifyPasswordNew.getError().toString());
        assertNull(activity.dialog);
    }
}
