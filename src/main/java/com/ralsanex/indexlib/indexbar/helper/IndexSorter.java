/*
 * Chainable steps for pinyin-indexed lists, each returning the sorter, so that calls like
 * sortItems(list).collectTags(list, tags) can follow one another.
 */
package com.ralsanex.indexlib.indexbar.helper;

import com.ralsanex.indexlib.indexbar.bean.PinyinIndexItem;

import java.util.List;

public interface IndexSorter {
    IndexSorter fillPinyin(List<? extends PinyinIndexItem> dest);
    IndexSorter collectTags(List<? extends PinyinIndexItem> src, List<String> dests);
    IndexSorter assignTags(List<? extends PinyinIndexItem> dest);
    IndexSorter sortItems(List<? extends PinyinIndexItem> dest);
}
