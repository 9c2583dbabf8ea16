/*
 * Wraps keyword completion results: a count, one address, a date range map and KeyWordBean items,
 * reusing CarTimeBean's nested types.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CheKeywordCompleteEntry implements Serializable {

    public CheKeywordCompleteBean entry;

    public static class CheKeywordCompleteBean implements Serializable {

        public String count;
        /**
         * A single address here, unlike the list held in CarTimeBean.
         */
        public CarTimeBean.AddInfoEntity addr_info;
        public Map<String, CarTimeBean.DateEntity> date_range;
        public List<KeyWordBean> list;
    }
}
