/*
 * Builds nested ConditionData trees for house-search filter menus from a JSON response. Each
 * public getter reads one or more keys from the given JSONObject and picks a private parser:
 * parseItems for arrays of type/value objects, parseKeyValues for "data" arrays of single-key
 * objects, parseLetterGroups for letter-grouped districts, or GsonUtil mapping for district and
 * diff_city lists. Nodes are then stamped with firstIndex, secondIndex and thirdIndex for their
 * position in the tree. The group builders wrap a parsed list in a parent node carrying the
 * group's transferValue, displayName and drawableId, and append it to a list the caller owns; the
 * caller's running counter sets the parent's first index. filterNearbyAreas separately prunes map
 * areas by straight-line distance from the position held in LocationConfig.
 */
package com.ralsanex.platform.condition;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity;
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntityArea;
import com.ralsanex.platform.mapsearch.bean.DiffCityBean;
import com.ralsanex.platform.mapsearch.bean.DifferentCityBean;
import com.ralsanex.platform.searchhouse.bean.ConditionConstants;
import com.ralsanex.platform.searchhouse.bean.ConditionConstants.NewHouseConditionsGroup;
import com.ralsanex.platform.searchhouse.bean.ConditionConstants.SecondHandHouseConditionGroup;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.MapFilterData;
import com.ralsanex.platform.util.GsonUtil;
import com.platform.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 筛选条件的构建器
 */
public class ConditionBuilder {
    public static boolean initialized = false;
    public static String defaultText = "";
    public static String diffCity = "";

    /**
     * Parses the JSON object stored under conditionGroup.transferValue into a flat child list and
     * wraps it in one parent node appended to groupList. If the object or its "data" array is
     * missing or empty, nothing is appended. The caller still advances its index, so later groups
     * keep fixed slot numbers. For example, in getSecondHandConditions a missing TYPE group leaves
     * DIRECT at list position 1 but firstIndex 2. No "不限" child is added here.
     */
    private static void addSecondHandGroup(int groupIndex,
                                           String groupTransferKey,
                                           List<ConditionData> groupList,
                                           JSONObject data,
                                           ConditionConstants
                                                   .SecondHandHouseConditionGroup conditionGroup,
                                           boolean bypassUnlimited
    ) {
        // The JSON is looked up by conditionGroup.transferValue, while the children are keyed by
        // groupTransferKey. Every caller in this class passes the same value for both.
        List<ConditionData> conditionDataList = parseKeyValues(groupTransferKey,
                data.optJSONObject(conditionGroup.transferValue));
        if (StringUtils2.isCollectionEmpty(conditionDataList)) {
            return;
        }

        // Children take the group's index as first index and their list position as second index,
        // so a selection can be traced back to its group and row.
        for (int i = 0; i < conditionDataList.size(); i++) {
            final ConditionData conditionData = conditionDataList.get(i);
            conditionData.setFirstIndex(groupIndex);
            conditionData.setSecondIndex(i);
        }

        ConditionData conditionData = new ConditionData();
        conditionData.setTransferValue(conditionGroup.transferValue);
        conditionData.setDisplayName(conditionGroup.displayName);
        conditionData.setDrawableId(conditionGroup.drawableId);
        conditionData.setTransferKey(groupTransferKey);
        conditionData.setFirstIndex(groupIndex);
        conditionData.setConditionDatas(conditionDataList);
        groupList.add(conditionData);
    }


    /**
     * Parses the JSON array under conditionGroup.transferValue with parseItems and wraps it in a
     * parent node appended to groupList. For the keys pricerange, totalrange, distance and subway,
     * a "不限" child with an empty value is placed first. Example: pricerange with three parsed
     * entries yields four children, "不限" at secondIndex 0 and the entries at 1 to 3.
     * groupTransferKey must be non-null because it is compared with equals.
     */
    private static void addNewHouseGroup(int groupIndex,
                                         String groupTransferKey,
                                         List<ConditionData> groupList,
                                         JSONObject data, ConditionConstants
                                                 .NewHouseConditionsGroup conditionGroup,
                                         boolean bypassUnlimited) {
        List<ConditionData> conditionDataList = parseItems(groupTransferKey,
                data.optJSONArray(conditionGroup.transferValue), bypassUnlimited);
        // Fallback list, used only when parseItems returned null, meaning the array was absent or
        // empty.
        List<ConditionData> defaultPriceConditionDatas = new ArrayList<ConditionData>();
        if (conditionDataList != null) {
            if (groupTransferKey.equals("pricerange")) {
                conditionDataList.add(0, new ConditionData("pricerange", "", "不限"));
            }
            if (groupTransferKey.equals("totalrange")) {
                conditionDataList.add(0, new ConditionData("totalrange", "", "不限"));
            }
            if (groupTransferKey.equals("distance")) {
                conditionDataList.add(0, new ConditionData("distance", "", "不限"));
            }
            if (groupTransferKey.equals("subway")) {
                conditionDataList.add(0, new ConditionData("subway", "", "不限"));
            }
        }
        // With no array, only pricerange and totalrange still get a group, holding just the "不限"
        // option. The distance and subway groups are dropped in that case.
        if (conditionDataList == null) {
            if (groupTransferKey.equals("pricerange")) {
                defaultPriceConditionDatas.add(0, new ConditionData("pricerange", "", "不限"));
            }
            if (groupTransferKey.equals("totalrange")) {
                defaultPriceConditionDatas.add(0, new ConditionData("totalrange", "", "不限"));
            }
        }
        // parseItems can return an empty non-null list when bypassUnlimited filtered out every
        // entry. For keys outside the four above, that list stays empty and the method returns
        // here without adding a group.
        if (
                StringUtils2.isCollectionEmpty(conditionDataList) &&
                        defaultPriceConditionDatas.size() == 0) {
            return;
        }

        // Both branches build the same parent node. They differ only in whether the children come
        // from the fallback list or the parsed list.
        if (conditionDataList == null) {
            ConditionData conditionData = new ConditionData();
            for (int i = 0; i < defaultPriceConditionDatas.size(); i++) {
                final ConditionData conditionData1 = defaultPriceConditionDatas.get(i);
                conditionData1.setFirstIndex(groupIndex);
                conditionData1.setSecondIndex(i);
            }

            conditionData.setTransferValue(conditionGroup.transferValue);
            conditionData.setDisplayName(conditionGroup.displayName);
            conditionData.setDrawableId(conditionGroup.drawableId);
            conditionData.setTransferKey(groupTransferKey);
            conditionData.setFirstIndex(groupIndex);
            conditionData.setConditionDatas(defaultPriceConditionDatas);
            groupList.add(conditionData);
        } else {
            ConditionData conditionData = new ConditionData();
            for (int i = 0; i < conditionDataList.size(); i++) {
                final ConditionData conditionData1 = conditionDataList.get(i);
                conditionData1.setFirstIndex(groupIndex);
                conditionData1.setSecondIndex(i);
            }

            conditionData.setTransferValue(conditionGroup.transferValue);
            conditionData.setDisplayName(conditionGroup.displayName);
            conditionData.setDrawableId(conditionGroup.drawableId);
            conditionData.setTransferKey(groupTransferKey);
            conditionData.setFirstIndex(groupIndex);
            conditionData.setConditionDatas(conditionDataList);
            groupList.add(conditionData);
        }
    }

    /**
     * Maps the whole response into MapFilterData.Entry and builds a two- or three-level district
     * tree. Districts come first, with a "不限" row at position 0, and each district's area list
     * becomes its children. diff_city entries follow, numbered after the districts. entry.district
     * must be non-null because it is modified unconditionally, while diff_city may be null.
     * Example: four districts become five rows after "不限" is added, so the first diff_city row
     * gets secondIndex 5.
     */
    private static void addDistrictGroup(int groupIndex,
                                         String groupTransferKey,
                                         List<ConditionData> groupList,
                                         JSONObject data, ConditionConstants
                                                 .NewHouseConditionsGroup conditionGroup,
                                         boolean bypassUnlimited) {
        MapFilterData.Entry entry = GsonUtil.fromJsonObject(data, MapFilterData
                .Entry.class);
        ArrayList<ConditionItemEntityArea> district = entry.district;
        ArrayList<DifferentCityBean> diff_city = entry.diff_city;
        // The inserted row has no area list, so it gets no children. It shifts every real district
        // to secondIndex 1 or higher.
        district.add(0, new ConditionItemEntityArea("", "不限", null));
        List<ConditionData> conditionDataList = new ArrayList<>();
        for (int i = 0; i < district.size(); i++) {
            final ConditionItemEntityArea conditionBean = district.get(i);
            ConditionData conditionData = new ConditionData();
            conditionData.setDisplayName(conditionBean.getType());
            conditionData.setTransferValue(conditionBean.getValue());
            conditionData.setTransferKey(groupTransferKey);
            // Districts without areas keep no child list, which marks them as leaves.
            if (conditionBean.getArea() != null && conditionBean.getArea().size() > 0) {
                conditionData.setConditionDatas(buildAreaItems(conditionBean.getArea(),
                        groupTransferKey, groupIndex, i));
            }
            conditionData.setFirstIndex(groupIndex);
            conditionData.setSecondIndex(i);

            conditionDataList.add(conditionData);


        }
        // Numbering continues from district.size(), which already counts the "不限" row, so second
        // indices stay unique across both lists.
        if (diff_city != null) {
            for (int i = 0; i < diff_city.size(); i++) {
                final DifferentCityBean conditionBean = diff_city.get(i);
                ConditionData conditionData = new ConditionData();
                conditionData.setDisplayName(conditionBean.getType());
                conditionData.setTransferValue(conditionBean.getValue());
                conditionData.setTransferKey(groupTransferKey);
                if (conditionBean.getDiff_district() != null && conditionBean.getDiff_district().size() > 0) {
                    // Children of a diff_city row are keyed "diff_district" rather than
                    // groupTransferKey. They receive the same second index as their parent row, so
                    // all three indices locate them.
                    conditionData.setConditionDatas(buildDiffDistricts(
                            conditionBean.getDiff_district(), "diff_district", groupIndex,
                            i + district.size()));

                }
                conditionData.setFirstIndex(groupIndex);
                conditionData.setSecondIndex(i + district.size());
                conditionDataList.add(conditionData);
            }
        }

        ConditionData conditionData = new ConditionData();
        conditionData.setTransferValue(conditionGroup.transferValue);
        conditionData.setDisplayName(conditionGroup.displayName);
        conditionData.setDrawableId(conditionGroup.drawableId);
        conditionData.setTransferKey(groupTransferKey);
        conditionData.setFirstIndex(groupIndex);
        conditionData.setConditionDatas(conditionDataList);
        groupList.add(conditionData);
    }

    /**
     * Reads json[key] as an array of letter groups, each with "name", "letter" and a "data" array.
     * Each group becomes a top-level node whose firstIndex is its array position; there is no
     * wrapping parent. Groups with an empty or missing "data" array are added without a child
     * list. Returns null, not an empty list, when the outer array is missing or empty.
     */
    private static List<ConditionData> parseLetterGroups(String key, JSONObject json) {
        JSONArray districtArray = json.optJSONArray(key);
        if (StringUtils2.isJsonArrayEmpty(districtArray)) {
            return null;
        }

        List<ConditionData> groups = new ArrayList<>();
        for (int i = 0; i < districtArray.length(); i++) {
            JSONObject districtObject = districtArray.optJSONObject(i);
            ConditionData districtData = new ConditionData();
            districtData.setDisplayName(districtObject.optString("name"));
            districtData.setTransferValue(districtObject.optString("letter"));
            districtData.setTransferKey(key);
            districtData.setFirstIndex(i);

            JSONArray subArray = districtObject.optJSONArray("data");
            if (StringUtils2.isJsonArrayEmpty(subArray)) {
                groups.add(districtData);
                continue;
            }

            List<ConditionData> subdistricts = new ArrayList<>();
            // Each data entry is an object with one key. Only its first key is read. Entries
            // without keys are skipped, but si still advances, so second indices can have gaps.
            for (int si = 0; si < subArray.length(); si++) {
                JSONObject subObject = subArray.optJSONObject(si);
                Iterator<String> keys = subObject.keys();
                if (keys.hasNext()) {
                    String skey = keys.next();
                    JSONObject subDistrictObject = subObject.optJSONObject(skey);
                    ConditionData districtItem = new ConditionData();
                    districtItem.setFirstIndex(i);
                    districtItem.setSecondIndex(si);

                    // coord_y is stored as latitude and coord_x as longitude, both kept as
                    // strings.
                    districtItem.setLatitude(subDistrictObject.optString("coord_y"));
                    districtItem.setLongitude(subDistrictObject.optString("coord_x"));

                    districtItem.setTransferKey(key);
                    districtItem.setDisplayName(subDistrictObject.optString("name"));
                    // The key "all" stands for the whole letter group and takes the bare letter as
                    // its value; other keys are appended to it. For letter "A", key "all" gives
                    // "A" and key "12" gives "A-12". Only the "all" row carries the group name as
                    // priorDisplayName.
                    districtItem.setTransferValue("all".equals(skey) ? districtData
                            .getTransferValue() : (districtData.getTransferValue() + "-" + skey));
                    districtItem.setPriorDisplayName("all".equals(skey) ? districtData
                            .getDisplayName() : "");

                    subdistricts.add(districtItem);
                }
            }
            districtData.setConditionDatas(subdistricts);
            groups.add(districtData);
        }
        return groups;
    }

    /***
     *
     * @param groupKey      group prefix key
     * @param jsonArray     Json array info
     * @param bypassUnlimit boolean, remove the Unlimited option
     * @return entity List
     */
    private static List<ConditionData> parseItems(String groupKey, JSONArray jsonArray, boolean
            bypassUnlimit) {
        // Returns null, not an empty list, for a missing or empty array. addNewHouseGroup and the
        // getters rely on that to tell "no data" from "all filtered".
        if (StringUtils2.isJsonArrayEmpty(jsonArray)) {
            return null;
        }
        List<ConditionData> entities = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            // Each element is mapped through Gson into a type/value pair: type becomes the label
            // and value the request value.
            ConditionItemEntity entity = GsonUtil.fromJsonObject(object, ConditionItemEntity.class);
            ConditionData conditionData = new ConditionData();
            conditionData.setTransferKey(groupKey);
            conditionData.setDisplayName(entity.getType());
            conditionData.setTransferValue(entity.getValue());
            // The entity is converted before this check, but only rows whose type is exactly "不限"
            // are skipped. No indices are set here; callers assign them.
            if (bypassUnlimit && entity.getType().equals("不限")) {
                continue;
            }
            entities.add(conditionData);
        }

        return entities;
    }

    private static List<ConditionData> parseKeyValues(String itemKey,
                                                      JSONObject typeList) {
        // Expects an object whose "data" array holds single-key objects. The key becomes
        // transferValue and its string value the label, so {"k1":"Label"} yields value "k1" and
        // name "Label". Returns null when the object or its array is missing or empty.
        if (StringUtils2.isJsonObjectEmpty(typeList)) {
            return null;
        }
        JSONArray dataJSONArray = typeList.optJSONArray("data");
        if (StringUtils2.isJsonArrayEmpty(dataJSONArray)) {
            return null;
        }

        List<ConditionData> entities = new ArrayList<>();
        for (int i = 0; i < dataJSONArray.length(); i++) {
            JSONObject object = dataJSONArray.optJSONObject(i);
            Iterator<String> keys = object.keys();
            // Only the first key of each object is used; objects with no keys produce no row.
            if (keys.hasNext()) {
                String keyString = keys.next();
                ConditionData conditionData = new ConditionData();
                conditionData.setTransferKey(itemKey);
                conditionData.setDisplayName(object.optString(keyString));
                conditionData.setTransferValue(keyString);
                entities.add(conditionData);
            }
        }

        return entities;
    }

    /**
     * Converts one diff_city row's district list into third-level nodes. It inserts a "不限" bean at
     * index 0 of the caller's list itself, so the list passed in grows by one and the real entries
     * start at thirdIndex 1.
     */
    private static List<ConditionData> buildDiffDistricts(List<DiffCityBean> subAreas,
                                                          String itemKey,
                                                          int groupIndex,
                                                          int itemIndex) {
        List<ConditionData> conditionDatas = new ArrayList<>();
        subAreas.add(0, new DiffCityBean("", "不限"));
        for (int i = 0; i < subAreas.size(); i++) {
            DiffCityBean bean = subAreas.get(i);
            ConditionData data = new ConditionData();
            data.setTransferKey(itemKey);
            data.setTransferValue(bean.getValue());
            data.setDisplayName(bean.getType());
            data.setFirstIndex(groupIndex);
            data.setSecondIndex(itemIndex);
            data.setThirdIndex(i);
            conditionDatas.add(data);
        }
        return conditionDatas;
    }

    /**
     * Converts a district's area list into third-level nodes. Unlike buildDiffDistricts, it
     * inserts no "不限" row, so the first real area has thirdIndex 0.
     */
    private static List<ConditionData> buildAreaItems(List<ConditionItemEntity> subAreas,
                                                      String itemKey,
                                                      int groupIndex,
                                                      int itemIndex) {
        List<ConditionData> conditionDatas = new ArrayList<>();
        for (int i = 0; i < subAreas.size(); i++) {
            ConditionItemEntity entity = subAreas.get(i);
            ConditionData data = new ConditionData();
            data.setTransferKey(itemKey);
            data.setTransferValue(entity.getValue());
            data.setDisplayName(entity.getType());
            data.setFirstIndex(groupIndex);
            data.setSecondIndex(itemIndex);
            data.setThirdIndex(i);
            conditionDatas.add(data);
        }

        return conditionDatas;
    }


    /**
     * 只查询250KM附近
     *
     * @param responseModels 数据全集
     * @return 剔除250KM之外的
     */
    public static List<MapAreaBean> filterNearbyAreas(List<MapAreaBean> responseModels) {
        // Removes entries from the given list in place and returns that same list. A null or empty
        // input returns a new empty list instead.
        if (responseModels == null || responseModels.size() == 0) {
            return new ArrayList<>();
        }
        Iterator<MapAreaBean> iterator = responseModels.iterator();
        while (iterator.hasNext()) {
            MapAreaBean model = iterator.next();
            // Entries whose centre x or y string is blank are removed.
            if (StringUtils2.isBlank(model.getCoord_center_x()) || StringUtils2.isBlank(model
                    .getCoord_center_y())) {
                iterator.remove();
            }
            // coord_center_y is read as latitude and coord_center_x as longitude. Unparsable
            // strings fall back to 0.0 through parseDoubleOr.
            LatLng leftLatlng = new LatLng(StringUtils2.parseDoubleOr(model.getCoord_center_y(),
                    0.0), StringUtils2.parseDoubleOr(model.getCoord_center_x(),
                    0.0));
            // The reference point is read from LocationConfig at call time. calculateLineDistance
            // returns metres, so 250000 is the 250 km limit named in the doc comment.
            if (AMapUtils.calculateLineDistance(new LatLng(LocationConfig.latitude, LocationConfig
                    .longitude), leftLatlng) > 250000.0F) {
                try {
                    iterator.remove();
                } catch (Exception e) {
                }
            }
        }
        return responseModels;
    }

    // 面积条件
    public static List<ConditionData> getAreaConditions(JSONObject data) {
        List<ConditionData> areaDatas = parseItems("mianji", data.optJSONArray("mianji"), false);
        if (areaDatas != null && areaDatas.get(0).getTransferKey().equals("mianji")) {
            areaDatas.add(0, new ConditionData("mianji", "", "不限"));
        }
        if (StringUtils2.isCollectionNotEmpty(areaDatas)) {
            for (int i = 0; i < areaDatas.size(); i++) {
                ConditionData data1 = areaDatas.get(i);
                data1.setFirstIndex(i);
            }
        }
        return areaDatas;
    }

    /**
     * 地图找房的条件
     */
    public static List<ConditionData> getMapConditions(JSONObject data) {
        // The district group always takes first index 0 and is always added. Subway comes next
        // only if its array parses to a non-null list, so the distance group's first index is 1 or
        // 2 depending on subway data.
        List<ConditionData> groupList = new ArrayList<>();
        Integer index = 0;
        //区县
        addDistrictGroup(index++, NewHouseConditionsGroup.DISTRICT.transferValue, groupList, data,
                NewHouseConditionsGroup.DISTRICT, false);

        //地铁
        if (parseItems(NewHouseConditionsGroup.SUBWAY.transferValue,
                data.optJSONArray(NewHouseConditionsGroup.SUBWAY.transferValue), false) != null) {
            addNewHouseGroup(index++, NewHouseConditionsGroup.SUBWAY.transferValue, groupList, data,
                    NewHouseConditionsGroup.SUBWAY, false);
        }

        //附近
        addNewHouseGroup(index++, NewHouseConditionsGroup.DISTANCE.transferValue, groupList, data,
                NewHouseConditionsGroup.DISTANCE, false);
        return groupList;
    }

    /**
     * Letter-grouped district list. Each letter group is a top-level node, and the result is null
     * when the "district" array is absent or empty.
     */
    public static List<ConditionData> getDistrictConditions(JSONObject data) {
        return parseLetterGroups("district", data);
    }

    /**
     * Flat room list from the "room" object's key/value pairs, with firstIndex set to position. No
     * "不限" row is added, and the result is null when the data is missing.
     */
    public static List<ConditionData> getRoomConditions(JSONObject data) {
        List<ConditionData> roomDatas = parseKeyValues("room", data.optJSONObject("room"));

        if (StringUtils2.isCollectionNotEmpty(roomDatas)) {
            for (int i = 0; i < roomDatas.size(); i++) {
                ConditionData data1 = roomDatas.get(i);
                data1.setFirstIndex(i);
            }
        }

        return roomDatas;
    }

    /**
     * Six second-hand groups in a fixed order, with first indices 0 to 5 by slot. Missing groups
     * are skipped without renumbering the ones after them.
     */
    public static List<ConditionData> getSecondHandConditions(JSONObject data) {
        List<ConditionData> groupList = new ArrayList<>();

        int index = 0;
        addSecondHandGroup(index++, SecondHandHouseConditionGroup.AREA.transferValue, groupList, data,
                SecondHandHouseConditionGroup.AREA, true);
        addSecondHandGroup(index++, SecondHandHouseConditionGroup.TYPE.transferValue, groupList, data,
                SecondHandHouseConditionGroup.TYPE, true);
        addSecondHandGroup(index++, SecondHandHouseConditionGroup.DIRECT.transferValue, groupList, data,
                SecondHandHouseConditionGroup.DIRECT, true);
        addSecondHandGroup(index++, SecondHandHouseConditionGroup.TOTAL_FLOOR.transferValue, groupList, data,
                SecondHandHouseConditionGroup.TOTAL_FLOOR, true);
        addSecondHandGroup(index++, SecondHandHouseConditionGroup.FITMENT.transferValue, groupList, data,
                SecondHandHouseConditionGroup.FITMENT, true);
        addSecondHandGroup(index++, SecondHandHouseConditionGroup.COMPLETE_DATE.transferValue, groupList, data,
                SecondHandHouseConditionGroup.COMPLETE_DATE, true);
        return groupList;
    }

    /**
     * Flat price list from the "price" object's key/value pairs, numbered by position. It has no
     * "不限" row and is null when the data is missing.
     */
    public static List<ConditionData> getPriceConditions(JSONObject data) {
        List<ConditionData> priceDatas = parseKeyValues("price", data.optJSONObject("price"));
        if (priceDatas!= null && StringUtils2.isCollectionNotEmpty(priceDatas)) {
            for (int i = 0; i < priceDatas.size(); i++) {
                ConditionData data1 = priceDatas.get(i);
                data1.setFirstIndex(i);
            }
        }

        return priceDatas;
    }

    /**
     * Same shape as getAreaConditions, for the "housetype" array. A "不限" row is placed first,
     * followed by the parsed entries numbered from 1.
     */
    public static List<ConditionData> getHouseTypeConditions(JSONObject data) {
        List<ConditionData> housetypeDatas = parseItems("housetype", data.optJSONArray("housetype"),
                false);
        if (housetypeDatas != null && housetypeDatas.get(0).getTransferKey().equals("housetype")) {
            housetypeDatas.add(0, new ConditionData("housetype", "", "不限"));
        }
        if (StringUtils2.isCollectionNotEmpty(housetypeDatas)) {
            for (int i = 0; i < housetypeDatas.size(); i++) {
                ConditionData data1 = housetypeDatas.get(i);
                data1.setFirstIndex(i);
            }
        }

        return housetypeDatas;
    }

    /**
     * Seven new-house groups with first indices 0 to 6 by slot, each parsed with "不限" rows
     * dropped. A missing group leaves a gap in the first indices of the groups present.
     */
    public static List<ConditionData> getNewHouseConditions(JSONObject data) {
        List<ConditionData> groupList = new ArrayList<>();

        int index = 0;
        addNewHouseGroup(index++, NewHouseConditionsGroup.PROJECT_STATUS.transferValue, groupList, data,
                NewHouseConditionsGroup.PROJECT_STATUS, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.SALE_STATE.transferValue, groupList, data,
                NewHouseConditionsGroup.SALE_STATE, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.CIRCLE_LOCATION.transferValue, groupList, data,
                NewHouseConditionsGroup.CIRCLE_LOCATION, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.AREA.transferValue, groupList, data,
                NewHouseConditionsGroup.AREA, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.HOME_TYPE.transferValue, groupList, data,
                NewHouseConditionsGroup.HOME_TYPE, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.HOME_TAG.transferValue, groupList, data,
                NewHouseConditionsGroup.HOME_TAG, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.SERVICE.transferValue, groupList, data,
                NewHouseConditionsGroup.SERVICE, true);
        return groupList;
    }

    /**
     * Two groups, with "不限" rows from the source kept because bypassUnlimited is false. When the
     * group keys are pricerange and totalrange, each group is added even with no array, holding
     * only the prepended "不限" option.
     */
    public static List<ConditionData> getPriceRangeConditions(JSONObject data) {
        List<ConditionData> groupList = new ArrayList<>();

        int index = 0;
        addNewHouseGroup(index++, NewHouseConditionsGroup.PRICE_RANGE.transferValue, groupList, data,
                NewHouseConditionsGroup.PRICE_RANGE, false);
        addNewHouseGroup(index++, NewHouseConditionsGroup.TOTAL_RANGE.transferValue, groupList, data,
                NewHouseConditionsGroup.TOTAL_RANGE, false);
        return groupList;
    }

    /**
     * Sale-state and home-type groups only, at first indices 0 and 1, with source "不限" rows
     * dropped.
     */
    public static List<ConditionData> getSaleStateConditions(JSONObject data) {
        List<ConditionData> groupList = new ArrayList<>();

        int index = 0;
        addNewHouseGroup(index++, NewHouseConditionsGroup.SALE_STATE.transferValue, groupList, data,
                NewHouseConditionsGroup.SALE_STATE, true);
        addNewHouseGroup(index++, NewHouseConditionsGroup.HOME_TYPE.transferValue, groupList, data,
                NewHouseConditionsGroup.HOME_TYPE, true);
        return groupList;
    }
}
