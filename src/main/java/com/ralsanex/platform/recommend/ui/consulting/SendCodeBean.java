/*
 * Holds the reply to a code-sending request: a top-level error code, message and request string
 * around a Data part with status, mobile and message. Every field is final and set once by a
 * constructor. Serializable, so an instance can be put in an Intent or Bundle.
 */
package com.ralsanex.platform.recommend.ui.consulting;

import java.io.Serializable;

public class SendCodeBean implements Serializable {

    private final String errorCode;
    private final String errorMsg;
    private final Data data;
    private final String request;

    public Data getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequest() {
        return request;
    }

    public SendCodeBean(String errorCode, String errorMsg, Data data, String request) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = data;
        this.request = request;
    }

    /**
     * Nested payload. Its fields are final and have no setters, so the three values cannot change
     * after construction.
     */
    public static class Data implements Serializable {
        public Data(String status, String mobile, String message) {
            this.status = status;
            this.mobile = mobile;
            this.message = message;
        }

        private final String status;
        private final String mobile;
        private final String message;

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }
    }
}
