package com.ralsanex.imlib.data;

import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;

/**
 * Errors are ignored by default, so subclasses need only implement onSuccess.
 */
public abstract class DefaultResultCallback<T> implements ResultCallback<T> {
    @Override
    public void onError(ImError error) {

    }
}
