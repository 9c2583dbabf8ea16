/*
 * Serializable coupon record with validity dates, send and claim counts, and the issuer's avatar
 * and nickname. All fields are public and are filled in by the caller.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

public class Coupon2 implements Serializable {
    public int couponId;
    public String name;
    public String validityBegin;
    public String validityEnd;
    public String expiryDate;
    public int sendNum;
    public int getNum;
    public int allGet;
    /**
     * Typed as Object, so any value can be stored here, and toString prints it with that value's
     * own toString.
     */
    public Object avatar;
    public String nickname;
    public int isExpired;

    /**
     * Leaves expiryDate and isExpired out of the output, and the label reads Coupon rather than
     * Coupon2.
     */
    @Override
    public String toString() {
        return "Coupon{" +
                "couponId=" + couponId +
                ", name='" + name + '\'' +
                ", validityBegin='" + validityBegin + '\'' +
                ", validityEnd='" + validityEnd + '\'' +
                ", sendNum=" + sendNum +
                ", getNum=" + getNum +
                ", allGet=" + allGet +
                ", avatar=" + avatar +
                ", nickname='" + nickname + '\'' +
                '}';
    }


}
