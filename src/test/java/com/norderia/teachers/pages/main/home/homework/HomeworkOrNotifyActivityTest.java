/*
 * Tests the homework list page, opened in homework mode, against the stub server. One test checks
 * the list order, that tapping a row opens its detail with the notice id, and that deleting
 * through the confirm dialog shows a success toast and reloads with one fewer item. The other test
 * loads past the last page, then checks the page number, the data and the footer text.
 */
package com.norderia.teachers.pages.main.home.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.home.homework.detail.DetailActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeworkOrNotifyActivityTest {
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
     * Sets the homework flag to true, the same extra the home screen sends when it opens this
     * page.
     */
    private static HomeworkOrNotifyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkOrNotifyActivity.class)
                .putExtra(Constant.isHomeworkKey, true);
        return Robolectric.buildActivity(HomeworkOrNotifyActivity.class, intent).setup().get();
    }

    /** A tap a second after the last one, past the shared click guard, then the main thread run dry. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 王丽's homework, newest first; a row opens its detail; delete asks, then the list reloads without it. */
    @Test
    public void listsHomeworkAndDeletesOne() {
        HomeworkOrNotifyActivity activity = open();
        // Page 1 holds both of the teacher's homework items.
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("背诵古诗", activity.adapter.getItem(0).getTitle());

        tap(activity.rvHomeworkOrNotifyList.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the tapped row's notice id as a string extra.
        assertEquals("7001", detail.getStringExtra(Constant.noticeIdKey));

        // The delete icon belongs to the same first row that was opened above.
        tap(activity.rvHomeworkOrNotifyList.getChildAt(0).findViewById(R.id.iv_notice_del));
        // The dialog's right button confirms; the idle after the tap lets the delete and the
        // reload finish.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_right));
        assertEquals(activity.getString(R.string.all_deleted_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("写日记", activity.adapter.getItem(0).getTitle());
    }

    /** Page 2 is past the end (400): the page number steps back, nothing is appended, the footer says no more. */
    @Test
    public void loadMorePastTheEndKeepsPage() {
        HomeworkOrNotifyActivity activity = open();
        activity.srlHomeworkOrNotifyRefresh.autoLoadMore();
        // Two seconds cover the load-more request and the footer update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, activity.pageNum);
        assertEquals(2, activity.adapter.getData().size());
        TextView footer = activity.srlHomeworkOrNotifyRefresh.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(activity.getString(R.string.srl_footer_nothing), footer.getText().toString());
    }
}
