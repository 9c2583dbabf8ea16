/*
 * Holds one entry with a status and a message string; like RegistInfoBean, both classes implement
 * Serializable.
 */
package com.ralsanex.platform.recommend.ui.bean;

import java.io.Serializable;

public class SendCodeBean implements Serializable {

    public EntryBean entry;

    public static class EntryBean implements Serializable {

        public String status;
        public String message;
    }
}
