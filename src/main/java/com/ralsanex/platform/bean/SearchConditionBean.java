package com.ralsanex.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One filter menu: the keys sent to the server and the texts shown, side by side, the chosen
 * index, and for districts the sub-area menu of each key.
 */
public class SearchConditionBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<String> keys = new ArrayList<String>();
    public List<String> values = new ArrayList<String>();
    public int index;
    public HashMap<String, SearchConditionBean> mapArea = new HashMap<String, SearchConditionBean>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The key sent to the server for the chosen entry (null when the menu is empty). */
    public String getSelectedKey() {
        return index >= 0 && index < keys.size() ? keys.get(index) : null;
    }

    /** The text shown for the chosen entry (null when the menu is empty). */
    public String getSelectedValue() {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    /** Back to the first entry, here and in every sub-area menu. */
    public void init() {
        index = 0;
        for (SearchConditionBean area : mapArea.values()) {
            area.index = 0;
        }
    }
}
