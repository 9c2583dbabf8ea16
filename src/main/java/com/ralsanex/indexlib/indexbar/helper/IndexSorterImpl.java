/*
 * Fills, tags, sorts and gathers index letters for lists of pinyin items. sortItems runs
 * fillPinyin and then assignTags before sorting, so callers only need sortItems followed by
 * collectTags. fillPinyin writes the upper-cased pinyin into each item, assignTags derives the tag
 * from its first letter, and the comparator orders items by those two fields. All four methods
 * return at once on a null or empty list.
 */
package com.ralsanex.indexlib.indexbar.helper;

import android.text.TextUtils;

import com.ralsanex.indexlib.indexbar.bean.PinyinIndexItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexSorterImpl implements IndexSorter {

    /**
     * 将item的tag赋值给 item的父类 BaseIndexItem的成员变量 baseIndexTag
     */

    @Override
    public IndexSorter assignTags(List<? extends PinyinIndexItem> list) {
        if (list == null || list.isEmpty()) return this;

        // Items that do not need pinyin, or whose pinyin is empty, keep whatever tag they already
        // had, which is "" by default.
        for (int i = 0, size = list.size(); i < size; i++) {
            PinyinIndexItem indexPinyinBean = list.get(i);
            //如果是需要排序的字段
            if (indexPinyinBean.isNeedToPinyin()) {
                //取出拼音的第一个字母
                if (TextUtils.isEmpty(indexPinyinBean.getBaseIndexPinyin())) {
                    continue;
                }
                if (indexPinyinBean.getBaseIndexPinyin().length() <= 0) {
                    continue;
                }
                // Example: target "张三" gives the pinyin "ZHANGSAN" and the tag "Z"; a pinyin
                // starting with "1" gets the tag "#".
                String tagString = indexPinyinBean.getBaseIndexPinyin().toString().substring(0, 1);
                if (tagString.matches("[A-Z]")) { // 如果是A-Z
                    indexPinyinBean.setBaseIndexTag(tagString);
                } else {
                    indexPinyinBean.setBaseIndexTag("#");
                }
            }
        }

        return this;
    }

    /**
     * 按A-Z排列，tag为"#"的排在前面
     */
    @Override
    public IndexSorter sortItems(List<? extends PinyinIndexItem> list) {
        if (list == null || list.isEmpty()) return this;

        fillPinyin(list);

        assignTags(list);

        // Resulting order is non-pinyin items, then "#" items, then the rest by full pinyin.
        // Collections.sort is stable, so items that compare equal keep their input order.
        Collections.sort(list, new Comparator<PinyinIndexItem>() {
            @Override
            public int compare(PinyinIndexItem lhs, PinyinIndexItem rhs) {

                //不需要转拼音的排在前面
                if (!lhs.isNeedToPinyin()) return rhs.isNeedToPinyin() ? -1 : 0;
                // Non-pinyin items (headers) compare equal among themselves, so the stable sort
                // keeps their order.
                if (!rhs.isNeedToPinyin()) return 1;

                //两个都需要转拼音，进行排序

                //tag为#的排在前面
                if ("#".equals(lhs.getBaseIndexTag()))
                    return "#".equals(rhs.getBaseIndexTag()) ? 0 : -1;

                // If both items are "#", they compare equal, so "#" items are not ordered among
                // themselves.
                if ("#".equals(rhs.getBaseIndexTag()))
                    return 1;

                // Compares the whole pinyin rather than only the tag: "ZHANGSAN" comes before
                // "ZHAO" because 'N' is less than 'O' at the fifth character.
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });

        return this;
    }

    /***
     * 将所有的tag 添加到 列表 tags
     */
    @Override
    public IndexSorter collectTags(List<? extends PinyinIndexItem> list, List<String> tags) {

        if (list == null || list.isEmpty()) return this;

        // Adds only tags not yet in tags, in first-seen order, so after sortItems the list reads
        // "#" first and then letters in order. tags must be non-null whenever the list has items.
        for (int i = 0, size = list.size(); i < size; i++) {
            PinyinIndexItem indexPinyinBean = list.get(i);
            String tag = indexPinyinBean.getBaseIndexTag();
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return this;
    }

    /**
     * 将target 转化成拼音，并且填充 到源列表的拼音字段
     */
    @Override
    public IndexSorter fillPinyin(List<? extends PinyinIndexItem> list) {

        if (list == null || list.isEmpty()) return this;

        // Items that do not need pinyin keep their previous pinyin untouched.
        for (int i = 0, size = list.size(); i < size; i++) {
            PinyinIndexItem indexPinyinBean = list.get(i);
            //取出需要被转换成拼音的 字段
            StringBuilder stringBuilder = new StringBuilder();
            // getTarget must return non-null for these items; an empty target yields an empty
            // pinyin, which assignTags then skips.
            if (indexPinyinBean.isNeedToPinyin()) {
                //将需要被转换成拼音的 字段 转换成拼音
                String target = indexPinyinBean.getTarget();
                for (int i1 = 0; i1 < target.length(); i1++) {
                    //将char转成拼音并转为大写
                    stringBuilder.append(com.github.promeg.pinyinhelper.Pinyin.toPinyin(target.charAt(i1)).toUpperCase());
                }
                //将 得到的拼音 赋值 给成员变量 拼音字段
                indexPinyinBean.setBaseIndexPinyin(stringBuilder.toString());
            }

        }
        return this;
    }
}
