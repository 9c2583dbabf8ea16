/*
 * Error value pairing a numeric code with a message; the factories build new instances and
 * toString renders them as code-message.
 */
package com.ralsanex.imlib.core;

/**
 * 错误信息
 */
public class ImError {
    /**
     * 会话失效
     */
    public static ImError tokenExpired = new ImError(2000, "token 过期");


    private int code;
    private String message;

    public ImError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ImError create(int code, String message) {
        return new ImError(code, message);
    }

    /**
     * Errors without a server code get -1, e.g. createWithMessage("x").toString() gives "-1-x".
     */
    public static ImError createWithMessage(String message) {
        return new ImError(-1, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + "-" + message;
    }
}
