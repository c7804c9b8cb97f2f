/*
 * Robolectric tests for the teacher's class screens: the list of classes taught, the class
 * chooser, and a class roster. The list test checks rows of class name and student count, then
 * checks that a row opens the roster with the class id and name and that the title bar's right
 * text opens the chooser. The chooser test tries to drop the head teacher's class, swaps the other
 * two, saves, and then reads the list again in a new activity. A further test makes the chooser's
 * first load fail and retries from the error view.
 */
package com.norderia.teachers.pages.main.mine.cls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jimi.common.widget.TitleBar;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.stub.ApiServer;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;
import com.norderia.teachers.tools.observer.RefreshInfoObservable;
import com.norderia.teachers.view.BarButtonView;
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
public class ClassesTest {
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
     * Idles a second first so the clicks are spaced apart; it does not idle after the click.
     */
    private static void tap(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.getChildAt(position).performClick();
    }

    /**
     * Finds the TitleBar as the first child of the activity's layout root, so it depends on the
     * layout order.
     */
    private static void clickRightText(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((TitleBar) root.getChildAt(0)).getRightCtv().performClick();
    }

    /**
     * Joins the row's start and end labels with a space, giving the class name and then its
     * student count.
     */
    private static String row(RecyclerView rv, int position) {
        BarButtonView row = (BarButtonView) rv.getChildAt(position);
        return row.tvStart.getText() + " " + row.tvEnd.getText();
    }

    @Test
    public void listsClassesTaughtAndOpensRosterOrEdit() {
        TeachClassActivity activity = Robolectric.buildActivity(TeachClassActivity.class).setup().get();
        RecyclerView rv = activity.rvTeachClassList;
        assertEquals(2, rv.getChildCount());
        assertEquals("三年级一班 3", row(rv, 0));
        assertEquals("三年级二班 2", row(rv, 1));
        tap(rv, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second row is class 302, and both its id and name go to the roster.
        assertEquals("302", next.getStringExtra(Constant.classIdKey));
        assertEquals("三年级二班", next.getStringExtra(Constant.classNameKey));
        clickRightText(activity);
        assertEquals(ChooseClassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingClassesSavesAndKeepsHeadTeacherClass() {
        // A one-element array lets the lambda count calls; the observer is registered before the
        // activity exists so that no refresh is missed.
        final int[] refreshed = {0};
        RefreshInfoObservable.getInstance().registerObserver(() -> refreshed[0]++);
        ChooseClassActivity activity = Robolectric.buildActivity(ChooseClassActivity.class).setup().get();
        RecyclerView rv = activity.rvChooseClassList;
        tap(rv, 0); // 301: head teacher's class
        assertEquals("班主任代理班级不能被删除，如有疑问，请联系学校管理员；", ShadowToast.getTextOfLatestToast());
        // The head teacher's class stays checked after the refused tap.
        assertTrue(((CheckedTextView) rv.getChildAt(0)).isChecked());
        tap(rv, 1); // 302 off
        tap(rv, 2); // 303 on
        // The right text saves the choice; the save must notify observers exactly once and finish
        // the chooser.
        clickRightText(activity);
        assertEquals(1, refreshed[0]);
        assertTrue(activity.isFinishing());

        // A new list activity loads the saved choice from the server: the head teacher's class and
        // the newly added one, which has no students yet.
        rv = Robolectric.buildActivity(TeachClassActivity.class).setup().get().rvTeachClassList;
        assertEquals(2, rv.getChildCount());
        assertEquals("四年级一班 0", row(rv, 1));
    }

    @Test
    public void chooseClassRetriesFromErrorLayout() {
        Hawk.put("baseUrl", "http://127.0.0.1:1");
        ChooseClassActivity activity = Robolectric.buildActivity(ChooseClassActivity.class).setup().get();
        RecyclerView rv = activity.rvChooseClassList;
        ViewGroup frame = (ViewGroup) rv.getParent();
        // A failed load adds the error view beside the list, giving the frame two children.
        assertEquals(2, frame.getChildCount());
        Hawk.put("baseUrl", "http://127.0.0.1:8890");
        frame.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        // After the retry, the error view is gone and all three classes show.
        assertEquals(3, rv.getChildCount());
    }

    @Test
    public void rosterShowsClassAndCount() {
        // The intent has no component, but buildActivity targets the given class anyway, so only
        // the extras matter.
        Intent intent = new Intent().putExtra(Constant.classNameKey, "三年级一班").putExtra(Constant.classIdKey, "301");
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The heading joins the class name with the student count from the server.
        assertEquals("三年级一班（共3人）", activity.tvStudentsClass.getText().toString());
        assertEquals(3, activity.rvStudentsList.getChildCount());
    }
}
