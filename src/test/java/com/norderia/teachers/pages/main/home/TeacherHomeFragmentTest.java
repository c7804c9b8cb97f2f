/*
 * Checks the home fragment of the teacher main screen against the stub API server. After setup,
 * its two counters show the server's homework and notification counts, and tapping the homework
 * entry starts the homework list with the homework flag set. A homework published straight through
 * the API while the activity is stopped raises the homework counter once the activity resumes. The
 * controller is built inside the test, so tearDown destroys the one that test created.
 */
package com.norderia.teachers.pages.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.main.TeacherMainActivity;
import com.norderia.teachers.pages.main.home.homework.HomeworkOrNotifyActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class TeacherHomeFragmentTest {
    private ApiServer server;
    private ActivityController<TeacherMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        // Resets the shared click guard's timestamp so the first tap here is not dropped as too
        // fast after a tap from an earlier test in the same process.
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void showsServerCountsAndOpensHomeworkList() {
        controller = Robolectric.buildActivity(TeacherMainActivity.class).setup();
        TeacherMainActivity activity = controller.get();
        TeacherHomeFragment home = (TeacherHomeFragment) activity.homeFragment;
        assertEquals("2", home.bbvHomeSetHomework.tvEnd.getText().toString());
        assertEquals("1", home.bbvHomeSendNotification.tvEnd.getText().toString());
        // Moves the main clock on a second so the click guard lets the following tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.tvHomeHomework.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkOrNotifyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constant.isHomeworkKey, false));

        // a homework published on the screen opened over Home; Home's count follows once Home is back in front
        controller.pause().stop();
        // blockingFirst waits for the server's answer, so the new homework exists before Home
        // resumes, and the counter goes from 2 to 3.
        ApiManager.getInstance().getReq().addHomeworkNotice(text("1"), text("addHomeworkNotice"), text(Hawk.get("token")),
                text("homework"), text("作业"), text("预习第一课"), text("301"), text("5001"), new MultipartBody.Part[0]).blockingFirst();
        controller.restart().resume();
        assertEquals("3", home.bbvHomeSetHomework.tvEnd.getText().toString());
    }

    /**
     * Wraps a string as a form-data multipart body, the type addHomeworkNotice takes for each of
     * its fields.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }
}
