/*
 * Mirrors a followed-user list response, with one entry per user holding profile text, follow time
 * and links.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class FollowPerson implements Serializable {

    public List<EntryBean> entry;

    public static class EntryBean implements Serializable{

        public String username;
        public String desc;
        public String headurl;
        public String gztime;
        /**
         * Kept as an int, unlike the string fields around it.
         */
        public int thisUserGZ;
        public String uid;
        public String type;
        public String link;
        public String intro;
        public String level_name;
        public int system_type;
    }
}
