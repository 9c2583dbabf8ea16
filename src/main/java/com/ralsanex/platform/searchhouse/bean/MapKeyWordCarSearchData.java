/*
 * Wraps a list of KeyWordBean under entry. Both start non-null, so a fresh instance yields an
 * empty list.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapKeyWordCarSearchData implements Serializable {
    public Entry entry = new Entry();

    public class Entry implements Serializable{
        public List<KeyWordBean> list = new ArrayList<>();
    }
}
