/*
 * Serializable text message body whose content is set at construction and stays a public, mutable
 * field.
 */
package com.ralsanex.socket.bean;

import java.io.Serializable;

public class IMMessageTextBody implements Serializable
{
    private static final long serialVersionUID = -6378627318084007703L;

    public String content;

    public IMMessageTextBody(String content)
    {
        this.content = content;
    }

}
