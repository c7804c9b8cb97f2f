/*
 * Robolectric test of the list of students who read a notice, run against a local API server that
 * is started and signed into before the test and stopped after it. It opens the activity for
 * notice 7001 with the read flag set and checks that the adapter holds exactly two entries, with
 * the expected names in the order the server returns them.
 */
package com.norderia.teachers.pages.main.home.homework.read;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadOrUnreadActivityTest {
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

    /** 背诵古诗 was read by 张小明 and 王小刚. */
    @Test
    public void listsReadStudents() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOrUnreadActivity.class)
                .putExtra(Constant.noticeIdKey, "7001").putExtra(Constant.isReadKey, true);
        ReadOrUnreadActivity activity = Robolectric.buildActivity(ReadOrUnreadActivity.class, intent).setup().get();
        // getData().size() counts the whole list, not only the rows on screen.
        assertEquals(2, activity.studentAdapter.getData().size());
        assertEquals("张小明", activity.studentAdapter.getItem(0).getStudentName());
        assertEquals("王小刚", activity.studentAdapter.getItem(1).getStudentName());
    }
}
