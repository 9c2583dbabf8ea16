/*
 * Holds one discovery-page payload as public fields: a status, a single youqu item, find items,
 * zhibo live entries with a zhibo_more string, and hot_baike, tuijian_baike and baike_menu lists
 * with a baike_more string. Every nested type is Serializable, so the whole object can be
 * serialized. Scalar strings start empty and lists start null.
 */
package com.ralsanex.platform.discovery.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiscoveryItemBean implements Serializable {

    public String status = "";

    public DiscoveryItemBeanInfo youqu;

    public List<DiscoveryItemBeanInfo> find;

    public List<LiveData> zhibo;
    public String zhibo_more = "";

    public List<BaikeData> hot_baike;
    public List<BaikeData> tuijian_baike;
    public List<MenuData> baike_menu;
    public String baike_more = "";

    public static class LiveData implements Serializable {
        public String room_id = "";
        public String start_date = "";
        public String end_date = "";
        public String title = "";
        public String url = "";
        public String city = "";
        public String pic = "";
        public String app_title = "";
        public String status = "";
        public String desc = "";
        public String link = "";
    }


    /**
     * Like the other nested types, this is Serializable, so a DiscoveryItemBean with non-null
     * baike lists can be serialized.
     */
    public static class BaikeData implements Serializable {
        public String url;
        public String title;
        public String pic;
        public String topcolumn;
    }

    public static class MenuData implements Serializable{
        public String pic;
        public String title;
        public String link;
    }

    /**
     * SerializedName fixes the Gson JSON keys, so renaming a Java field keeps the mapping. res_id
     * is the only int and stays 0 when its key is absent.
     */
    public static class DiscoveryItemBeanInfo implements Serializable{
        @SerializedName("title")
        public String title = "";
        @SerializedName("introduce")
        public String introduce = "";
        @SerializedName("link")
        public String link = "";
        @SerializedName("image")
        public String image = "";

        @SerializedName("show")
        public String show = "";
        @SerializedName("res_id")
        public int res_id;
    }
}
