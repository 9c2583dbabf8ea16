/*
 * Picture-news detail: the common detail entry plus a list of photos, each with pixel width,
 * height, source and description.
 */
package com.ralsanex.platform.news.bean;

import java.io.Serializable;
import java.util.List;

public class PictureNewsDetailInfoEntry extends CommonNewsDetailInfoEntry {
    public List<PicturePhoto> photo;

    public static class PicturePhoto implements Serializable {
        public int image_width;
        public int image_height;
        public String src;
        public String description;
    }
}
