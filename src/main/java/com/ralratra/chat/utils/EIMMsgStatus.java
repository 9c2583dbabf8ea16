/*
 * Four message states, each holding an int code from 0 to 3 set by its constructor.
 */
package com.ralratra.chat.utils;

public enum EIMMsgStatus {

    unRead(0),Read(1),send(2),sendFail(3);
    private int status;
    EIMMsgStatus(int status){
        this.status=status;
    }
}
