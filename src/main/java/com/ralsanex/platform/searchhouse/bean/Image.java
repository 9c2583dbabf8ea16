package com.ralsanex.platform.searchhouse.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A picture or video on the device, identified by its path.
 */
public class Image implements Serializable {
    public enum SelectType {
        IMAGE, VIDEO
    }

    public String path;
    public String thumbPath;
    public String name;
    public long time;
    public SelectType type = SelectType.IMAGE;
    /** A video's length as shown on its grid cell (authen.adapter.ImageGridAdapter); null for pictures. */
    public String duration;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Image)) {
            return false;
        }
        return TextUtils.equals(((Image) o).path, this.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
