/*
 * Feeds small JSON answers, each wrapped in an entry object, to SearchParse. It checks the beans
 * built for map districts, for a project's map popup and for the car time. Unparsable input is
 * expected to give an empty list.
 */
package com.ralsanex.platform.searchhouse.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseMapInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchParseTest {

    @Test
    public void turnsEachDistrictOfTheAnswerIntoAMapArea() {
        // Each key of entry is a district's display name and becomes the bean's name. count
        // arrives as the string "132" and is read as the int 132, while the coordinates stay
        // strings.
        List<MapAreaBean> areas = SearchParse.parseMapAreaList("{\"entry\":{\"朝阳\":{"
                + "\"coord_center_x\":\"116.48\",\"coord_center_y\":\"39.95\","
                + "\"count\":\"132\",\"district\":\"chaoyang\"}}}");

        assertEquals(1, areas.size());
        MapAreaBean area = areas.get(0);
        assertEquals("朝阳", area.getName());
        assertEquals(132, area.getCount());
        assertEquals("116.48", area.getX());
        assertEquals("39.95", area.getY());
        assertEquals("chaoyang", area.getDistrict());
    }

    @Test
    public void readsTheMapPopupOfAProject() {
        NewHouseMapInfoBean bean = SearchParse.parseMapInfo("{\"entry\":{"
                + "\"info\":{\"name\":\"金茂府\",\"price_display\":\"98000元/㎡\"},"
                + "\"service\":[{\"title\":\"看房团\",\"type\":\"kft\"}]}}");

        assertEquals("金茂府", bean.info.name);
        assertEquals("98000元/㎡", bean.info.price_display);
        assertEquals("看房团", bean.service.get(0).title);
    }

    @Test
    public void leavesTheCarTimeEmptyWithoutADateRange() {
        // Only c_hours_earlier is given, yet the bean is expected to leave it null, since the test
        // name ties the car time to a date range.
        CarTimeBean bean = SearchParse.parseCarTime("{\"entry\":{\"c_hours_earlier\":\"2\"}}");

        assertNull(bean.c_hours_earlier);
        assertTrue(SearchParse.parseMapAreaList("not json").isEmpty());
    }
}
