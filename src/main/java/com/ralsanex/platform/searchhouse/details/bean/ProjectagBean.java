package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;

/**
 * One line of a project's details: a label and its value; the type tells how the line is shown
 * (0 the price line, 1 the address line; a line made from a label and a value is a plain one, 2).
 */
public class ProjectagBean implements Serializable {
    private String tagKey;
    private String tagValue;
    private int tagType;

    public ProjectagBean() {
    }

    public ProjectagBean(String tagKey, String tagValue) {
        this.tagKey = tagKey;
        this.tagValue = tagValue;
        this.tagType = 2;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
