/*
 * A serializable holder of a category list: data holds EntryBean items, each carrying an id and a
 * name string, open both as public fields and through getters and setters.
 */
package com.ralsanex.platform.mine.houbuild;

import java.io.Serializable;
import java.util.List;

/**
 * 房知道分类：data 为分类列表，每个分类有 id 与名称
 */
public class KnowledgeStubBean implements Serializable {
    /**
     * Null until set or filled; getData hands back this same list reference.
     */
    public List<EntryBean> data;

    public List<EntryBean> getData() {
        return data;
    }

    public void setData(List<EntryBean> data) {
        this.data = data;
    }

    public static class EntryBean implements Serializable {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
