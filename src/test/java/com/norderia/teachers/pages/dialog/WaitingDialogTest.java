/*
 * Checks that WaitingDialog and LoadingDialog, both reached through getInstance, close their
 * earlier dialog when shown again before dismiss. AboutActivity serves as the host.
 */
package com.norderia.teachers.pages.dialog;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.norderia.teachers.base.BaseDialog;
import com.norderia.teachers.pages.main.mine.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitingDialogTest {

    /** Two loads overlap: the shared dialog shown for the first is closed too when the second ends. */
    @Test
    public void showingAgainClosesTheEarlierDialog() {
        Activity activity = Robolectric.setupActivity(AboutActivity.class);
        // show returns the dialog, which is kept so it can be checked after the second show and
        // the dismiss.
        BaseDialog waiting = WaitingDialog.getInstance().show(activity, "1");
        WaitingDialog.getInstance().show(activity, "2");
        WaitingDialog.getInstance().dismiss();
        assertFalse(waiting.isShowing());

        LoadingDialog.getInstance().show(activity, "1");
        // LoadingDialog's dialog field is read right after the first show, before the second show
        // can replace it.
        BaseDialog loading = LoadingDialog.getInstance().dialog;
        LoadingDialog.getInstance().show(activity, "2");
        LoadingDialog.getInstance().dismiss();
        // The first dialog must be closed even though dismiss ran only once, after the second
        // show.
        assertFalse(loading.isShowing());
    }
}
