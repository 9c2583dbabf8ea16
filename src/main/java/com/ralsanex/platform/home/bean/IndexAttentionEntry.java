/*
 * The followed-items response; the presenter copies each AttentionBean in data into the list shown
 * in the top grid.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;
import java.util.List;

public class IndexAttentionEntry implements Serializable {
    public List<AttentionBean> data;

    public static class AttentionBean implements Serializable{
        public String link;
        public String type;
        public String id;
        public String city;
        public String name;
    }
}
