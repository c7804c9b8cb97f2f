/*
 * Checks that choosing a region, on a region screen opened without the reset-password flag, stores
 * the chosen server under the server key and closes the screen.
 */
package com.norderia.teachers.pages.start.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.norderia.teachers.tools.Constant;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegionActivityTest {

    @Test
    public void regionChoiceIsStored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegionActivity.class)
                .putExtra(Constant.resetPasswordKey, false);
        RegionActivity activity = Robolectric.buildActivity(RegionActivity.class, intent).setup().get();
        activity.rbtnRegionTencent.performClick();
        assertEquals(Constant.SERVER_TENCENT, Hawk.get("server"));
        assertTrue(activity.isFinishing());
    }
}
