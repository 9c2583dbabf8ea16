package com.ralsanex.platform.searchhouse.bean;

/**
 * One picture sent with a comment (the comment editor's "image" field, as JSON): its type and
 * its Base64 data.
 */
public class UpImageBean {

    private String type;
    private String data;

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }
}
