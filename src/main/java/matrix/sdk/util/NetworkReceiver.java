package matrix.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;

/**
 * Follows connectivity changes (BasicImpl.initSDK registers it): records the network type,
 * reconnects the long link when a network comes back and drops it when the network goes, and
 * tells the client.
 */
public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ManagerCenter managerCenter = ManagerCenter.getInstance();
		NetworkInfo info = NetworkUtil.getNetworkInfo(context);
		NetworkType type = NetworkUtil.getNetworkTypeName(info);
		NetworkType before = managerCenter.getNetworkType();
		managerCenter.setNetworkType(type);
		if (type == before) {
			return;
		}
		NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.networkType, type, ""));
		if (type == NetworkType.NONE) {
			managerCenter.stopConnection();
			managerCenter.setConnected(false);
			NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.networkInterruption, null, ""));
		} else {
			managerCenter.stopConnection();
			managerCenter.setConnected(false);
			managerCenter.reConnectLater();
		}
	}
}
