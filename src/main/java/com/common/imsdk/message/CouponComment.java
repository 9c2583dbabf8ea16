/*
 * Coupon message of kind COUPON with coupon and user data; its public roomId is a separate field
 * from the base's private one, so the three-argument constructor writes both.
 */
package com.common.imsdk.message;

import com.common.imsdk.chatroom.model.Coupon2;
import com.common.imsdk.chatroom.model.UserPojo2;

import java.io.Serializable;

public class CouponComment extends Comment implements Serializable {
    public int type = 1;
    public Coupon2 couponPojo;
    public UserPojo2 userPojo;//用户信息
    public String roomId;

    public CouponComment() {
        super(CommentType.COUPON);
    }

    public CouponComment(String roomId, String liveId, String msgSource) {
        super(CommentType.COUPON, roomId, liveId, msgSource);
        this.roomId = roomId;
    }
}
