/*
 * A HomeItem holding RecommendItem rows. Rows carry an int type for the multi-item list, with
 * constants 1 to 9. The RecommendItemType enum separately maps string keys to nine constants and
 * falls back to the house type for any unknown key.
 */
package com.ralsanex.platform.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendItem extends HomeItem implements Serializable {

    public List<RecommendItem> list;

    public static class RecommendItem implements MultiItemEntity, Serializable{
        public final static int RECOMMENDITEM_TYPE1 = 1;
        public final static int RECOMMENDITEM_TYPE2 = 2;
        public final static int RECOMMENDITEM_TYPE3 = 3;
        public final static int RECOMMENDITEM_TYPE4 = 4;
        public final static int RECOMMENDITEM_TYPE5 = 5;
        public final static int RECOMMENDITEM_TYPE6 = 6;
        public final static int RECOMMENDITEM_TYPE7 = 7;
        public final static int RECOMMENDITEM_TYPE8 = 8;
        public final static int RECOMMENDITEM_TYPE9 = 9;

        /**
         * countdownInterval and imgList are plain public data, and nothing in this class reads
         * them.
         */
        public long countdownInterval;
        public List<String> imgList;

        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType){
            this.itemType = itemType;
        }
    }

    public enum RecommendItemType{
        RECOMMENDITEM_HOUSE_TYPE("house_type"),//房源
        RECOMMENDITEM_ACTIVITY("activity"),//多图活动
        RECOMMENDITEM_NEWS("news"),//有图新闻
        RECOMMENDITEM_PUBLISH_NEWS("publish_news"),//无图新闻
        RECOMMENDITEM_LIVE("live"),//聚合视频
        RECOMMENDITEM_USER_DYNAMIC("user_dynammic"),//用户状态动态
        RECOMMENDITEM_ASK("ask"),//有图问答
        RECOMMENDITEM_ASK_NO_PIC("no_pic_ask"),//无图问答
        RECOMMENDITEM_ASK_NEW("new_ask");//新问答

        public String itemType;

        RecommendItemType(String type){
            this.itemType = type;
        }

        /**
         * Compares each constant's key with type in declaration order. Because equals is called on
         * the stored key, a null type returns RECOMMENDITEM_HOUSE_TYPE instead of throwing, and so
         * does any unknown key such as video.
         */
        public static RecommendItemType getItemType(String type){
            for (RecommendItemType t : values()){
                if (t.itemType.equals(type))
                    return t;
            }
            return RECOMMENDITEM_HOUSE_TYPE;
        }
    }
}
