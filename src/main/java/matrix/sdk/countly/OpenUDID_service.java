package matrix.sdk.countly;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Open UDID service interface
 */
public class OpenUDID_service extends Service {
	/**
	 * Return binder with service
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// A new binder is returned for every bind.
		return new ServiceBinder(this);
	}

}
