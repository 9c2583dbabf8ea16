/*
 * Helpers for chat code. buildMessage fills a MessageEntity for an outgoing chat message from the
 * current user, and isShowMsgTime shows or hides a time view by the gap between two times.
 */
package com.ralratra.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;

public class ChatUtil {

    public static MessageEntity buildMessage(EIMProtobuf.BodyType bodyType, String toId, String body, String ext,
                                             EIMProtobuf.ChatType chatType) {
        // Same as the full overload, with groups set to an empty string.
        return buildMessage(bodyType, toId, "", body, ext, chatType);
    }

    public static void isShowMsgTime(View view, long providerTime, long position, int second) {
        // Hides the view when position minus providerTime is below second, with all three values
        // in the caller's units. For example, 150 − 100 = 50 < 60 hides it, while a gap of 60 or
        // more shows it.
        if (position - providerTime < second) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    public static MessageEntity buildMessage(EIMProtobuf.BodyType bodyType, String toId, String groups, String body, String ext,
                                             EIMProtobuf.ChatType chatType) {
        MessageEntity entity = null;
        // A null or empty body yields null, so callers must check the result before sending.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        entity = new MessageEntity();
        entity.fromId = SharedPrefenceUtil.getString(Constant.UID);
        entity.toId = toId;
        // msgType is always the chat type; bodyType is stored as the enum name and chatType as its
        // protobuf number.
        entity.msgType = EIMProtobuf.MsgType.chat.getNumber();
        entity.bodyType = bodyType.name();
        entity.body = body;
        entity.ext = ext;
        entity.chatType = chatType.getNumber();
        entity.msgId = StringUtils.generateMessagePrefix();
        // createTime is in seconds, and integer division drops the remainder, so 5,999 ms gives 5.
        entity.createTime = System.currentTimeMillis() / 1000;
        entity.groups = groups;
        return entity;
    }
}
