/*
 * Holds one tag lookup result: an entry with three lists, hot, data and recommend, whose items
 * share tag, tag_id and category_name Strings. HotBean and RecommendBean also carry hits,
 * RecommendBean adds a rules string, and DataBean has sort instead of hits. DataBean alone
 * overrides equals and hashCode, both on tag only, so data items can be deduplicated or matched by
 * tag text. Every class here declares a fixed serialVersionUID except HotBean.
 */
package com.ralsanex.platform.authentication.bean;

import java.io.Serializable;
import java.util.List;

public class SendWorkTagBean implements Serializable {

    private static final long serialVersionUID = 7373316277473785489L;
    /**
     * entry is a single object here, not a list as in LJAccountSerchTag, and stays null until
     * setEntry runs.
     */
    private EntryBean entry;

    public EntryBean getEntry() {
        return entry;
    }

    public void setEntry(EntryBean entry) {
        this.entry = entry;
    }

    public static class EntryBean implements Serializable {

        private static final long serialVersionUID = 146493929472206580L;
        /**
         * Each list is null until its setter runs, and the getters return the stored list itself,
         * so edits made through a getter change this entry.
         */
        private List<HotBean> hot;
        private List<DataBean> data;
        private List<RecommendBean> recommend;

        public List<DataBean> getData() {
            return data;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * HotBean declares no serialVersionUID, so its UID is computed from its shape and changes
         * when a field is added or renamed.
         */
        public static class HotBean implements Serializable {

            /**
             * category_name :
             * tag : test111
             * hits : 1
             * tag_id : 95450
             */

            private String category_name;
            private String tag;
            private String hits;
            private String tag_id;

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
        public static class RecommendBean implements Serializable {

            /**
             * category_name : 其他
             * tag : test111
             * hits : 1
             * tag_id : 95450
             * rules : 英语Freq:1,totalFreq:1,英文Freq:0
             */

            private static final long serialVersionUID = 3287649936226389237L;
            private String category_name;
            private String tag;
            private String hits;
            private String tag_id;
            /**
             * rules is kept as one String as received; nothing in this class splits or reads it.
             */
            private String rules;

            public String getCategory_name() {
                return category_name;
            }

            public String getHits() {
                return hits;
            }

            public String getRules() {
                return rules;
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

            public void setRules(String rules) {
                this.rules = rules;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }
        }
        public static class DataBean implements Serializable {

            /**
             * category_name : 其他
             * sort : 10
             * tag :
             * tag_id : 98028
             */

            private static final long serialVersionUID = -2133524977231039367L;
            /**
             * Equality and hashing below read only tag, so two items with the same tag but
             * different tag_id, sort or category_name count as equal, and a HashSet keeps only the
             * first added.
             */
            private String category_name;
            /**
             * sort is numeric in the sample but a String, so ordering it as text puts "10" before
             * "9"; parse it to order by value.
             */
            private String sort;
            private String tag;
            private String tag_id;
            /**
             * hashCode is overridden alongside this, so hash-based sets and maps treat items that
             * are equal here as the same key; list lookups like contains and indexOf honour it too.
             */
            @Override
            public boolean equals(Object o) {
                if(o instanceof DataBean){
                    DataBean tag2 = (DataBean)o;
                    // A null tag equals only another null tag; an empty tag, as in the sample,
                    // compares without error.
                    return tag == null ? tag2.tag == null : tag.equals(tag2.tag);
                }
                // Any argument that is not a DataBean, null included, reaches Object.equals, which
                // compares identity and so returns false.
                return super.equals(o);
            }

            @Override
            public int hashCode() {
                // Matches equals: equal tags give equal hashes, and a null tag hashes to 0 while
                // equalling only another null tag.
                return tag == null ? 0 : tag.hashCode();
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getSort() {
                return sort;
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

            public void setSort(String sort) {
                this.sort = sort;
            }

            /**
             * Since equals and hashCode read tag, changing it on an item already held in a HashSet
             * or used as a HashMap key leaves it filed under its old hash, where lookups no longer
             * find it.
             */
            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }
        }
    }
}
