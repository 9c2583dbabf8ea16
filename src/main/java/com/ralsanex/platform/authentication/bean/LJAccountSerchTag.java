/*
 * Wraps a list of tag entries, each holding a tag text, a tag id, a hit count and a category name
 * as Strings.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;
import java.util.List;

public class LJAccountSerchTag implements Serializable {

    /**
     * Stays null until setEntry is called; the getter returns the stored list itself, so changes a
     * caller makes to it show up here.
     */
    private List<EntryBean> entry;

    public List<EntryBean> getEntry() {
        return entry;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    /**
     * Like the outer class, this nested type implements Serializable, so an instance with a
     * non-empty entry list can be serialized.
     */
    public static class EntryBean implements Serializable {

        /**
         * tag :
         * tag_id : 98028
         * hits : 12876
         * category_name :
         */

        private String tag;
        /**
         * tag_id and hits are numeric in the sample above but held as Strings, so a caller must
         * parse them before comparing or summing.
         */
        private String tag_id;
        private String hits;
        private String category_name;

        public String getCategory_name() {
            return category_name;
        }

        public String getHits() {
            return hits;
        }

        public String getTag() {
            return tag;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }
    }
}
