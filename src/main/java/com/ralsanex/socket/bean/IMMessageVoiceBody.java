/*
 * Serializable voice message body: file comes from the constructor, while voiceUrl and length are
 * public fields set afterwards; length starts at 0.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

public class IMMessageVoiceBody implements Serializable {

    private static final long serialVersionUID = -3613964370742220086L;

    public String file;

    public String voiceUrl;

    public int length;

    public IMMessageVoiceBody(String file) {
        this.file = file;
    }

}
