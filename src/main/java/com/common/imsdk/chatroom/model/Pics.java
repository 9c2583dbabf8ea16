/*
 * Serializable group of image strings with a title and a title id. The fields are package-private
 * and can only be written through setters; there are no getters.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;
import java.util.List;

public class Pics implements Serializable {

    /**
     * The list reference is stored as given, so later changes to the caller's list also show up
     * here.
     */
    List<String> imagesArr;
    int titleId;
    String imagesTitle;

    public void setImagesArr(List<String> imagesArr) {
        this.imagesArr = imagesArr;
    }

    public void setImagesTitle(String imagesTitle) {
        this.imagesTitle = imagesTitle;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Printing the list uses the list's own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "Pics{" +
                "imagesArr=" + imagesArr +
                ", titleId=" + titleId +
                ", imagesTitle='" + imagesTitle + '\'' +
                '}';
    }
}
