/*
 * Holds a message and code. For example, message "ok" with code 200 prints as
 * UserCityReportBean{message='ok', code=200}.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;

public class UserCityReportBean implements Serializable {

    public String message;
    public int code;

    @Override
    public String toString() {
        return "UserCityReportBean{" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
