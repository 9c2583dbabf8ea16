/*
 * Wraps a reply whose entry has a result string and an info list of unspecified element type.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class KftCodeEntry implements Serializable {

    public EntryBean entry;

    public static class EntryBean implements Serializable {

        public String result;
        /**
         * Elements can only be read as Object.
         */
        public List<?> info;
    }
}
