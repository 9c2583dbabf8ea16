/*
 * Holds a response made of an error code, an error message and a request string, wrapped around a
 * nested Data payload. The payload carries status, message, guanzhu_status and msg strings plus a
 * UserBean. All values are only read through getters. Both classes are Serializable, so an
 * instance can travel in an Intent or Bundle extra.
 */
package com.ralsanex.platform.recommend.ui.consulting;

import com.ralsanex.platform.login.bean.UserBean;

import java.io.Serializable;

public class RegistInfoBean implements Serializable {

    private final String error_code;
    private final String error_msg;
    private final Data data;
    private final String request;

    public Data getData() {
        return data;
    }

    public String getErrorCode() {
        return error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public String getRequest() {
        return request;
    }

    /**
     * Payload part of the response. Its constructor sets only the four strings and does not assign
     * the UserBean field, so getData returns whatever that field holds otherwise.
     */
    public static class Data implements Serializable {

        private String status;
        private String message;
        private String guanzhu_status;
        private String msg;
        private UserBean data;

        public Data(String status, String message, String guanzhu_status, String msg) {
            this.status = status;
            this.msg = msg;
            this.message = message;
            this.guanzhu_status = guanzhu_status;
        }

        public UserBean getData() {
            return data;
        }

        public String getGuanzhu_status() {
            return guanzhu_status;
        }

        public String getMessage() {
            return message;
        }

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }
    }

    public RegistInfoBean(String error_code, String error_msg, Data data, String request) {
        this.error_code = error_code;
        this.error_msg = error_msg;
        this.data = data;
        this.request = request;
    }
}
