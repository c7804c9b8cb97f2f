/*
 * Checks NetHelper's use of connectivity callbacks. After startListening, a lost and then
 * available network reaches the listener as false then true, and stopListening leaves no
 * registered callback.
 */
package com.norderia.teachers.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetHelperTest {

    /** A lost network and its return reach the listener; stopping removes the callback. */
    @Test
    public void reportsLossAndReturn() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Boolean> changes = new ArrayList<>();
        NetHelper helper = new NetHelper(context);
        helper.setOnNetworkChangeListener(changes::add);
        helper.startListening();
        Network network = ShadowNetwork.newInstance(1);
        // Drives every callback registered with the shadow manager by hand, a loss then a return
        // of the same network. With one callback this gives exactly the two changes asserted.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(network);
            callback.onAvailable(network);
        }
        assertEquals(Arrays.asList(false, true), changes);
        helper.stopListening();
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }
}
