package matrix.sdk;

import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

/**
 * A heartbeat that found the long link down (BasicImpl.doActive schedules it a second later):
 * connects again and, once connected, sends the heartbeat.
 */
class HeartbeatTask implements Runnable {
	private final BasicImpl impl;

	HeartbeatTask(BasicImpl impl) {
		this.impl = impl;
	}

	@Override
	public void run() {
		WChatStore.getWChatStore().tagTimeList.remove("1");
		if (ManagerCenter.getInstance().startConnection(true)) {
			impl.doActive();
		}
	}
}
