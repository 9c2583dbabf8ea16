/*
 * Asynchronous result contract: onSuccess receives the value, onError receives an ImError.
 */
package com.ralsanex.imlib.core;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(ImError error);
}
