/*
 * Checks the click guard: separate listeners share one static last-click time, so a click soon
 * after another listener's accepted click is dropped.
 */
package com.norderia.teachers.tools;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NonFastClickListenerTest {
    private int clicks;

    private NonFastClickListener counting() {
        return new NonFastClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks++;
            }
        };
    }

    /** One 500 ms window shared by every guarded view; dropped clicks do not restart it. */
    @Test
    public void oneWindowForAllViews() {
        View view = new View(RuntimeEnvironment.getApplication());
        NonFastClickListener first = counting();
        NonFastClickListener second = counting();
        NonFastClickListener.lastClickTime = 0;
        // With the last time zeroed, advancing one second lets the first click pass.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        first.onClick(view);
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        second.onClick(view);
        assertEquals(1, clicks);
        // This click comes 400 + 101 = 501 ms after the accepted click, just past 500 ms. Counted
        // from the dropped click it would be only 101 ms, so its passing shows a dropped click
        // does not restart the window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(101));
        second.onClick(view);
        assertEquals(2, clicks);
    }
}
