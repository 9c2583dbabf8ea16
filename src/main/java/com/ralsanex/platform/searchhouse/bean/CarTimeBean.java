/*
 * Carries bookable date ranges keyed by string, a c_hours_earlier string and a list of address
 * entries.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CarTimeBean implements Serializable {

    public Map<String, DateEntity> date_range;
    public String c_hours_earlier;
    public List<AddInfoEntity> addr_info;

    /**
     * Inner, not static: each instance needs an outer CarTimeBean and keeps a reference to it,
     * which is serialized along with it.
     */
    public class DateEntity implements Serializable {

        public int end;
        public int start;
        public int remain_order;
        public String has_order;
        public String limit;
    }

    public class AddInfoEntity implements Serializable {

        public String latitude;
        public String address;
        public String alias;
        public String is_default;
        public String longitude;
    }
}
