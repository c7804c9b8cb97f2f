/*
 * Exercises the class attendance page against the stub server. It covers the abnormal records
 * listed per day tab, search by name, switching class through the title bar chooser, and paging
 * with refresh and load-more. It also checks how failed requests leave the page number, the
 * waiting dialog and the list. One test restarts the server on a generated data file and replaces
 * the manager's request interface with a proxy that fails chosen methods. tearDown nulls that
 * appReq field after every test.
 */
package com.norderia.teachers.pages.main.home.attendance;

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
import com.norderia.teachers.net.AppReq;
import com.norderia.teachers.pages.dialog.WaitingDialog;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class ClassAttendanceActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        // Clears the shared click guard's timestamp so taps in this test are not taken as too fast
        // after a previous test.
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        ApiManager.getInstance().appReq = null;
    }

    /**
     * Idles a second, then joins each visible row as name, reason and content separated by spaces,
     * with a semicolon after the content. The wider spacing in the expected strings is inside the
     * content text itself.
     */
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

    /**
     * The title bar is the first child of the layout root inside android.R.id.content; its right
     * text view opens the class chooser.
     */
    private static TextView rightText(ClassAttendanceActivity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TitleBar) root.getChildAt(0)).getRightCtv();
    }

    @Test
    public void showsAbnormalRecordsByDayAndFindsStudentByName() {
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();
        RecyclerView rv = activity.rvClassAttendanceList;
        // Day tab 0 lists two abnormal records, the later time first.
        assertEquals("王小刚 缺勤 未到校   08:30;李小红 迟到 入校   08:12;", rows(rv));

        activity.tlClassAttendanceDay.getTabAt(1).view.performClick();
        assertEquals("张小明 早退 离校   15:10;", rows(rv));

        activity.tlClassAttendanceDay.getTabAt(0).view.performClick();
        // The spaces around the name are deliberate: the search still matches, so the entered text
        // is trimmed before matching.
        activity.edtClassAttendanceName.setText(" 小红 ");
        activity.tvClassAttendanceSearch.performClick();
        assertEquals("李小红 迟到 入校   08:12;", rows(rv));

        // another class is shown whole, on a refresh too
        rightText(activity).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Picks the chooser's second class.
        activity.classDialog.recyclerView.getChildAt(1).performClick();
        // autoRefresh is followed by a longer idle, so the refresh request and list update can
        // finish.
        activity.srlClassAttendanceRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("陈小龙 迟到 入校   08:05;", rows(rv));
    }

    /** 22 abnormal records today, and requests that fail on the way: the page stays usable and asks for what failed. */
    @Test
    public void failedRequestsLeavePagingAndDialogsRight() throws Exception {
        // Stops the default server so a new one can start on port 8890 with a data file that has
        // 20 extra day-0 records for one student in front of the attendance array.
        server.stop();
        File data = File.createTempFile("server-data", ".json");
        StringBuilder records = new StringBuilder("\"attendance\": [");
        // Each generated record ends in a comma and a space, so the file's own first record
        // follows it as valid JSON.
        for (int i = 0; i < 20; i++) {
            records.append(String.format("{\"studentId\": \"5002\", \"day\": 0, \"time\": \"07:%02d\", \"type\": \"迟到\", \"alarmType\": \"入校\"}, ", i));
        }
        String json = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8);
        Files.write(data.toPath(), json.replace("\"attendance\": [", records).getBytes(StandardCharsets.UTF_8));
        // The property is cleared right after start, so servers started later by other tests do
        // not read this file.
        System.setProperty("stub.data", data.getPath());
        server = ApiServer.start(8890);
        System.clearProperty("stub.data");
        TestServer.signIn();
        // Names of request methods that fail at the moment; the set is edited below to turn
        // failures on and off while the proxy stays in place.
        Set<String> down = new HashSet<>(Arrays.asList("selectTeachingClassList", "getAlarmListByClassId"));
        AppReq real = ApiManager.getInstance().getReq();
        // The proxy forwards every method not in down to the real interface and answers the others
        // with a Flowable that errors with ConnectException.
        ApiManager.getInstance().appReq = (AppReq) Proxy.newProxyInstance(AppReq.class.getClassLoader(), new Class<?>[]{AppReq.class},
                (proxy, method, args) -> down.contains(method.getName()) ? Flowable.error(new ConnectException()) : method.invoke(real, args));

        // the chooser asked before any class list came: its answer closes the waiting dialog
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();
        rightText(activity).performClick();
        // The class list request fails, and tapping the chooser leaves no waiting dialog open.
        assertNull(WaitingDialog.getInstance().dialog);

        // classes come, page 1 fails; load-more then shows page 2
        down.remove("selectTeachingClassList");
        ((ViewGroup) activity.srlClassAttendanceRefresh.getParent()).getChildAt(1).performClick();
        // The tap on the view beside the refresh layout retried the load: classes now arrive, but
        // the alarm list still fails, which gives the network-failure toast.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        down.clear();
        activity.srlClassAttendanceRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Only page 2's rows show because page 1 failed. With 20 records per page, the 22 records
        // newest first leave 07:01 and 07:00 for page 2.
        assertEquals("李小红 迟到 入校   07:01;李小红 迟到 入校   07:00;", rows(activity.rvClassAttendanceList));

        // a failed page 3 is asked for again by the next load-more
        down.add("getAlarmListByClassId");
        activity.srlClassAttendanceRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Page 3 failed, so pageNum stays at 2 and the next load-more asks for page 3 again.
        assertEquals(2, activity.pageNum);
    }

    @Test
    public void noMoreDataEndsLoadMoreOrShowsEmptyView() {
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();
        // The default data has only two records for the day, so load-more finds no further page
        // and pageNum stays at 1.
        activity.srlClassAttendanceRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, activity.pageNum);
        TextView footer = activity.srlClassAttendanceRefresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        assertEquals(activity.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footer.getText().toString());
        assertEquals("王小刚 缺勤 未到校   08:30;李小红 迟到 入校   08:12;", rows(activity.rvClassAttendanceList));

        activity.edtClassAttendanceName.setText("张小明");
        // The name searched for has records only on the other day tab, so today's list is empty,
        // and the adapter's empty view becomes the list's first child.
        activity.tvClassAttendanceSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup empty = (ViewGroup) activity.rvClassAttendanceList.getChildAt(0);
        assertEquals(activity.getString(R.string.empty_attendance), ((TextView) empty.getChildAt(0)).getText().toString());
    }
}
