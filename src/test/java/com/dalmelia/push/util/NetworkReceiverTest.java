/*
 * Checks how the network receiver reacts to a connectivity broadcast that reports no connection.
 * The test clears the shadowed active network, presets a Wi-Fi type and then calls onReceive
 * directly. It expects the shared network type that NetworkUtil holds to change to NONE.
 */
package com.dalmelia.push.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dalmelia.push.data.NetworkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Test
    public void losingTheNetworkMarksThePushClientOffline() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the receiver finds nothing connected when it queries the
        // system service.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Starting from WIFI means the final NONE can only come from the receiver overwriting this
        // shared static value.
        NetworkUtil.setNetworkType(NetworkType.WIFI);

        new NetworkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));

        assertEquals(NetworkType.NONE, NetworkUtil.getNetworkType());
    }
}
