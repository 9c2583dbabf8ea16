package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A house album: its cover picture and the pictures in it, each with its text.
 */
public class HousesAlbumBean implements Serializable {
    private String pic;
    private List<ListBean> list;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One picture of the album. */
    public static class ListBean implements Serializable {
        private String pic;
        private String content;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
