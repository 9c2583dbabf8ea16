/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: a task sent over the long link.
   Its protocol id comes from its @TaskMeta; the transport ends it through onTaskEnd(errType, errCode). */
package com.ralsanex.imservice.wrapper.remote;

import ext.task.annotation.meta.TaskMeta;

public abstract class AbstractTaskWrapper {

    public abstract void onTaskEnd(int errType, int errCode);

    public int geActID() {
        TaskMeta meta = getClass().getAnnotation(TaskMeta.class);
        return meta == null ? 0 : meta.actID();
    }
}
