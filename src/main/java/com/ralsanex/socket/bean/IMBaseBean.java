/*
 * Plain response holder with an integer status, a string data payload and a message.
 */
package com.ralsanex.socket.bean;

public class IMBaseBean {
    public int status;

    public String data;

    public String msg;
}
