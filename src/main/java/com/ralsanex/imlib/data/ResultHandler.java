/*
 * Result callback whose default onError logs the message through ImLog; only onSuccess must be
 * implemented.
 */
package com.ralsanex.imlib.data;

import com.ralsanex.imlib.core.ImLog;

public abstract class ResultHandler<T> {
    public void onError(String errorMsg) {
        ImLog.error("RequestError:", errorMsg);
    }

    public abstract void onSuccess(T t);
}
