/*
 * Mirrors a content list response whose entry holds a total count and a list of items that combine
 * article fields with ask and answer fields.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class CommContentBean implements Serializable {

    public EntryBean entry;


    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    /**
     * EntryBean and ListBean are non-static inner classes, so creating one in code needs an
     * enclosing instance, for example bean.new EntryBean().
     */
    public class EntryBean implements Serializable {

        public int total;
        public List<ListBean> list;

        public class ListBean implements Serializable {

            public String date;
            public String type;
            public String newsid;
            public String ask;
            public String title;
            public String content;
            public String picurl;
            public String archive_url;
            public String article_content;
            public String id;
            public String answer;
        }
    }
}
