/*
 * Public fields with no logic, filled by whatever builds the message. The counts are text, while
 * amount is an int.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

/**
 * desc 直播间红包消息：发出(action 1)、领取(action 2)、退回(action 3)
 */
public class ReceiveRedPacketsMsg implements Serializable {

    public String msgSource;
    public String roomId;
    public String liveId;
    public String name;
    public String desc;
    public String source;
    public String count;
    public String countLeft;
    public int amount;
    public String redPacketsId;
    public int type;
    public UserPojo2 userPojo;
    public int verifyType;
    public String avatar;
    public int action;
    public int level;
    public String nickname;
}
