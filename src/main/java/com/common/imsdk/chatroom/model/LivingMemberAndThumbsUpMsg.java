/*
 * Serializable event holding a subtype string, the live id and a content string for room head
 * counts and likes; it has no logic beyond toString.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

/**
 * desc  直播的统计用户人数和点赞事件
 */

public class LivingMemberAndThumbsUpMsg implements Serializable {
    public String subType;
    public String liveId;
    public String content;

    @Override
    public String toString() {
        return "LivingMemberAndThumbsUpMsg{" +
                "subType='" + subType + '\'' +
                ", liveId='" + liveId + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
