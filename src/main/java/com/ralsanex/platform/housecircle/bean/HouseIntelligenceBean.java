/*
 * Data model for HouseIntelligenceAdapter. The response holds a list of Entry objects, and each
 * Entry is one dated row whose pub_data items supply the title, url, img and modify_time that the
 * adapter shows. getItemType returns TYPE_NORMAL when pub_data has items and TYPE_LOADING when it
 * is empty. Entry and PubData are non-static inner classes, so each instance is tied to an
 * enclosing object.
 */
package com.ralsanex.platform.housecircle.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HouseIntelligenceBean implements Serializable {

    public List<Entry> entry;


    public class Entry implements MultiItemEntity, Serializable {
        public static final int TYPE_LOADING = 0;
        public static final int TYPE_NORMAL = 1;
        public String pub_date;
        public String pub_riqi;
        public List<PubData> pub_data;

        /**
         * Calls size() directly, so pub_data must be non-null whenever this is called.
         */
        @Override
        public int getItemType() {
            if (pub_data.size() > 0) {
                return TYPE_NORMAL;
            } else {
                return TYPE_LOADING;
            }
        }

        /**
         * Prints pub_data through the list's own toString, which calls PubData.toString for each
         * element.
         */
        @Override
        public String toString() {
            return "Entry{" +
                    "pub_date='" + pub_date + '\'' +
                    ", pub_riqi='" + pub_riqi + '\'' +
                    ", pub_data=" + pub_data +
                    '}';
        }

        public class PubData implements Serializable {
            public String id;
            public String title;
            public String url;
            public String type;
            public String img;
            public String type_name;
            public String modify_time;

            @Override
            public String toString() {
                return "PubData{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", url='" + url + '\'' +
                        ", type='" + type + '\'' +
                        ", img='" + img + '\'' +
                        ", type_name='" + type_name + '\'' +
                        ", modify_time='" + modify_time + '\'' +
                        '}';
            }
        }
    }


}
