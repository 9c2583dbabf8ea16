package common.util.os.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that runs a task on its looper's thread: at once when called there, else posted.
 */
public class UiHandler extends Handler {

    public UiHandler(Looper looper) {
        super(looper);
    }

    public void runTask(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == getLooper()) {
            task.run();
        } else {
            post(task);
        }
    }
}
