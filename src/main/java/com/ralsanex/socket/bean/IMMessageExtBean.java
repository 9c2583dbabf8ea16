/*
 * Serializable holder for a single voice length stored as an int.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

public class IMMessageExtBean implements Serializable {
    private static final long serialVersionUID = 2623346653912858044L;

    public int voice_length;
}
