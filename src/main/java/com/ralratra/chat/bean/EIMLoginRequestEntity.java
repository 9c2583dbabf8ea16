/*
 * Holds the parameters of one IM login request and passes them between Android components as a
 * Parcelable: ids, the anonymous flag, an optional previous id, nickname, avatar and extension
 * text. The fields are public and set directly. writeToParcel and the Parcel constructor, reached
 * via CREATOR, must list the fields in the same order and with the same types.
 */
package com.ralratra.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EIMLoginRequestEntity implements Parcelable {
    /**
     * IMServer分配的userid
     */
    public String imId;
    /**
     * 应用中申请的appid
     */
    public String appId;
    /**
     * 是否为匿名登陆			0：非匿名登录;1：匿名登录
     */
    public int anonymous;
    /**
     * 老的imId  针对升级的用户做处理，如果传了该字段则server验证imId与userId是否匹配
     */
    public String oldUserName;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 头像
     */
    public String headPic;
    /**
     * 扩展字段
     */
    public String ext;

    public EIMLoginRequestEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a contract with the Parcel constructor: six strings and one int, with
        // anonymous as the third value. A new field must be inserted at the same position in both
        // places.
        dest.writeString(this.imId);
        dest.writeString(this.appId);
        dest.writeInt(this.anonymous);
        dest.writeString(this.oldUserName);
        dest.writeString(this.nickname);
        dest.writeString(this.headPic);
        dest.writeString(this.ext);
    }

    protected EIMLoginRequestEntity(Parcel in) {
        this.imId = in.readString();
        this.appId = in.readString();
        this.anonymous = in.readInt();
        this.oldUserName = in.readString();
        this.nickname = in.readString();
        this.headPic = in.readString();
        this.ext = in.readString();
    }

    public static final Parcelable.Creator<EIMLoginRequestEntity> CREATOR = new Parcelable.Creator<EIMLoginRequestEntity>() {
        @Override
        public EIMLoginRequestEntity createFromParcel(Parcel source) {
            return new EIMLoginRequestEntity(source);
        }

        @Override
        public EIMLoginRequestEntity[] newArray(int size) {
            return new EIMLoginRequestEntity[size];
        }
    };
}
