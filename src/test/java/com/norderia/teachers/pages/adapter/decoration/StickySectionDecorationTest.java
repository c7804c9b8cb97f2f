/*
 * Builds HomeworkNoticeBean items from JSON that holds only createTime, feeds them to
 * StickySectionHelper, and lets StickySectionDecoration group positions by the helper's
 * getCreateTime.
 */
package com.norderia.teachers.pages.adapter.decoration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.norderia.teachers.pages.entity.HomeworkNoticeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickySectionDecorationTest {

    private static HomeworkNoticeBean notice(String time) {
        // Gson fills only createTime and leaves the other fields at their defaults.
        return new Gson().fromJson("{\"createTime\":\"" + time + "\"}", HomeworkNoticeBean.class);
    }

    /** Consecutive notices with the same create time form one section, closed by its last item. */
    @Test
    public void consecutiveEqualTimesShareASection() {
        Context context = RuntimeEnvironment.getApplication();
        StickySectionHelper helper = new StickySectionHelper(context);
        helper.setData(Arrays.asList(notice("2024-05-06"), notice("2024-05-06"), notice("2024-05-07")));
        StickySectionDecoration decoration = new StickySectionDecoration(context);
        // The callback maps a position to its notice's create time, which the decoration uses as
        // the group key.
        decoration.setGroupingCallback(helper::getCreateTime);

        // Positions 0 and 1 share a time, so only 1 closes that section; position 2 has its own
        // time and is also the last of the three items.
        assertFalse(decoration.isLastInGroup(0, 3));
        assertTrue(decoration.isLastInGroup(1, 3));
        assertTrue(decoration.isLastInGroup(2, 3));
    }
}
