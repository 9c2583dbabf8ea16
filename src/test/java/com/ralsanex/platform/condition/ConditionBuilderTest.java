/*
 * Checks how `ConditionBuilder` turns JSON filter data into `ConditionData` groups and items: the
 * display name and transfer key each group gets, the first and second indexes that place a group
 * and an item, the "不限" item put ahead of price and area items, and the transfer values built for
 * lettered districts. The inputs are small inline JSON strings, so every expected value can be
 * traced from them.
 */
package com.ralsanex.platform.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralsanex.platform.searchhouse.bean.ConditionData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConditionBuilderTest {

    @Test
    public void buildsSecondHandGroupsAndKeepsTheIndexOfASkippedGroup() throws Exception {
        // Holds an `area` group with two items and a `direct` group with one, and leaves out
        // `pptype`.
        JSONObject data = new JSONObject("{"
                + "\"area\":{\"data\":[{\"1\":\"50平以下\"},{\"2\":\"50-70平\"}]},"
                + "\"direct\":{\"data\":[{\"s\":\"南\"}]}}");

        List<ConditionData> groups = ConditionBuilder.getSecondHandConditions(data);

        // Only the groups present in the data are built, so two come back although three indexes
        // are used.
        assertEquals(2, groups.size());
        ConditionData area = groups.get(0);
        assertEquals("面积", area.getDisplayName());
        assertEquals("area", area.getTransferKey());
        assertEquals(0, area.getFirstIndex());
        ConditionData second = area.getConditionDatas().get(1);
        assertEquals("2", second.getTransferValue());
        assertEquals("50-70平", second.getDisplayName());
        // The second index is the item's position inside its group, 0-based, so the second area
        // item gets 1.
        assertEquals(1, second.getSecondIndex());
        // "pptype" is missing, yet it still used up index 1
        ConditionData direct = groups.get(1);
        assertEquals("朝向", direct.getDisplayName());
        assertEquals(2, direct.getFirstIndex());
        // Each item carries its group's first index as well, here 2 from the `direct` group.
        assertEquals(2, direct.getConditionDatas().get(0).getFirstIndex());
    }

    @Test
    public void putsUnlimitedFirstInPriceGroupsEvenWithoutData() throws Exception {
        // Empty JSON still yields both price groups, each holding at least the "不限" item.
        List<ConditionData> groups = ConditionBuilder.getPriceRangeConditions(new JSONObject("{}"));

        assertEquals(2, groups.size());
        assertEquals("单价", groups.get(0).getDisplayName());
        assertEquals("总价", groups.get(1).getDisplayName());
        ConditionData unlimited = groups.get(1).getConditionDatas().get(0);
        assertEquals("不限", unlimited.getDisplayName());
        assertEquals("totalrange", unlimited.getTransferKey());
        // The total-price group sits at index 1, and its "不限" item carries that index and the
        // `totalrange` key.
        assertEquals(1, unlimited.getFirstIndex());
    }

    @Test
    public void namesLetterGroupDistrictsAfterTheirLetter() throws Exception {
        // One district, letter `A`, with an `all` entry and an entry keyed `12`.
        JSONObject data = new JSONObject("{\"district\":[{\"name\":\"A区\",\"letter\":\"A\",\"data\":["
                + "{\"all\":{\"name\":\"全部\",\"coord_x\":\"116.1\",\"coord_y\":\"39.9\"}},"
                + "{\"12\":{\"name\":\"安贞\",\"coord_x\":\"116.4\",\"coord_y\":\"39.97\"}}]}]}");

        List<ConditionData> groups = ConditionBuilder.getDistrictConditions(data);

        List<ConditionData> districts = groups.get(0).getConditionDatas();
        // The `all` entry's transfer value is the bare letter, and its prior display name is the
        // district's own name.
        assertEquals("A", districts.get(0).getTransferValue());
        assertEquals("A区", districts.get(0).getPriorDisplayName());
        // Other entries join letter and key with a dash: "A" + "-" + "12" gives "A-12"; the
        // latitude comes from `coord_y`.
        assertEquals("A-12", districts.get(1).getTransferValue());
        assertEquals("39.97", districts.get(1).getLatitude());
        // An empty `district` array gives null rather than an empty list.
        assertNull(ConditionBuilder.getDistrictConditions(new JSONObject("{\"district\":[]}")));
    }

    @Test
    public void addsUnlimitedAheadOfTheAreaItems() throws Exception {
        JSONObject data = new JSONObject("{\"mianji\":[{\"value\":\"0-50\",\"type\":\"50平以下\"}]}");

        List<ConditionData> areas = ConditionBuilder.getAreaConditions(data);

        // One `mianji` item plus the prepended "不限" gives 2.
        assertEquals(2, areas.size());
        assertEquals("不限", areas.get(0).getDisplayName());
        assertEquals("0-50", areas.get(1).getTransferValue());
        // The area item's first index is its position after the prepended item, 1.
        assertEquals(1, areas.get(1).getFirstIndex());
    }
}
