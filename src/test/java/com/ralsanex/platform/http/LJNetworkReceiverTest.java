/*
 * Robolectric tests of LJNetworkReceiver's network classification. The shadow ConnectivityManager
 * is given network info for Wi-Fi and mobile, then either onReceive is called with a connectivity
 * broadcast and the listeners are heard, or getNetworkType is read directly. Listeners are
 * registered through static methods, so their registrations outlive a single receiver instance.
 */
package com.ralsanex.platform.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LJNetworkReceiverTest {

    @Test
    public void aMobileOnlyConnectionIsReportedAsMobileToTheListeners() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is present but disconnected, so only the mobile network counts as connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Records the callback names in order, so both the kind of callback and the number of
        // callbacks can be checked.
        final List<String> heard = new ArrayList<>();
        LJNetworkReceiver.NetworkStateListener listener = new LJNetworkReceiver.NetworkStateListener() {
            public void onMobileConnected() { heard.add("mobile"); }
            public void onDisconnected() { heard.add("none"); }
            public void onWifiConnected() { heard.add("wifi"); }
        };
        // Registered twice on purpose. The expected "[mobile]" has a single entry, so duplicate
        // registration must not double the callback.
        LJNetworkReceiver.addListener(listener);
        LJNetworkReceiver.addListener(listener);

        new LJNetworkReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Removed after use, because the listener list is static and would otherwise still be
        // notified in later tests.
        LJNetworkReceiver.removeListener(listener);

        assertEquals("[mobile]", heard.toString());
    }

    @Test
    public void aWifiOnlyDeviceWithWifiOffIsReportedAsNoNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // A null mobile entry models a device with no mobile radio. With Wi-Fi off as well,
        // getNetworkType is expected to return 2 for this state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        assertEquals(2, LJNetworkReceiver.getNetworkType(context));
    }
}
