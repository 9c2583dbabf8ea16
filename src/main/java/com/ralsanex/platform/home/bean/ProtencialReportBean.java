/*
 * Holds a status code and message. For example, status 0 with no message prints as
 * ProtencialReportBean{status=0, msg='null'}.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;

public class ProtencialReportBean implements Serializable {

    public int status;
    public String msg;

    @Override
    public String toString() {
        return "ProtencialReportBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
