package matrix.sdk.countly;

import java.util.TimerTask;

/** Countly's periodic tick: hands the session's duration and events on (Countly.onTimer). */
class SessionTimerTask extends TimerTask {
	private final Countly countly;

	SessionTimerTask(Countly countly) {
		this.countly = countly;
	}

	@Override
	public void run() {
		countly.onTimer();
	}
}
