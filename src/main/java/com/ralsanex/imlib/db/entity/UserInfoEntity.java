/*
 * Holds one user's profile (id, portrait, name, extra text and last update time), set only through
 * the constructor, since there are no setters. Gson annotations let the same class be read from
 * JSON.
 */
package com.ralsanex.imlib.db.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoEntity {

    private String id; // userId
    private String portraitUri; // 头像地址
    /**
     * Gson fills this field from either a name or a nickname key and writes it back as name.
     */
    @SerializedName(value = "name", alternate = "nickname")
    private String name; // 昵称
    private String extra;
    private long updateDate; // 最后更新时间

    /**
     * Argument order is id, name, portraitUri, which differs from the field order, so callers must
     * pass name before portrait.
     */
    public UserInfoEntity(String id, String name, String portraitUri, String extra, long updateDate) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
        this.extra = extra;
        this.updateDate = updateDate;
    }

    public String getExtra() {
        return extra;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getPortraitUri() {
        return portraitUri;
    }
    public long getUpdateDate() {
        return updateDate;
    }
    @Override
    public String toString() {
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", portraitUri='" + portraitUri + '\'' +
                ", name='" + name + '\'' +
                ", extra='" + extra + '\'' +
                ", updateDate='" + updateDate + '\'' +
                '}';
    }
}
