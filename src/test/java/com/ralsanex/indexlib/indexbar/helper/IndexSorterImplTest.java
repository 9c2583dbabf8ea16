/*
 * Checks how IndexSorterImpl orders PinyinIndexItem lists and which index tags it collects. City
 * exposes its name as the sort target, and Header turns pinyin off for its item. sortItems sorts
 * the list in place and returns the sorter, so collectTags chains on the same list.
 */
package com.ralsanex.indexlib.indexbar.helper;

import static org.junit.Assert.assertEquals;

import com.ralsanex.indexlib.indexbar.bean.PinyinIndexItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexSorterImplTest {

    private static class City extends PinyinIndexItem {
        final String name;

        City(String name) {
            this.name = name;
        }

        @Override
        public String getTarget() {
            return name;
        }
    }

    /** A section that takes no pinyin, as the city list's hot-city header. */
    private static class Header extends City {
        Header(String name) {
            super(name);
        }

        @Override
        public boolean isNeedToPinyin() {
            return false;
        }
    }

    @Test
    public void citiesAreSortedByTheirPinyinUnderLetterTagsWithOtherNamesFirstUnderHash() {
        // The Chinese names sort by their pinyin: 安庆 ANQING, 北京 BEIJING, 上海 SHANGHAI. 3D城 starts
        // with a digit, so it goes first.
        List<City> cities = new ArrayList<>(Arrays.asList(new City("上海"), new City("北京"), new City("3D城"), new City("安庆")));
        List<String> tags = new ArrayList<>();

        new IndexSorterImpl().sortItems(cities).collectTags(cities, tags);

        List<String> names = new ArrayList<>();
        for (City city : cities) names.add(city.name);
        assertEquals(Arrays.asList("3D城", "安庆", "北京", "上海"), names);
        // Index 2 after sorting is 北京, whose pinyin is stored in upper case.
        assertEquals("BEIJING", cities.get(2).getBaseIndexPinyin());
        // One tag per distinct first letter, in list order: the digit name gives #, and the rest
        // give A, B and S.
        assertEquals(Arrays.asList("#", "A", "B", "S"), tags);
    }

    @Test
    public void aHeaderAmongTheCitiesGoesFirstAndTheCitiesStillSortByPinyin() {
        // The header starts second in the input, so the test shows it is moved to the front rather
        // than left in place.
        List<City> items = new ArrayList<>(Arrays.asList(new City("上海"), new Header("热门城市"), new City("北京"), new City("安庆")));

        new IndexSorterImpl().sortItems(items);

        List<String> names = new ArrayList<>();
        for (City item : items) names.add(item.name);
        assertEquals(Arrays.asList("热门城市", "安庆", "北京", "上海"), names);
    }
}
