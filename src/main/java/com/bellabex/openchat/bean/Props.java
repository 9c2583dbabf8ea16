/*
 * Simple holder for a group's announcement text and parent ID. Each is exposed through a getter
 * and setter, with no parsing or validation.
 */
package com.bellabex.openchat.bean;

public class Props {
    private String announcement;
    private String parentId;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
