/*
 * Base for index-bar list items: holds a letter tag, starting as the empty string, that is also
 * returned as the suspension tag, and every item reports it shows a suspension.
 */
package com.ralsanex.indexlib.indexbar.bean;

import com.ralsanex.indexlib.suspension.SuspensionItem;

public abstract class BaseIndexItem implements SuspensionItem {

    private String baseIndexTag = "";

    public String getBaseIndexTag(){
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * Returns this so the setter can be chained on one item.
     */
    public BaseIndexItem setBaseIndexTag(String baseIndexTag){
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
