package com.ralsanex.platform.network.response;

import java.io.Serializable;

/**
 * The server's envelope: error_code "0" or empty means success, error carries the message and
 * data the payload (see ResponseTransformer).
 */
public class BaseResponse<T> implements Serializable {

    private String error_code;
    private String error;
    private T data;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
