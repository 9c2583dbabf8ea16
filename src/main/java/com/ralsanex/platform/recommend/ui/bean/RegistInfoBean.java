/*
 * Holds one entry with guanzhu_status, status and message strings; both the outer and the nested
 * class implement Serializable, so a filled instance can go through Java serialization.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;

public class RegistInfoBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean implements Serializable {

        public String guanzhu_status;
        public String status;
        public String message;
    }
}
