package com.ralsanex.platform.mine.houbuild;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘动态列表：一页动态（entry），以及按分类取时的分类标签（data.type）和该类动态（data.data）
 */
public class HouseBuildEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<EntryBean> entry;
    public Data data;

    public List<EntryBean> getEntry() {
        return entry;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<EntryBean> data;
        public List<Type> type;
    }

    /**
     * 动态分类：type 为分类值，value 为显示名
     */
    public static class Type implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type;
        public String value;
    }

    /**
     * 一条动态
     */
    public static class EntryBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
