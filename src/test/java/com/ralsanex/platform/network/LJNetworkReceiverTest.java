/*
 * Checks that LJNetworkReceiver, when it gets a connectivity broadcast, reads the network state
 * from the ConnectivityManager and reports it to the listeners registered on the class. With both
 * wifi and mobile reported as disconnected, only the disconnect callback may fire, and only once.
 */
package com.ralsanex.platform.network;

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
    public void withWifiAndMobileDownTheListenersHearOfTheDisconnect() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow sets the NetworkInfo for each type. Both are DISCONNECTED and not
        // available, so neither connected callback has a reason to fire.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        final List<String> heard = new ArrayList<>();
        // addListener is static, so the listener is registered on the class and not on the
        // receiver instance built below.
        LJNetworkReceiver.addListener(new LJNetworkReceiver.NetworkStateListener() {
            public void onWifiConnected() { heard.add("wifi"); }
            public void onMobileConnected() { heard.add("mobile"); }
            public void onDisconnected() { heard.add("none"); }
        });

        new LJNetworkReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // A list printing as exactly one "none" proves a single onDisconnected call and no wifi or
        // mobile call.
        assertEquals("[none]", heard.toString());
    }
}
