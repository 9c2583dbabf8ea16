/*
 * Response wrapper whose one nested entry carries a message and code, both strings.
 */
package com.ralsanex.platform.authen.bean;

public class UnFollowEntry {

    public EntryBean entry;

    public static class EntryBean {

        public String msg;
        public String code;
    }
}
