/*
 * Tests the receiver picker that lists a class's students. It is opened with the class id and two
 * students already chosen. The test checks the chosen marks and the choose-all box, and that a
 * deselection survives a stop and restart. Finally it checks that choosing the rest ticks
 * choose-all, and that the title bar's right text returns every student with the all-chosen flag.
 */
package com.norderia.teachers.pages.main.home.homework.assign.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jimi.common.widget.TitleBar;
import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.entity.StudentBean;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishObjectActivityTest {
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

    /** Two of 三年级一班's three students come in chosen; a choice undone stays so across a leave and return; choosing the rest chooses all, and Save returns them. */
    @Test
    public void restoresSelectionAndReturnsIt() {
        // The students come from the server, so the preselection and the expected result use the
        // same values the picker loads.
        List<StudentBean> students = ApiManager.getInstance().getReq().selectStudentByClassId("1", "selectStudentByClassId",
                Hawk.get("token"), "301", "").blockingFirst().data;
        // The preselection is the first two of the class's three students.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishObjectActivity.class)
                .putExtra(Constant.classIdKey, "301")
                .putParcelableArrayListExtra(Constant.studentsKey, new ArrayList<>(students.subList(0, 2)));
        ActivityController<PublishObjectActivity> controller = Robolectric.buildActivity(PublishObjectActivity.class, intent).setup();
        PublishObjectActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // One row per student of the class.
        assertEquals(3, activity.rvPublishObjectList.getChildCount());
        assertEquals(View.VISIBLE, activity.rvPublishObjectList.getChildAt(0).findViewById(R.id.iv_publish_object_check).getVisibility());
        // Only two of three are chosen, so choose-all stays unchecked.
        assertFalse(activity.ckbPublishObjectChoose.isChecked());

        // Tapping the second row removes it from the selection.
        activity.rvPublishObjectList.getChildAt(1).performClick();
        // Stops and restarts the same instance without recreating it; the selection is not reset
        // from the intent's list on restart.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first student remains selected.
        assertEquals(students.subList(0, 1), activity.adapter.getSelectedStudents());

        // Reselects the second student, then selects the third, so all three are chosen.
        activity.rvPublishObjectList.getChildAt(1).performClick();
        activity.rvPublishObjectList.getChildAt(2).performClick();
        assertTrue(activity.ckbPublishObjectChoose.isChecked());
        // The title bar is found as in the attendance tests; its right text acts as Save.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((TitleBar) root.getChildAt(0)).getRightCtv().performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // All three students come back, equal to the server's list in its order.
        assertEquals(students, result.getParcelableArrayListExtra(Constant.studentsKey));
        assertTrue(result.getBooleanExtra(Constant.studentsNumberKey, false));
    }
}
