/*
 * Holds the error fields and the request as Strings, plus a data block with title, content, url
 * and pic.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;

public class DetailShareBean implements Serializable{

    public String error_code;
    public String error_msg;
    public String request;
    public EntryBean data;

    public static class EntryBean implements Serializable{

        public String title;
        public String content;
        public String url;
        public String pic;
    }
}
