package com.norderia.teachers.pages.main.home.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassAttendanceActivityTest {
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

    private static String rows(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int id : new int[]{R.id.tv_class_attendance_name, R.id.tv_class_attendance_reason, R.id.tv_class_attendance_content}) {
                text.append(((TextView) rv.getChildAt(i).findViewById(id)).getText()).append(id == R.id.tv_class_attendance_content ? ";" : " ");
            }
        }
        return text.toString();
    }

    @Test
    public void showsAbnormalRecordsByDayAndFindsStudentByName() {
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();
        RecyclerView rv = activity.rvClassAttendanceList;
        assertEquals("王小刚 缺勤 未到校   08:30;李小红 迟到 入校   08:12;", rows(rv));

        activity.tlClassAttendanceDay.getTabAt(1).view.performClick();
        assertEquals("张小明 早退 离校   15:10;", rows(rv));

        activity.tlClassAttendanceDay.getTabAt(0).view.performClick();
        activity.edtClassAttendanceName.setText(" 小红 ");
        activity.tvClassAttendanceSearch.performClick();
        assertEquals("李小红 迟到 入校   08:12;", rows(rv));
    }

    @Test
    public void noMoreDataEndsLoadMoreOrShowsEmptyView() {
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();
        activity.srlClassAttendanceRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, activity.pageNum);
        TextView footer = activity.srlClassAttendanceRefresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        assertEquals(activity.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footer.getText().toString());
        assertEquals("王小刚 缺勤 未到校   08:30;李小红 迟到 入校   08:12;", rows(activity.rvClassAttendanceList));

        activity.edtClassAttendanceName.setText("张小明");
        activity.tvClassAttendanceSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup empty = (ViewGroup) activity.rvClassAttendanceList.getChildAt(0);
        assertEquals(activity.getString(R.string.empty_attendance), ((TextView) empty.getChildAt(0)).getText().toString());
    }
}
