/*
 * Base holder for a live-room message: each instance fixes a CommentType at construction and may
 * also carry room id, live id and message source strings, which stay null when the one-argument
 * constructor is used.
 */
package com.common.imsdk.message;

public class Comment {
    private String roomId = null;
    private String liveId = null;
    private String msgSource = null;

    public Comment(CommentType commentType) {
        this.commentType = commentType;
    }

    public Comment(CommentType commentType, String roomId, String liveId, String msgSource) {
        this.commentType = commentType;
        this.roomId = roomId;
        this.liveId = liveId;
        this.msgSource = msgSource;
    }

    /**
     * Final, so the kind is chosen once by whichever constructor runs and cannot change
     * afterwards.
     */
    private final CommentType commentType;

    public enum CommentType {
        DANMU,//弹幕
        DEFAULT_OFFICIAL,
        CHAT,
        COUPON,//优惠券
        NEW_TASK,
        FUELROD,//加油棒
        GAG,//禁言
        PLUGINS_PIC,//插件
        USER_ENTER_ROOM,//用户进入直播间
        USER_QUIT_ROOM,//用户离开直播间
        CLOSER_LIVE,
        USER_FOLLOW_ANCHOR,
        SYSTEM_MESSAGE,
        USER_SYSTEM_MESSAGE,//用户消息提示
        SHARE,
        ATTENTION,
        PROPS,
        MIX_SYSTEM_MESSAGE,//系统通知
        COMMON,//普通消息，普通文本
        START_PUSH,//（连麦）开始推流
        END_PUSH,//  结束推流
        EXT_MESSAGE_TYPE,//扩展消息类型
    }

}
