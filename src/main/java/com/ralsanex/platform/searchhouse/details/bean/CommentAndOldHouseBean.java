package com.ralsanex.platform.searchhouse.details.bean;

import com.ralsanex.platform.searchhouse.bean.HouseDetailCommentBean;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;

import java.io.Serializable;
import java.util.List;

/**
 * The entry of house/get_house_comment.json as the older house detail page reads it: the house's
 * comments, the recommended second-hand houses and the address of their full list.
 */
public class CommentAndOldHouseBean implements Serializable {

    private HouseDetailCommentBean.EntryBean.CommentBean comment;
    private List<SecondHandHouseListData> recommend_esf;
    private String recommend_esf_url;

    public HouseDetailCommentBean.EntryBean.CommentBean getComment() {
        return comment;
    }

    public List<SecondHandHouseListData> getRecommend_esf() {
        return recommend_esf;
    }

    public String getRecommend_esf_url() {
        return recommend_esf_url;
    }
}
