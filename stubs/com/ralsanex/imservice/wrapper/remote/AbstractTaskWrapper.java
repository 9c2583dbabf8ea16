/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: a task sent over the long link.
   Its protocol id comes from its @TaskMeta; the transport sends req2buf's bytes, hands the answer to buf2resp and
   ends the task through onTaskEnd(errType, errCode). */
package com.ralsanex.imservice.wrapper.remote;

import ext.task.annotation.meta.TaskMeta;

import java.io.IOException;

public abstract class AbstractTaskWrapper {

    public abstract byte[] req2buf();

    public abstract void buf2resp(byte[] buf) throws IOException;

    public abstract void onTaskEnd(int errType, int errCode);

    public int geActID() {
        TaskMeta meta = getClass().getAnnotation(TaskMeta.class);
        return meta == null ? 0 : meta.actID();
    }
}
