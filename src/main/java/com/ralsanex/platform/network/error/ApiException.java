/*
 * Runtime exception carrying an int code, a display message that getMessage also returns, and an
 * optional payload object.
 */
package com.ralsanex.platform.network.error;

public class  ApiException extends RuntimeException {
    private int code; // 错误码
    private String displayMessage;
    private Object obj; // 额外的信息

    public ApiException(int code,  String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public Object getObj() {
        return obj;
    }

    @Override
    public String getMessage() {
        return displayMessage;
    }

    /**
     * ResponseTransformer uses this form to keep the failed response's data with the error.
     */
    public ApiException(int code, String displayMessage, Object obj) {
        this.code = code;
        this.displayMessage = displayMessage;
        this.obj = obj;
    }
}
