package matrix.sdk.util;

import java.util.Timer;
import java.util.TimerTask;

import matrix.sdk.DalmeliaInstance;

/**
 * The session's heartbeat: after login, every period seconds, the SDK's active() sends a heartbeat
 * on the long link (and reconnects it first when it is down). Logout stops it.
 */
public class HeartBeat {
	private static Timer timer;

	/** Times in seconds; a second start while the timer runs does nothing. */
	public static synchronized void startTimer(long start, long period) {
		if (timer != null) {
			return;
		}
		timer = new Timer("matrix-heartbeat", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				DalmeliaInstance.getInstance().active();
			}
		}, start * 1000, period * 1000);
	}

	public static synchronized void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
