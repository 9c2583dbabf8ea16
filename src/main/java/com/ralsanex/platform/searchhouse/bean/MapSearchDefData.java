/*
 * Holds the default data for map search under data. Only hot_house, show_mobile and keyword get
 * values at construction; every other Entry field starts null, so readers must check before use.
 * show_mobile defaults to empty text, which is neither of the two values its comment lists.
 * TagsId, KeyWord, AeSearch and HouseCard are inner classes of Entry, so each needs an Entry
 * instance, and their strings start as empty text.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.searchhouse.bean.v2.FilterEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：地图搜索默认数据
 * **/
public class MapSearchDefData implements Serializable{
    public Entry data = new Entry();

    public class Entry implements Serializable{

        /**hot_house	array	热门楼盘	*/
        public List<HotHouseBean> hot_house = new ArrayList<>();
        /**show_mobile	string	"0"不显示,"1"显示	*/
        public String show_mobile = "";
        public AeSearch ae_search;
        public FilterEntity filter;
        public List<EvalutaionRankTheme> theme;
        public EvalutaionRankTheme review_card;
        /** <p>楼盘评测，楼盘排行</p>*/
        public List<EvalutaionRankTheme> house_rank;
        /** <p>免摇号楼盘标识</p>*/
        public List<TagsId> tags_id;
        public HouseCard house_card;
        /** the older filter screen's options (SearchFilterActivity): each a map of the value sent to its label */
        public List<Map<String, String>> totalrange, pricerange, housetype, hometype;

        /**
         * Built eagerly, so keyword is non-null on a new Entry even if nothing fills it. In that
         * case its title, link and picture read as empty text.
         */
        public KeyWord keyword=new KeyWord();

        /**
         * Pairs a type with a value, both text; nothing here limits which types can occur.
         */
        public class TagsId implements Serializable{
            public  String type = "";
            public String value = "";
        }
        /**运营位*/
        public class KeyWord implements Serializable{
            public String title = "";
            public String link = "";
            public String picture = "";
        }
        public class AeSearch implements Serializable{
            public String keyword = "";
            public String type = "";
            public String url = "";
            public String imp_url = "";
            public String imp_url_leju = "";
        }
        public class HouseCard implements Serializable{
            public String title = "";
            public String desc = "";
            public String link = "";
            public String appid = "";
            public String btn = "";
        }

    }
}
