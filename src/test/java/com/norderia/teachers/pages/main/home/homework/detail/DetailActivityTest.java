/*
 * Robolectric tests for the homework detail screen and its photo preview. Before each test, a
 * local API server is started and signed into, and it is stopped after the test. The first test
 * builds the detail activity from an intent that carries a notice id. It checks the title, class
 * and read/unread counts loaded for that notice, then taps the unread count and inspects the
 * intent that would start the student list. The second test builds the preview activity directly
 * from a photo list and start position, checks the pager and its indicator, and sends a touch to
 * show that a tap finishes the activity.
 */
package com.norderia.teachers.pages.main.home.homework.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.home.homework.read.ReadOrUnreadActivity;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn();
        // Static field shared by every test in the process; setting it to zero keeps a click time
        // left by an earlier test from affecting this one.
        NonFastClickListener.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void tap(View view) {
        // Idling a second of looper time before the click spaces it from any earlier click, and
        // idling a second after lets work posted by the click, such as starting the next screen,
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 背诵古诗: read by two of three; the unread count opens the unread list of this item. */
    @Test
    public void showsItemAndOpensUnreadList() {
        // The homework flag and notice id are the only inputs; the title, class and counts
        // asserted below are what the server holds for this notice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(Constant.isHomeworkKey, true).putExtra(Constant.noticeIdKey, "7001");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("背诵古诗", activity.tvDetailTitle.getText().toString());
        assertEquals("三年级一班", activity.tvDetailClass.getText().toString());
        // Two read and one unread, so the notice went to three students.
        assertEquals("2", activity.tvDetailReadNum.getText().toString());
        assertEquals("1", activity.tvDetailUnreadNum.getText().toString());

        tap(activity.tvDetailUnreadNum);
        // getNextStartedActivity returns the intent without launching it, so only its target and
        // extras are checked.
        Intent unread = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOrUnreadActivity.class.getName(), unread.getComponent().getClassName());
        assertEquals("7001", unread.getStringExtra(Constant.noticeIdKey));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(unread.getBooleanExtra(Constant.isReadKey, true));
    }

    /** The preview starts at the tapped photo and closes on a tap. */
    @Test
    public void photoPreviewClosesOnTap() {
        // Position 1 asks the preview to open on the second of the two photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosPreviewActivity.class)
                .putExtra(Constant.selectPositionKey, 1)
                .putStringArrayListExtra(Constant.previewKey, new ArrayList<>(Arrays.asList("http://127.0.0.1:8890/files/a.jpg", "http://127.0.0.1:8890/files/b.jpg")));
        PhotosPreviewActivity activity = Robolectric.buildActivity(PhotosPreviewActivity.class, intent).setup().get();
        assertEquals(1, activity.vpPreviewImage.getCurrentItem());
        // The indicator's count and current fields follow the pager: two pages, with the second
        // one selected.
        assertEquals(2, activity.ciPreviewIndicator.count);
        assertEquals(1, activity.ciPreviewIndicator.current);
        // a PhotoView takes taps only once its photo is in: a local drawable stands in for the download
        ImageView page = (ImageView) activity.vpPreviewImage.getChildAt(0);
        // Clearing the page in Glide cancels its pending load so that the load cannot replace the
        // drawable set on the next line.
        Glide.with(activity).clear(page);
        page.setImageResource(R.drawable.img_banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Down and up at the same point share the down time t and come 50 ms apart, which makes
        // them a single tap.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
