/*
 * Robolectric tests for the class timetable screen. Its title bar's right text shows the current
 * class and opens a class chooser, and the timetable rows fill a RecyclerView. The first test
 * signs in as a second teacher, checks the three periods of that teacher's first class, then picks
 * the other class and sees the single empty-timetable row. The second test points the base URL at
 * an address where the request fails, checks the failure toast and the chooser's behavior, then
 * restores the URL and taps the error view to retry.
 */
package com.norderia.teachers.pages.main.home.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jimi.common.widget.TitleBar;
import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.net.ApiManager;
import com.norderia.teachers.pages.dialog.WaitingDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassScheduleActivityTest {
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
     * Finds the TitleBar as the first child of the activity's layout root, which is itself the
     * first child of the content frame, so this breaks if the layout order changes.
     */
    private static TextView rightText(ClassScheduleActivity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TitleBar) root.getChildAt(0)).getRightCtv();
    }

    /**
     * getChildAt counts only laid-out rows, so a position works only while every row is on screen.
     */
    private static String section(RecyclerView rv, int position) {
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_class_schedule_section)).getText().toString();
    }

    @Test
    public void showsFirstClassTimetableAndSwitchesToClassWithoutOne() {
        // 李强 teaches 302 (three periods) and 303 (no timetable)
        Hawk.put("token", ApiManager.getInstance().getReq().login("1", "login", "13800000002",
                SecurityUtil.encryptPassword("654321"), "teacher", "").blockingFirst().data.getToken());
        ClassScheduleActivity activity = Robolectric.buildActivity(ClassScheduleActivity.class).setup().get();
        RecyclerView rv = activity.rvClassScheduleList;
        assertEquals("三年级二班", rightText(activity).getText().toString());
        assertEquals(3, rv.getChildCount());
        assertEquals("第一节", section(rv, 0));
        assertEquals("第三节", section(rv, 2));

        rightText(activity).performClick();
        // The looper idle lets the chooser dialog show before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 1 is the second class in the chooser's list.
        activity.classDialog.recyclerView.getChildAt(1).performClick();
        // idle() runs queued main-looper work without moving the clock forward, which is enough
        // for the reload to show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("四年级一班", rightText(activity).getText().toString());
        assertEquals(1, rv.getChildCount());
        // A class with no timetable gives one row, and the first child of that row holds the
        // empty-schedule string.
        assertEquals(activity.getString(R.string.empty_schedule), ((TextView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void retryRepeatsFailedRequest() {
        // The base URL is read when the activity's requests are made, so setting it before setup
        // makes the first load fail.
        Hawk.put("baseUrl", "http://127.0.0.1:1");
        ClassScheduleActivity activity = Robolectric.buildActivity(ClassScheduleActivity.class).setup().get();
        RecyclerView rv = activity.rvClassScheduleList;
        // When a load fails, an error view is added beside the list in its parent frame; after a
        // successful retry the frame is back to one child.
        ViewGroup frame = (ViewGroup) rv.getParent();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // the chooser asked before any class list came: its answer closes the waiting dialog
        rightText(activity).performClick();
        assertNull(WaitingDialog.getInstance().dialog);
        Hawk.put("baseUrl", "http://127.0.0.1:8890");
        // Child 1 is the error view; clicking it repeats the request against the restored URL.
        frame.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        // The default account's first class has four rows.
        assertEquals(4, rv.getChildCount());
        assertEquals("三年级一班", rightText(activity).getText().toString());
    }
}
