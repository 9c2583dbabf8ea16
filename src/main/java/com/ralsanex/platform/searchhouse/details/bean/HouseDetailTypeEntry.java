/*
 * Turns unit-type JSON into typed groups: analysisData reads the type value as a list of names,
 * then for each name looks up a same-named array under list and parses every element into a
 * DatalistBean with GsonUtil.fromJson2. Each name with at least one parsed element becomes a
 * HouseTypeListBean that pairs the name with its elements, in the order the names appear in type.
 * The entry therefore holds both the raw names and the non-empty groups, which can differ in
 * length. Each class declares a fixed serialVersionUID for Java serialization.
 */
package com.ralsanex.platform.searchhouse.details.bean;

import android.text.TextUtils;

import com.ralsanex.platform.util.GsonUtil;
import com.platform.lib.util.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 楼盘详情-户型对应Entry
 */
public class HouseDetailTypeEntry implements Serializable{
    /**
     * Java serialization reads a stored or transferred instance only if this value matches, so
     * changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 9132857130425742907L;
    /**
     * Every name parsed from the type string, including names that end up with no group in list.
     */
    private List<String> type;
    /**
     * Holds only groups with at least one parsed item, and stays null rather than empty when no
     * group qualifies.
     */
    private List<HouseTypeListBean> list;

    /**
     * 解析json对象
     */
    public static HouseDetailTypeEntry analysisData(JSONObject json) {
        // Empty input returns null, so callers must null-check the result before reading type or
        // list.
        if (StringUtils2.isJsonObjectEmpty(json)) {
            return null;
        }
        HouseDetailTypeEntry entry = new HouseDetailTypeEntry();
        // optString yields the text of whatever is stored under type, so a JSON array arrives in
        // its serialized form, and a missing key gives an empty string.
        String mType = json.optString("type");
        String[] types = null;
        try {
            // Names are recovered by editing text rather than by JSON parsing: for ["A","B"],
            // removing the brackets gives "A","B", splitting on commas gives "A" and "B" still
            // quoted, and the loop below strips the quotes. A name containing a comma, bracket or
            // quote is split or altered, and an empty input yields one empty name.
            types = mType.replace("[", "").replace("]", "").split(",");
            if (types != null && types.length > 0) {
                for (int i = 0; i < types.length; i++) {
                    types[i] = types[i].replaceAll("\"", "");
                }
                // Arrays.asList wraps the array, so the stored type list is fixed-size and calling
                // add or remove on it throws.
                entry.setType(Arrays.asList(types));
            }
        } catch (Exception e) {
            // Any failure while splitting discards the whole entry rather than returning a partial
            // one.
            e.printStackTrace();
            return null;
        }

        JSONObject listObject = json.optJSONObject("list");
        // Without a list object the whole result is null, even though the type names were already
        // parsed.
        if (listObject == null) {
            return null;
        }

        List<HouseTypeListBean> list = new ArrayList<>();
        // Walks the names in type order, so groups come out in that order; a name listed twice is
        // looked up twice and yields two identical groups.
        for (int i = 0; i < types.length; i++) {
            String typeName = types[i];
            // Skips the empty name that an empty or missing type value produces.
            if (!TextUtils.isEmpty(typeName)) {
                List<HouseTypeListBean.DatalistBean> datalist = new ArrayList<>();
                // Keys of the list object must equal the cleaned names exactly; a missing or empty
                // array skips that name without creating a group.
                JSONArray jsonArray = listObject.optJSONArray(typeName);
                if (jsonArray == null || jsonArray.length() <= 0) {
                    continue;
                }
                for (int j = 0; j < jsonArray.length(); j++) {
                    // Each element's text is parsed on its own; elements that are empty strings,
                    // or that GsonUtil.fromJson2 turns into null, are dropped without error.
                    String dataStr = jsonArray.optString(j);
                    if (!TextUtils.isEmpty(dataStr)) {
                        // 每个户型json
                        HouseTypeListBean.DatalistBean data = GsonUtil.fromJson2(dataStr,
                                HouseTypeListBean.DatalistBean.class);
                        if (data != null) {
                            datalist.add(data);
                        }
                    }
                }

                // A name whose elements all fail to parse gets no group, so list can be shorter
                // than type. For example, type ["A","B"] with list {"A":[{...}],"B":[]} gives type
                // [A, B] but only one group, A.
                if (datalist.size() > 0) {
                    HouseTypeListBean houseTypeListBean = new HouseTypeListBean();
                    houseTypeListBean.setTypename(typeName);
                    houseTypeListBean.setDatalist(datalist);
                    list.add(houseTypeListBean);
                }
            }
        }

        // setList is skipped for an empty result, which leaves list null rather than an empty
        // list.
        if (list.size() > 0) {
            entry.setList(list);
        }
        return entry;
    }

    public List<HouseTypeListBean> getList() {
        return list;
    }

    public List<String> getType() {
        return type;
    }

    public void setList(List<HouseTypeListBean> list) {
        this.list = list;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    /**
     * Pairs one cleaned type name with its parsed items; analysisData creates one only when it has
     * at least one item.
     */
    public static class HouseTypeListBean implements Serializable {
        private static final long serialVersionUID = -8169684610319275530L;

        private List<DatalistBean> datalist;
        private String typename;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public String getTypename() {
            return typename;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        /**
         * Filled by GsonUtil.fromJson2 from one element's JSON text, with no SerializedName
         * annotations, so field names must match the JSON keys; scalar values stay strings, pic is
         * a list of strings and hx_price_sum is a nested object.
         */
        public static class DatalistBean implements Serializable {
            private static final long serialVersionUID = -5059715753922568320L;

            private String housetype;// 楼盘类型：住宅
            private String type;// 是否主力户型
            private String main_housetype;// 主力户型
            private String hid;// 楼盘ID
            private String name;// 户型名称
            private String seq;
            private String pic_url;
            private String pic_s208;
            private String hx;
            private String site;
            private String comment;
            private String descrip;
            private String area;// 户型建面
            private List<String> pic;
            private String hx_room;
            private String hx_parlor;
            private String hx_toilet;
            private String hx_descr;
            private String tags_id;
            private String hx_inside_area;
            private HxPriceSumBean hx_price_sum;

            public String getArea() {
                return area;
            }

            public String getComment() {
                return comment;
            }

            public String getDescrip() {
                return descrip;
            }

            public String getHid() {
                return hid;
            }

            public String getHousetype() {
                return housetype;
            }

            public String getHx() {
                return hx;
            }

            public String getHx_descr() {
                return hx_descr;
            }

            public String getHx_inside_area() {
                return hx_inside_area;
            }

            public String getHx_parlor() {
                return hx_parlor;
            }

            public HxPriceSumBean getHx_price_sum() {
                return hx_price_sum;
            }

            public String getHx_room() {
                return hx_room;
            }

            public String getHx_toilet() {
                return hx_toilet;
            }

            public String getMain_housetype() {
                return main_housetype;
            }

            public String getName() {
                return name;
            }

            public List<String> getPic() {
                return pic;
            }

            public String getPic_s208() {
                return pic_s208;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getSeq() {
                return seq;
            }

            public String getSite() {
                return site;
            }

            public String getTags_id() {
                return tags_id;
            }

            public String getType() {
                return type;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setDescrip(String descrip) {
                this.descrip = descrip;
            }

            public void setHid(String hid) {
                this.hid = hid;
            }

            public void setHousetype(String housetype) {
                this.housetype = housetype;
            }

            public void setHx(String hx) {
                this.hx = hx;
            }

            public void setHx_descr(String hx_descr) {
                this.hx_descr = hx_descr;
            }

            public void setHx_inside_area(String hx_inside_area) {
                this.hx_inside_area = hx_inside_area;
            }

            public void setHx_parlor(String hx_parlor) {
                this.hx_parlor = hx_parlor;
            }

            public void setHx_price_sum(HxPriceSumBean hx_price_sum) {
                this.hx_price_sum = hx_price_sum;
            }

            public void setHx_room(String hx_room) {
                this.hx_room = hx_room;
            }

            public void setHx_toilet(String hx_toilet) {
                this.hx_toilet = hx_toilet;
            }

            public void setMain_housetype(String main_housetype) {
                this.main_housetype = main_housetype;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public void setPic_s208(String pic_s208) {
                this.pic_s208 = pic_s208;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public void setTags_id(String tags_id) {
                this.tags_id = tags_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Holds house_type_price_sum alongside its display form, unit and prefix, all as
             * strings; nothing in this class combines or formats them.
             */
            public static class HxPriceSumBean implements Serializable {
                private static final long serialVersionUID = -721944665449912895L;

                private String house_type_price_sum;
                private String unit;
                private String prefix;
                private String house_type_price_sum_display;

                public String getHouse_type_price_sum() {
                    return house_type_price_sum;
                }

                public String getHouse_type_price_sum_display() {
                    return house_type_price_sum_display;
                }

                public String getPrefix() {
                    return prefix;
                }

                public String getUnit() {
                    return unit;
                }

                public void setHouse_type_price_sum(String house_type_price_sum) {
                    this.house_type_price_sum = house_type_price_sum;
                }

                public void setHouse_type_price_sum_display(String house_type_price_sum_display) {
                    this.house_type_price_sum_display = house_type_price_sum_display;
                }

                public void setPrefix(String prefix) {
                    this.prefix = prefix;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }

}
