/* Plain stand-in for the old Weibo share SDK API (com.sina.weibo.sdk, 3.x), absent from the served 11.x core: an SDK error. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException() {
    }

    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }
}
