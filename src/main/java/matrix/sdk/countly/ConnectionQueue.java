/*
 * Keeps each analytics request in DataBaseManager and drains them in order on one background
 * thread, posting each to serverURL plus "/i". queue stamps the request with app key, device id
 * and time, then tick starts a drain unless one is running. A request is removed only after a 200
 * answer; the first failure ends the drain and leaves the rest stored until the next queue call.
 * setContext and setCount must come before anything is sent.
 */
package matrix.sdk.countly;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Countly's upload queue: each session begin/update/end and event batch becomes a request (query string)
 * kept in the SDK's database (DataBaseManager) until a background thread has posted it to the
 * analytics server's /i (setCount gives the server, setConfig the app key).
 */
class ConnectionQueue {
	private Context context;
	private String serverURL;
	private String appKey;
	private Thread thread;

	void setContext(Context context) {
		this.context = context;
		ContextUtil.getInstance().setContext(context);
	}

	void setCount(String serverURL) {
		this.serverURL = serverURL;
	}

	void setConfig(String appKey) {
		this.appKey = appKey;
	}

	void beginSession() {
		queue("&begin_session=1");
	}

	void updateSession(int duration) {
		queue("&session_duration=" + duration);
	}

	void endSession(int duration) {
		queue("&end_session=1&session_duration=" + duration);
	}

	void recordEvents(String events) {
		try {
			queue("&events=" + URLEncoder.encode(events, "UTF-8"));
		} catch (Exception e) {
			// UTF-8 is always there
		}
	}

	private void queue(String data) {
		// Without an initialized OpenUDID the request carries an empty device_id.
		String device = OpenUDID_manager.isInitialized() ? OpenUDID_manager.getOpenUDID() : "";
		DataBaseManager.getInstance().offer("app_key=" + appKey + "&device_id=" + device
				+ "&timestamp=" + System.currentTimeMillis() / 1000 + data);
		tick();
	}

	private synchronized void tick() {
		// The loop rechecks isEmpty, so requests queued during a drain go out in the same run.
		if (serverURL == null || context == null || (thread != null && thread.isAlive())) {
			return;
		}
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				DataBaseManager store = DataBaseManager.getInstance();
				while (!store.isEmpty()) {
					String[] connection = store.peek();
					// A failed post stops the drain so requests keep their order and are retried
					// later.
					if (connection[0] == null || !post(connection[1])) {
						return;
					}
					// Deleting only after success means a request may be sent twice, never lost.
					store.delete(connection[0]);
				}
			}
		}, "countly");
		thread.start();
	}

	private boolean post(String data) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(serverURL + "/i").openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data.getBytes("UTF-8"));
			}
			int status = connection.getResponseCode();
			return status == 200;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
