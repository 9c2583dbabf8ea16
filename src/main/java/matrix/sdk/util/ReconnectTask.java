package matrix.sdk.util;

/**
 * One reconnect attempt (ManagerCenter.reConnectLater schedules it with a growing delay): connects
 * again, which signs the session in again; if that fails, schedules the next attempt.
 */
class ReconnectTask implements Runnable {
	private final ManagerCenter managerCenter;

	ReconnectTask(ManagerCenter managerCenter) {
		this.managerCenter = managerCenter;
	}

	@Override
	public void run() {
		ManagerCenter.wChatStore.tagTimeList.remove(ManagerCenter.retryConnectMsgid);
		if (!managerCenter.startConnection(true)) {
			managerCenter.reConnectLater();
		}
	}
}
