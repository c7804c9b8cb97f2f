/*
 * Drives the feedback screen under Robolectric against a local ApiServer started for each test. It
 * checks that a suggestion typed on screen is stored by the server without its surrounding spaces,
 * that a toast confirms it, and that the screen closes.
 */
package com.norderia.teachers.pages.main.mine.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        // The click guard keeps its last-click time in a static field, so it is zeroed here;
        // otherwise a click from an earlier test could fall inside the guard window and be
        // dropped.
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void suggestionIsStoredByServer() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertFalse(activity.btnFeedbackSubmit.isEnabled());
        activity.rbtnFeedbackSuggestions.performClick();
        // 101 copies of one character give a counter of 100/100, so the field keeps at most 100
        // characters.
        activity.edtFeedbackContent.setText(new String(new char[101]).replace('\0', '字'));
        assertEquals("100/100", activity.tvFeedbackWorlds.getText().toString());
        // The counter includes the spaces: 8 characters plus 2 spaces gives 10. The stored content
        // below has neither space.
        activity.edtFeedbackContent.setText(" 希望增加成绩查询 ");
        assertEquals("10/100", activity.tvFeedbackWorlds.getText().toString());
        // Moves the clock one second past the zeroed last-click time, so the submit click is not
        // taken as too fast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.btnFeedbackSubmit.performClick();

        Map<String, String> stored = server.feedback().get(0);
        assertEquals("product_suggestion", stored.get("type"));
        assertEquals("希望增加成绩查询", stored.get("opinionContent"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
