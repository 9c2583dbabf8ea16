/*
 * Wraps an enrollment reply whose entry carries result and info strings.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class EnrollEntry implements Serializable {
    public EntryBean entry;

    public static class EntryBean implements Serializable {

        public String result;
        public String info;
    }
}
