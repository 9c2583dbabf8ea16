/*
 * Serializable image message body whose file is given at construction, while imgUrl is a public
 * field set separately.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

public class IMMessageImageBody implements Serializable {
    private static final long serialVersionUID = 8610004920975833621L;

    public String file;

    public String imgUrl;

    public IMMessageImageBody(String file) {
        this.file = file;
    }

}
