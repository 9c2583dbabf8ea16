/*
 * Maps a feed entry's type string, together with its cover, photo list and house info, to an int
 * view-type id. Each constant pairs an id with a type name. Several constants share one name and
 * differ only by id, and resolveType chooses among them by photo count or by whether a cover is
 * present. An unknown or empty type yields Empty's id, -1.
 */
package com.ralsanex.platform.home.bean2;

import android.text.TextUtils;

import java.util.List;

public enum FeedType {
    Empty(-1, ""),
    MoreText(-2,"查看更多"),

    /**
     * Three constants share new_news, so the name alone cannot tell them apart; resolveType
     * matches NewNewsPic's name and then chooses by photo count.
     */
    NewNewsPic(81, "new_news"),
    NewNewsText(82, "new_news"),
    NewNewsPic3(83, "new_news"),

    PublishPic(11, "publish_news"),
    PublishText(12, "publish_news"),

    AccountPic(21, "account"),
    AccountText(22, "account"),
    AccountPic3(23, "account"),

    House(3, "house"),
    HouseInformationPic(41, "house_information"),
    HouseInformationText(42, "house_information"),

    Topic(5, "new_topic"),
    Morning(6, "new_topic_early"),
    Video(7, "fmt_video");

    private int typeID;
    private String typeName;

    private FeedType(int typeID, String typeName) {
        this.typeID = typeID;
        this.typeName = typeName;
    }

    public int getTypeID() {
        return typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Compares type with equals, so case matters. For new_news and account, a null photo list
     * gives -1, three or more photos give the Pic3 id, one or two give the Pic id, and none gives
     * the Text id. For example, new_news with 2 photos returns 81, and with an empty list it
     * returns 82. publish_news with an empty cover gives 12. house_information with a null
     * houseInfo or an empty cover gives 42.
     */
    public static int resolveType(String type, String cover, List<?> photos, ContentItem.HouseCover houseInfo) {
        if (TextUtils.isEmpty(type))
            return Empty.typeID;
        if (type.equals(NewNewsPic.typeName)) {
            if (photos == null) {
                return Empty.typeID;
            }
            if (photos.size() >= 3) {
                return NewNewsPic3.typeID;
            } else if (photos.size() >= 1) {
                return NewNewsPic.typeID;
            } else {
                return NewNewsText.typeID;
            }
        } else if (type.equals(PublishPic.typeName)) {
            if (TextUtils.isEmpty(cover)) {
                return PublishText.typeID;
            } else {
                return PublishPic.typeID;
            }
        } else if (type.equals(AccountPic.typeName)) {
            if (photos == null) {
                return Empty.typeID;
            }
            if (photos.size() >= 3) {
                return AccountPic3.typeID;
            } else if (photos.size() >= 1) {
                return AccountPic.typeID;
            } else {
                return AccountText.typeID;
            }
        } else if (type.equals(House.typeName)) {
            return House.typeID;
        } else if (type.equals(HouseInformationPic.typeName)) {
            if (houseInfo == null || TextUtils.isEmpty(houseInfo.cover)) {
                return HouseInformationText.typeID;
            } else {
                return HouseInformationPic.typeID;
            }
        } else if (type.equals(Topic.typeName)) {
            return Topic.typeID;
        } else if (type.equals(Morning.typeName)) {
            return Morning.typeID;
        } else if (type.equals(Video.typeName)) {
            return Video.typeID;
        } else if (type.equals(MoreText.typeName)) {
            return MoreText.typeID;
        }
        return Empty.typeID;
    }
}
