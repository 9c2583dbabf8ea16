/*
 * Reacts to connectivity broadcasts by comparing the active network with the one carried in the
 * intent, and keeps NetworkUtil's recorded network type and the shared socket client in step. When
 * both networks are connected and of the same type, a changed type closes and reopens the
 * connection, and Wi-Fi replacing Wi-Fi reconnects. When there is no connected active network, the
 * type is recorded as NONE and the client is disconnected.
 */
package com.dalmelia.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalmelia.push.client.socket.OioSocketClient;
import com.dalmelia.push.data.NetworkType;

public class NetworkReceiver extends BroadcastReceiver  {

    /**
     * Obtained once when the class loads and shared by every receiver instance.
     */
    private static OioSocketClient client = OioSocketClient.getInstance();

    NetworkType networkType;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context!=null){
            NetworkInfo thisNetInfo = NetworkUtil.getNetworkInfo(context);
            NetworkInfo otherNetInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (thisNetInfo != null && thisNetInfo.isConnected()) {
                if (otherNetInfo != null && otherNetInfo.isConnected()) {
                    // Broadcasts about a network of a different type than the active one fall
                    // through with no action.
                    if (thisNetInfo.getType() == otherNetInfo.getType()) {
                        networkType = NetworkUtil.getNetworkTypeName(thisNetInfo);

                        // Example: recorded MOBILE_3G, now WIFI, so disconnect, record WIFI, then
                        // connect.
                        if (!networkType.equals(NetworkUtil.getNetworkType())) {
                            Log.e(networkType.name());
                            client.disconnect();
                            NetworkUtil.setNetworkType(networkType);
                            client.connect();
                        }else if(networkType.equals(NetworkType.WIFI)
                                && NetworkUtil.getNetworkType().equals(NetworkType.WIFI)){
                            //同是WiFi切换需重新连接
                            Log.e(networkType.name());
                            // Wi-Fi to Wi-Fi connects again without a prior disconnect.
                            NetworkUtil.setNetworkType(networkType);
                            client.connect();
                        }
                    }
                }

            } else if (!NetworkUtil.getNetworkType().equals(NetworkType.NONE)) {
                Log.e("没有网络");
                // Recording NONE first means later no-network broadcasts skip this branch until a
                // type is recorded again.
                NetworkUtil.setNetworkType(NetworkType.NONE);
                client.disconnect();
            }
        }
    }
}
