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
    /** Whether the user has opened it (kept for the process). */
    public boolean isRead;

    /** The same message: the same id (a message without an id equals none). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Message && id != null && id.equals(((Message) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
