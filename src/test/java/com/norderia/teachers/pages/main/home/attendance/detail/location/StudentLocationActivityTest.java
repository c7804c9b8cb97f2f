/*
 * Checks the student location page against the stub server. In the first test it is opened from
 * the intent the attendance detail page starts when its location button is tapped, and it shows
 * the server's address, coordinates and a timestamp. In the second test it is opened with a device
 * IMEI the server does not know; it then shows the server's message as a toast and hides the view
 * group that holds the address.
 */
package com.norderia.teachers.pages.main.home.attendance.detail.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.home.attendance.detail.AttendanceDetailActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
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
public class StudentLocationActivityTest {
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
    public void showsServerLocationForStudentDevice() {
        Intent detail = new Intent().putExtra(Constant.classIdKey, "301").putExtra(Constant.studentIdKey, "5001");
        AttendanceDetailActivity activity = Robolectric.buildActivity(AttendanceDetailActivity.class, detail).setup().get();
        // The one-second idle lets the detail page's requests finish and clears the click guard,
        // so the location tap registers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.btnAttendanceDetailLocation.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        StudentLocationActivity location = Robolectric.buildActivity(StudentLocationActivity.class, intent).setup().get();
        assertEquals("位置：上海市黄浦区人民大道200号", location.tvStudentLocationAddress.getText().toString());
        assertEquals("经度：121.4737，纬度：31.2304", location.tvStudentLocationCoordinate.getText().toString());
        // The time depends on when the server answers, so only its yyyy-MM-dd HH:mm:ss shape after
        // the label is checked.
        assertTrue(location.tvStudentLocationTime.getText().toString().matches("定位时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void unknownDeviceShowsServerMessage() {
        // Built with the IMEI extra alone, so the page queries the server by device id only.
        Intent intent = new Intent().putExtra(Constant.imeiKey, "860000000000009");
        StudentLocationActivity location = Robolectric.buildActivity(StudentLocationActivity.class, intent).setup().get();
        assertEquals("未找到该设备的位置信息", ShadowToast.getTextOfLatestToast());
        // The parent of the address view is made invisible rather than gone, so it keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, ((View) location.tvStudentLocationAddress.getParent()).getVisibility());
    }
}
