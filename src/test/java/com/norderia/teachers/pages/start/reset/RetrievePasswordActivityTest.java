/*
 * Walks the forgotten-password flow against a local ApiServer. It goes from the sign-in screen
 * through the region choice, the SMS code request, the code check and the new password, then back
 * to the same sign-in screen, where the new password must sign in. A second test sends a code the
 * server never issued and expects the server's refusal with no next screen. Each screen is built
 * from the intent the previous one started, and the code is read from the server itself, which
 * sends no SMS.
 */
package com.norderia.teachers.pages.start.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.start.login.LoginActivity;
import com.norderia.teachers.pages.start.region.RegionActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper for a second, which also moves the clock past the click-guard window
     * before the next tap.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void serverCodeSetsPasswordThatSignInAccepts() {
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        idle();
        login.tvLoginForgetPassword.performClick();
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // Picking a region here leaves the screen open; continue is what moves on to the retrieve
        // screen.
        region.rbtnRegionInspur.performClick();
        idle();
        region.btnRegionContinue.performClick();
        assertEquals(RetrievePasswordActivity.class.getName(),
                shadowOf(region).getNextStartedActivity().getComponent().getClassName());

        // Built without the region screen's intent; the assertion above checks only the started
        // class.
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        retrieve.edtRetrieveInputPhone.setText(TestServer.PHONE);
        retrieve.tvRetrieveGetVerificationCode.performClick();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The server keeps the issued code per phone, and the test reads it from there.
        retrieve.edtRetrieveInputVerificationCode.setText(server.smsCode(TestServer.PHONE));
        retrieve.btnRetrieveNext.performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(retrieve).getNextStartedActivity()).setup().get();
        reset.edtResetInputPassword.setText("abc12345");
        reset.edtResetInputPasswordAgain.setText("abc12345");
        reset.btnResetDone.performClick();
        // A successful reset shows a dialog whose button leads back to sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_generic_button).performClick();
        Intent toLogin = shadowOf(reset).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The intent goes to the existing sign-in screen and not a new one, so the same activity's
        // fields and started intents are used below.
        loginScreen.newIntent(toLogin);

        login.edtLoginInputPhone.setText(TestServer.PHONE);
        login.edtLoginInputPassword.setText("abc12345");
        idle();
        login.btnLoginSignIn.performClick();
        assertEquals(TeacherMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unissuedCodeIsRefusedByServer() {
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        activity.edtRetrieveInputPhone.setText(TestServer.PHONE);
        // A six-digit code never requested for this phone; the server refuses it, and its message
        // is shown as a toast.
        activity.edtRetrieveInputVerificationCode.setText("123456");
        activity.btnRetrieveNext.performClick();
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
