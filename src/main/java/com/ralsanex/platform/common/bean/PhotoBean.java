/*
 * Plain serializable holder for one picture: src and minSrc, its type, and the caption, width and
 * height, which stay strings rather than numbers.
 */
package com.ralsanex.platform.common.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {

    public String src;
    public String type;
    public String minSrc;
    public String description;//图片说明
    public String image_width;//图片宽度
    public String image_height;//图片高度

    public PhotoBean() {

    }

    public PhotoBean(String src) {
        this.src = src;
    }
}
