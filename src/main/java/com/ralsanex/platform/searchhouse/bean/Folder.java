/*
 * Groups images under a folder that is identified by path for both equality and hashing.
 */
package com.ralsanex.platform.searchhouse.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Folder implements Serializable {
    public String name;
    public String path;
    public String thumbPath;
    public Image cover;
    public List<Image> images;

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-Folder argument makes the cast throw; the exception is printed and Object identity
        // decides, which is false for any other object. TextUtils.equals treats two null paths as
        // equal, which matches hashCode returning 0 for a null path.
        try {
            Folder e = (Folder) o;
            return TextUtils.equals(e.path, this.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
