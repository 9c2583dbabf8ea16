package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;

/**
 * One line of a project's details: a label and its value; the type tells how the line is shown
 * (0 plain, 1 address).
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
