/*
 * Serializable user profile attached to chat and live messages. Most fields are private and have
 * no accessors in this class. Only uid, nickname, avatar, level and verifyType have getters and
 * setters, and avatar is also public. Two getters normalize their values: getLevel turns 0 into 1,
 * and getNickname turns null or empty into an empty string.
 */
package com.common.imsdk.chatroom.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserPojo2 implements Serializable {

    private String uid;
    private String nickname;
    private int gender;
    private int isNew;
    /**
     * Public as well as having accessors, so it can be written without going through setAvatar.
     */
    public String avatar;
    private String birtDate;
    private int attentionStatus;
    private String country;
    private String province;
    private String city;
    private String cityName;
    private String zone;
    private String description;
    private int appId;
    private long createTime;
    private long updateTime;
    private String certification;
    private int levelType;
    /**
     * Set to 0 explicitly, which is the same as the int default.
     */
    private int verifyType = 0;
    private String verifyDesc;
    private int sign;
    private int userStatus;
    private int constellation;
    private int attentionCount;
    private long fansCount;
    private long liveCount;
    private long sendMsg;
    private String provinceName;
    private boolean following;
    private boolean followMe;
    private int level;
    private int fansNum;
    private int showList;
    private int isRobot;
    private int showTask;
    private String userSource;
    private String identifyDesc;


    public String getAvatar() {
        return avatar;
    }

    /**
     * Writes back to the field: a level of 0 is stored as 1 on the first call, so after getLevel
     * both the field and toString show 1 instead of 0. Negative levels are returned unchanged.
     */
    public int getLevel() {
        if (level == 0) {
            level = 1;
        }
        return level;
    }

    /**
     * Null and empty both come back as an empty string, so callers can use the result without a
     * null check; the field itself still holds null.
     */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public String getUid() {
        return uid;
    }

    public int getVerifyType() {
        return verifyType;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * setLevel(0) is accepted, but the next getLevel call turns the level into 1.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Stores null as given; only getNickname maps it to an empty string.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }





    /**
     * The value printed under the identifyDesc label is verifyDesc, and the identifyDesc field
     * itself is not printed. The label reads UserPojo rather than UserPojo2, and level is read
     * directly, so 0 prints as 0 unless getLevel has run first.
     */
    @Override
    public String toString() {
        return "UserPojo{" +
                "uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", isNew=" + isNew +
                ", birtDate='" + birtDate + '\'' +
                ", attentionStatus=" + attentionStatus +
                ", gender=" + gender +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityName='" + cityName + '\'' +
                ", zone='" + zone + '\'' +
                ", description='" + description + '\'' +
                ", appId=" + appId +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", certification='" + certification + '\'' +
                ", levelType=" + levelType +
                ", verifyType=" + verifyType +
                ", identifyDesc='" + verifyDesc + '\'' +
                ", sign=" + sign +
                ", userStatus=" + userStatus +
                ", constellation=" + constellation +
                ", attentionCount=" + attentionCount +
                ", fansCount=" + fansCount +
                ", liveCount=" + liveCount +
                ", sendMsg=" + sendMsg +
                ", provinceName='" + provinceName + '\'' +
                ", following=" + following +
                ", followMe=" + followMe +
                ", level=" + level +
                ", fansNum=" + fansNum +
                ", showList=" + showList +
                ", isRobot=" + isRobot +
                ", showTask=" + showTask +
                ", userSource='" + userSource + '\'' +
                '}';
    }
}
