/*
 * Unchecked exception for failed remote preference access; it can carry no detail, a message, or a
 * cause.
 */
package com.ralsanex.chat.remotepreferences;

public class RemotePreferenceAccessException extends RuntimeException {

    public RemotePreferenceAccessException() {
        return;
    }

    public RemotePreferenceAccessException(String msg) {
        super(msg);
    }

    public RemotePreferenceAccessException(Throwable t) {
        super(t);
    }
}
