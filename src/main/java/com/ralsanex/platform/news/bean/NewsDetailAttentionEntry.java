/*
 * Holds a list of new-house detail beans, each paired with a flag for whether it is followed.
 */
package com.ralsanex.platform.news.bean;

import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;

import java.io.Serializable;
import java.util.List;

public class NewsDetailAttentionEntry implements Serializable {

    public List<NewsDetailAttentionItem> listAttention;//普通关注列表


    //关注新房
    public static class NewsDetailAttentionItem {

        public NewHouseInfoDetailBean detailBean;//新房信息bean
        /**
         * Defaults to false until set.
         */
        public boolean isAttention;//是否关注标记位
    }
}
