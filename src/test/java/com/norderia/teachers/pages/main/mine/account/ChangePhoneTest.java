/*
 * Walks the whole change-phone flow across screens. It goes from the account screen to the
 * verification choice, then through SMS verification of the current phone and entry of a new phone
 * with a code sent to it, and ends at the exit screen. next builds each screen from the intent the
 * previous one started, so screens run only when the test builds them. SMS codes are read back
 * from the server. After the change, a direct login with the new phone must succeed, the stored
 * token must be cleared, the stored phone must be updated, and the exit screen must finish.
 */
package com.norderia.teachers.pages.main.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.main.mine.account.message.MessageVerificationActivity;
import com.norderia.teachers.pages.main.mine.account.next.ExitActivity;
import com.norderia.teachers.pages.main.mine.account.next.NewAccountActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.utils.SecurityUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
    private static final String NEW_PHONE = "13800000009";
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

    /**
     * Idles a second of looper time before clicking so earlier queued work finishes and clicks are
     * spaced apart; it does not idle afterwards, so callers idle when they need the result.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Reads the intent from the application's shadow, so a start from any screen is seen. It
     * asserts the target class and builds that activity from the same intent, so the extras reach
     * it.
     */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void phoneChangedBySmsCodeThenSignInAgain() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals(TestServer.PHONE, account.tvAccountPhone.getText().toString());
        click(account.btnAccountButton);
        click(next(VerificationActivity.class).bbvVerificationMessage);

        MessageVerificationActivity message = next(MessageVerificationActivity.class);
        assertEquals(TestServer.PHONE, message.tvMessageVerificationPhone.getText().toString());
        click(message.tvMessageVerificationCode);
        // The code sent to the current phone is read from the server and typed into the field.
        message.edtMessageVerificationCode.setText(server.smsCode(TestServer.PHONE));
        click(message.btnMessageVerificationNext);

        NewAccountActivity newAccount = next(NewAccountActivity.class);
        newAccount.edtNewAccountPhone.setText(NEW_PHONE);
        click(newAccount.tvNewAccountCode);
        shadowOf(Looper.getMainLooper()).idle();
        // After a successful send, the button shows a countdown label that starts at 180 seconds.
        assertEquals("180秒后重新获取", newAccount.tvNewAccountCode.getText().toString());
        // A wrong code first: the save must show the error toast and leave the flow on this
        // screen.
        newAccount.edtNewAccountCode.setText("12345");
        click(newAccount.btnNewAccountSave);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        newAccount.edtNewAccountCode.setText(server.smsCode(NEW_PHONE));
        click(newAccount.btnNewAccountSave);

        ExitActivity exit = next(ExitActivity.class);
        // A direct login with the new phone and the unchanged password must return code 0.
        assertEquals(0, ApiManager.getInstance().getReq().login("1", "login", NEW_PHONE,
                SecurityUtil.encryptPassword(TestServer.PASSWORD), "teacher", "").blockingFirst().code);
        // Three seconds of looper time pass before the checks, so the exit screen's posted work
        // runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Hawk.get("token"));
        assertEquals(NEW_PHONE, Hawk.get("phone"));
        assertTrue(exit.isFinishing());
    }
}
