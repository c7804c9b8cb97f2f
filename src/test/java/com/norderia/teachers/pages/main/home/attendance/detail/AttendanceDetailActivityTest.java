/*
 * Checks the student attendance detail page against the stub server. The page is opened either
 * from the intent the class attendance page starts when a row is tapped, or directly from class
 * and student id extras. The tests verify the header fields, the fallback text for unset phones,
 * the disabled location button, the per-day record list and the dial intent from the call icon.
 * They also check that the call icon is gone when the student has no guardian phone.
 */
package com.norderia.teachers.pages.main.home.attendance.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.home.attendance.ClassAttendanceActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailActivityTest {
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
     * Idles a second, then reads the first row's type, content and time joined by spaces; the list
     * must hold at least one row.
     */
    private static String record(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = rv.getChildAt(0);
        return ((TextView) row.findViewById(R.id.tv_attendance_detail_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_attendance_detail_content)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_attendance_detail_time)).getText();
    }

    @Test
    public void showsStudentFromAttendanceRowWithPhonesAndRecords() {
        ClassAttendanceActivity attendance = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the row makes the attendance page start the detail page; that intent is then
        // used to build the detail activity.
        attendance.rvClassAttendanceList.getChildAt(1).performClick(); // 李小红
        Intent intent = shadowOf(attendance).getNextStartedActivity();

        AttendanceDetailActivity activity = Robolectric.buildActivity(AttendanceDetailActivity.class, intent).setup().get();
        assertEquals("李小红", activity.tvAttendanceDetailName.getText().toString());
        assertEquals("三年级一班", activity.tvAttendanceDetailClass.getText().toString());
        // A student without a phone of their own shows the not-set string rather than an empty
        // field.
        assertEquals(activity.getString(R.string.all_no_setting_phone), activity.tvAttendanceDetailStudentPhone.getText().toString());
        assertEquals("13900000002", activity.tvAttendanceDetailParentPhone.getText().toString());
        assertFalse(activity.btnAttendanceDetailLocation.isEnabled());
        assertEquals("迟到 入校 08:12", record(activity.rvAttendanceDetailList));

        activity.tlAttendanceDetailDay.getTabAt(1).view.performClick();
        // Selecting the second day tab reloads the list with that day's record.
        assertEquals("正常 入校 07:58", record(activity.rvAttendanceDetailList));

        activity.ivAttendanceDetailCall.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the parent phone as a tel: URI; ACTION_DIAL only opens the
        // dialer and does not place the call.
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void hidesCallWithoutGuardianPhone() {
        // Only the class id and student id extras are given, which is enough for the page to load.
        Intent intent = new Intent().putExtra(Constant.classIdKey, "301").putExtra(Constant.studentIdKey, "5003");
        AttendanceDetailActivity activity = Robolectric.buildActivity(AttendanceDetailActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.all_no_setting_phone), activity.tvAttendanceDetailParentPhone.getText().toString());
        assertEquals(View.GONE, activity.ivAttendanceDetailCall.getVisibility());
    }
}
