/*
 * Holds one static, unbounded notify queue; closing it only clears it, so it stays usable
 * afterwards.
 */
package matrix.sdk.message;

import java.util.concurrent.LinkedBlockingQueue;

public class NotifyCenter {
	public static LinkedBlockingQueue clientNotifyChannel=new LinkedBlockingQueue();
	public static void closeNotifyCenter(){
		clientNotifyChannel.clear();
	}
}
