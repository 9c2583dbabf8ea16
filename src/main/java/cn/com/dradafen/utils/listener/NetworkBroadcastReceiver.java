/*
 * On each broadcast it receives, asks Utils.ConnectNetwork.checkNetwork whether the device is
 * online and, if so, notifies the callback passed at construction.
 */
package cn.com.dradafen.utils.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.dradafen.utils.Utils;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    private final NetworkSuccess networkSuccess;

    public interface NetworkSuccess {
        void onSuccess();
    }

    public NetworkBroadcastReceiver(NetworkSuccess networkSuccess) {
        this.networkSuccess = networkSuccess;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is reported when the check fails or the callback is null, so callers only hear
        // about connected states.
        if (Utils.ConnectNetwork.checkNetwork(context)) {
            if (networkSuccess != null) {
                networkSuccess.onSuccess();
            }
        }
    }
}
