package matrix.sdk.countly;

import android.content.Context;

/** The application context the analytics' database is opened with (ConnectionQueue sets it). */
class ContextUtil {
	private static final ContextUtil instance = new ContextUtil();
	private Context context;

	static ContextUtil getInstance() {
		return instance;
	}

	Context getContext() {
		return context;
	}

	void setContext(Context context) {
		this.context = context.getApplicationContext();
	}
}
