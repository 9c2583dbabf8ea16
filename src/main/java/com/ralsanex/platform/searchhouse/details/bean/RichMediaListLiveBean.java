package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of a house's 直播 list (RichMediaListActivity): its entries, each with its id, title,
 * picture and link.
 */
public class RichMediaListLiveBean implements Serializable {

    private List<EntryBean> entry;

    public List<EntryBean> getEntry() {
        return entry;
    }

    /** One 直播 of the house. */
    public static class EntryBean implements Serializable {
        public String id;
        public String title;
        public String pic;
        public String url;
    }
}
