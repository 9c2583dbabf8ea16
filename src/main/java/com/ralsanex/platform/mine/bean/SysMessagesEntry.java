/*
 * Nests entry, which holds data (content plus a long ctime) and a total string. Every level and
 * string is preset, so on a fresh object entry.data.content is an empty string rather than null.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class SysMessagesEntry implements Serializable {

    public Entry entry = new Entry();

    public class Entry implements Serializable

    {
        public Message data = new Message();
        public String total = "";
    }

    public class Message implements Serializable {
        public String content = "";
        public long ctime;
    }

}
