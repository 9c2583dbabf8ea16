package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of a house's 航拍 list (RichMediaListActivity): its entries, each with its id, title,
 * picture and link.
 */
public class RichMediaListAerialBean implements Serializable {

    private List<EntryBean> entry;

    public List<EntryBean> getEntry() {
        return entry;
    }

    /** One 航拍 of the house. */
    public static class EntryBean implements Serializable {
        public String id;
        public String title;
        public String pic;
        public String url;
    }
}
