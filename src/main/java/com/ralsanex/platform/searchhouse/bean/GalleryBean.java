/*
 * Carries a total count as a string and an array of gallery items. Each item has picture URLs,
 * description fields and a video URL.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class GalleryBean implements Serializable {

    /**
     * Fixed IDs keep existing serialized forms readable after compatible field changes.
     */
    private static final long serialVersionUID = -2962161418145177959L;
    public String total;

    public ItemBean[] entry;

    public static class ItemBean implements Serializable {

        private static final long serialVersionUID = -5743942364558354506L;
        public String pic;
        public String pic_s800;
        public String id;
        public String date;
        public String area;
        public String descrip;
        public String fenbu;
        public String huxing_comment;
        public String video_url;
    }
}
