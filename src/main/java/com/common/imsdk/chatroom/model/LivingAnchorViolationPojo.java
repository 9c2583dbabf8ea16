/*
 * Serializable notice that a streamer broke a rule, holding a subtype string, the live id and a
 * description, with no behavior beyond toString.
 */
package com.common.imsdk.chatroom.model;

import java.io.Serializable;

/**
 * desc  直播通知主播违规
 */

public class LivingAnchorViolationPojo implements Serializable {
    public String subType;
    public String liveId;
    public String desc;

    @Override
    public String toString() {
        return "LivingAnchorViolationPojo{" +
                "subType='" + subType + '\'' +
                ", liveId='" + liveId + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
