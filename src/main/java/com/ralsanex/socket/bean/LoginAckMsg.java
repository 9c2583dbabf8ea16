/*
 * Plain mutable holder for a login answer: an int status, the client's clientId and an errMsg
 * text, each with an unchecked getter and setter, so unset strings stay null and status stays 0.
 */
package com.ralsanex.socket.bean;

/**
 * A login answer as LeimProtobufUtils.setLoginAck(LoginAckMsg) writes it (the fields of LeimProtobuf$LoginAck).
 */
public class LoginAckMsg {
    private int status;
    private String clientId;
    private String errMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
