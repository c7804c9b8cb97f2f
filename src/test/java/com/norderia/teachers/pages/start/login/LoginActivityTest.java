/*
 * Exercises the sign-in screen against a local ApiServer started fresh for each test. It covers
 * the consent dialog and its stored flag, sign-in with good and bad credentials, a remembered
 * phone, the region chosen on a first install, and input checks made before any request. Screens
 * are chained by building the next activity from the intent the previous one started. The main
 * looper is idled a second before sign-in taps, which also moves the clock past the click-guard
 * window.
 */
package com.norderia.teachers.pages.start.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.start.region.RegionActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;
import com.orhanobut.hawk.Hawk;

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
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Zeroes the static click-guard time, so the first tap of a test is not dropped as too
        // fast.
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens a fresh sign-in screen, checks the region label, fills phone and password, and idles a
     * second before tapping sign in. The caller then inspects toasts and started activities.
     */
    private static LoginActivity signIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("本地服务", activity.tvLoginRegion.getText().toString());
        activity.edtLoginInputPhone.setText(phone);
        activity.edtLoginInputPassword.setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btnLoginSignIn.performClick();
        return activity;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void consentIsStoredOnceAccepted() {
        // Without the stored flag, setup shows the consent dialog, as on a first launch.
        Hawk.delete("isAgree");
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        tap(consent, R.id.tv_dialog_agree_confirm);
        assertFalse(consent.isShowing());
        assertTrue(Hawk.get("isAgree", false));
        // A second screen built after consent is stored shows no new dialog: the latest dialog is
        // still the first one.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusalAsksAgainOrLeaves() {
        Hawk.delete("isAgree");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cancelling consent opens a second dialog. Its right button brings the consent dialog
        // back on screen.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_dialog_agree_cancel);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_dialog_general_right);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        tap(again, R.id.tv_dialog_agree_cancel);
        // Cancelling again and taking the left button closes the screen without storing any
        // consent flag.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_dialog_general_left);
        assertTrue(activity.isFinishing());
        assertFalse(Hawk.contains("isAgree"));
    }

    @Test
    public void serverTeacherSignsInToMainScreen() {
        LoginActivity activity = signIn(TestServer.PHONE, TestServer.PASSWORD);
        assertEquals(TeacherMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The user id and both tokens come from the server's login reply and are kept in Hawk.
        assertEquals("10001", Hawk.get("userId"));
        assertTrue(Hawk.contains("token") && Hawk.contains("refreshToken"));
    }

    @Test
    public void rememberedPhoneSignsInAtOnce() {
        // With a phone already stored, only the password is typed, and the button is already
        // enabled.
        Hawk.put("phone", TestServer.PHONE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.edtLoginInputPassword.setText(TestServer.PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.btnLoginSignIn.isEnabled());
        activity.btnLoginSignIn.performClick();
        assertEquals(TeacherMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A fresh install: the region chosen from the label shows once the sign-in screen is back, and sign-in reaches it. */
    @Test
    public void chosenRegionShowsOnReturn() {
        // With no stored base URL, the region label starts empty, as on a first install.
        Hawk.delete("baseUrl");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertEquals("", activity.tvLoginRegion.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.tvLoginRegion.performClick();
        Intent toRegion = shadowOf(activity).getNextStartedActivity();
        // The sign-in screen is paused and stopped while the region screen is in front, then
        // restarted and resumed after the choice. The label is expected to show the region from
        // that point on.
        controller.pause().stop();
        Robolectric.buildActivity(RegionActivity.class, toRegion).setup().get().rbtnRegionTencent.performClick();
        controller.restart().resume();
        assertEquals("华东区", activity.tvLoginRegion.getText().toString());
        activity.edtLoginInputPhone.setText(TestServer.PHONE);
        activity.edtLoginInputPassword.setText(TestServer.PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btnLoginSignIn.performClick();
        // The chosen region's base URL is stored once sign-in goes through.
        assertEquals("http://edu.example:8890", Hawk.get("baseUrl"));
        assertEquals(TeacherMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = signIn(TestServer.PHONE, "654321");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused sign-in opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The button is enabled with both fields empty, so the missing phone is caught on tap and
        // shown in a toast.
        assertTrue(activity.btnLoginSignIn.isEnabled());
        activity.btnLoginSignIn.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number the app rejects gets its own toast, and no phone is stored.
        signIn("12800000001", TestServer.PASSWORD);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(Hawk.contains("phone"));
    }
}
