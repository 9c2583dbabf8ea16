/*
 * Serializable holder of four public strings for an IM user: uid, clientToken, plainpassword and
 * resource.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

public class IMUserInfoBean implements Serializable {
    private static final long serialVersionUID = -813583547750189414L;

    public String uid;

    public String clientToken;

    public String plainpassword;

    public String resource;

}
