/*
 * Checks that NetworkBroadcastReceiver runs its callback for a connectivity broadcast only while
 * the ConnectivityManager reports an active network. The test registers the receiver on the
 * application, switches the shadow manager's active network between connected Wi-Fi and none,
 * sends the broadcast each time, and counts the callbacks.
 */
package cn.com.dradafen.utils.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkBroadcastReceiverTest {

    @Test
    public void aConnectivityBroadcastCallsBackOnlyWhileANetworkIsAvailable() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A one-element array gives the lambda a counter it can change, since a captured local
        // must stay effectively final.
        final int[] calls = {0};
        app.registerReceiver(new NetworkBroadcastReceiver(() -> calls[0]++), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // A connected Wi-Fi network becomes the active one, so the next broadcast sees a network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered through the main looper, so it is idled before the count is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);

        // the network is lost: the broadcast is ignored
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);
    }
}
