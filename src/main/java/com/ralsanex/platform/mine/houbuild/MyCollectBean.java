/*
 * Serializable shape of the saved-items answer: entry holds a count and one page of ListBean rows,
 * and each row carries its ids, url, title, content, type and an optional list of pictures.
 */
package com.ralsanex.platform.mine.houbuild;

import java.io.Serializable;
import java.util.List;

public class MyCollectBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean implements Serializable {
            public int count;
            public List<ListBean> list;

            public static class ListBean implements Serializable {
                public String id;
                /**
                 * newsid is the value sent, joined with "|", when rows are deleted.
                 */
                public String newsid;
                public String mid;
                public String uuid;
                public String author;
                public String source;
                public String picurl;
                public String title;
                public String url;
                public String content;
                /**
                 * The type "pic3" selects the image layout in the list; any other value is shown
                 * as text.
                 */
                public String type;
                public String typeid;
                public String createtime;
                public String operate;
                /**
                 * The list draws these pictures only when there are three or more, and uses at
                 * most the first three src values.
                 */
                public List<PiclistBean> piclist;

                public static class PiclistBean implements Serializable{
                    public String src;
                }
            }


    }
}
