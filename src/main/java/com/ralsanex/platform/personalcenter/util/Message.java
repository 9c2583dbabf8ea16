package com.ralsanex.platform.personalcenter.util;

import java.io.Serializable;

/**
 * A message of the message center, as the push server sends it: id, title and text, with its
 * picture, link, display time, recommendation text and type.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String message;
    public String image;
    public String link;
    public String time;
    public String tjdesc;
    public String type;
}
