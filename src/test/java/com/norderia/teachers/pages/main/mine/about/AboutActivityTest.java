/*
 * Robolectric test of the about screen, with no server involved: it checks the version label,
 * clicks the privacy row, and checks that the clause screen is started with the clause flag set to
 * false.
 */
package com.norderia.teachers.pages.main.mine.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norderia.teachers.pages.start.clause.ClauseActivity;
import com.norderia.teachers.tools.Constant;
import com.norderia.teachers.tools.NonFastClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyRowOpensPrivacyPolicy() {
        // This class has no setUp, so the test resets the static click time itself.
        NonFastClickListener.lastClickTime = 0;
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号：1.0.5", activity.tvAboutVersionText.getText().toString());
        // Moving the system clock forward a second puts the click after any time recorded while
        // the activity was set up.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.bbvAboutPrivacyPolicy.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClauseActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(started.getBooleanExtra(Constant.clauseKey, true));
    }
}
