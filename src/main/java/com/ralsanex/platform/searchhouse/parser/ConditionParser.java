package com.ralsanex.platform.searchhouse.parser;

import com.ralsanex.platform.searchhouse.bean.ConditionData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the filter options that a list answer carries under "options" (the wallet's transaction
 * and freeze records): each key whose value has a "data" array is one single-choice group, named
 * by its "name"; each element of "data" is a one-key object, the key being the value sent under
 * the group's key and its text the option shown. Other keys (the records' colours) are no group.
 */
public class ConditionParser {

    private ConditionParser() {
    }

    public static List<ConditionData> parseConditions(JSONObject options) {
        if (options == null || options.length() == 0) {
            return null;
        }
        List<ConditionData> groups = new ArrayList<>();
        Iterator<String> keys = options.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject group = options.optJSONObject(key);
            JSONArray data = group == null ? null : group.optJSONArray("data");
            if (data == null) {
                continue;
            }
            ConditionData groupData = new ConditionData(key, "", group.optString("name"));
            groupData.setFirstIndex(groups.size());
            List<ConditionData> items = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                Iterator<String> itemKeys = item == null ? null : item.keys();
                if (itemKeys == null || !itemKeys.hasNext()) {
                    continue;
                }
                String value = itemKeys.next();
                ConditionData itemData = new ConditionData(key, value, item.optString(value));
                itemData.setFirstIndex(groups.size());
                itemData.setSecondIndex(items.size());
                items.add(itemData);
            }
            groupData.setConditionDatas(items);
            groups.add(groupData);
        }
        return groups;
    }
}
