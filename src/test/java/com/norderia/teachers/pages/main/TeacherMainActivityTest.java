/*
 * Drives the teacher main screen under Robolectric against a local stub API server. Each test
 * starts the server and signs in, then builds and fully sets up the activity, and tearDown
 * destroys the activity before stopping the server. One test switches the bottom navigation
 * between the home and mine tabs. It checks that the mine fragment shows the signed-in teacher's
 * profile and class count, that the tab not selected is hidden, that the selected label is dark,
 * and that after recreation the fragment manager's first fragment is the activity's home fragment.
 * The other test presses back twice to exit.
 */
package com.norderia.teachers.pages.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norderia.teachers.R;
import com.norderia.teachers.TestServer;
import com.norderia.teachers.pages.main.mine.TeacherMineFragment;
import com.norderia.teachers.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivityTest {
    private ApiServer server;
    private ActivityController<TeacherMainActivity> controller;
    private TeacherMainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started and the session signed in before the activity is built, because
        // the values asserted below come from requests made during setup.
        server = TestServer.start();
        TestServer.signIn();
        controller = Robolectric.buildActivity(TeacherMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Destroys whichever instance the controller holds now, which in the tab test is the
        // recreated one.
        controller.destroy();
        server.stop();
    }

    @Test
    public void mineTabShowsProfileAndTabsSwitch() {
        activity.bnvMainNavigationBar.setSelectedItemId(R.id.menu_main_navigation_mine);
        // Runs the work the tab change queued on the main looper before the mine fragment's views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        TeacherMineFragment mine = (TeacherMineFragment) activity.mineFragment;
        assertEquals("王丽", mine.tvMineName.getText().toString());
        assertEquals("语文", mine.tvMineTeach.getText().toString());
        assertEquals("实验小学", mine.tvMineSchoolName.getText().toString());
        assertEquals("2", mine.bbvMineTeachClass.tvEnd.getText().toString());
        assertTrue(activity.homeFragment.isHidden());
        // the selected tab's label stands out from the white bar
        TextView label = activity.bnvMainNavigationBar.findViewById(R.id.menu_main_navigation_mine)
                .findViewById(R.id.navigation_bar_item_large_label_view);
        // A luminance under 0.5 means a dark text colour; white is 1.0 and black 0.0, so the label
        // stands out against the white bar.
        assertTrue(Color.luminance(label.getCurrentTextColor()) < 0.5f);
        activity.bnvMainNavigationBar.setSelectedItemId(R.id.menu_main_navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.homeFragment.isHidden());
        assertTrue(mine.isHidden());

        // recreated, the manager's restored tabs are the activity's tabs
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks that the activity's field refers to the fragment the manager restored, not to a
        // separate instance.
        assertEquals(activity.homeFragment, activity.getSupportFragmentManager().getFragments().get(0));
        // Home was the selected tab before recreation, so mine comes back hidden.
        assertTrue(activity.mineFragment.isHidden());
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows the toast and keeps the activity open.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes with no clock advance in between, and it finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
