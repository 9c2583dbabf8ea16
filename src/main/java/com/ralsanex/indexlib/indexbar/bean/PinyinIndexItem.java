/*
 * Adds to the indexed item a pinyin string and the abstract getTarget text that it is made from;
 * items that return false from isNeedToPinyin are skipped by the sorter.
 */
package com.ralsanex.indexlib.indexbar.bean;

public abstract class PinyinIndexItem extends BaseIndexItem{

    private String baseIndexPinyin;

    /**
     * 获取 被转换成拼音的目标字段
     */
    public abstract String getTarget();

    public boolean isNeedToPinyin(){
        return true;
    }

    public String getBaseIndexPinyin(){
        return baseIndexPinyin;
    }

    public PinyinIndexItem setBaseIndexPinyin(String pinyin){
        baseIndexPinyin = pinyin;
        return this;
    }
}
