/*
 * Static JSON helpers for message strings. Message text holds a body value that is itself JSON, so
 * parseBody parses twice and most readers start from it, while the extendMsg helpers read
 * top-level keys instead. JSON parse errors are logged and turned into null, false or a default
 * rather than passed on. The only shared state is a count map keyed by conversation.
 */
package com.common.imsdk.message;

import android.text.TextUtils;

import com.common.imsdk.chatroom.model.LivingMemberAndThumbsUpMsg;
import com.common.imsdk.chatroom.model.QRMsg;
import com.common.imsdk.chatroom.model.UserPojo2;
import com.common.imsdk.message.ChatMessageParser.MsgEndpoint;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {

    /**
     * Counts keyed by conversation id; getCount reads them.
     */
    private static ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();

    /**
     * Returns 0 for a key with no entry; the key must be non-null, since ConcurrentHashMap rejects
     * null keys.
     */
    synchronized public static int getCount(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    /**
     * No parseable body gives "", but a body without desc gives null.
     */
    public static String getDesc(String json) {
        JSONObject body = parseBody(json);
        if (body != null) {
            return body.optString("desc", null);
        }
        return "";
    }

    public static boolean isRead(String json) {
        boolean isRead = false;
        if (json == null || json.equals("")) {
            return isRead;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            String stat = jsonObj.optString("stat");
            if (stat != null && stat.equals("read")) {
                isRead = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isRead;
    }

    /**
     * Empty or unparseable input gives null, while valid JSON without liveId gives "".
     */
    public static String getLiveId(String json) {

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.optString("liveId", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getMessageIden(String json) {
        String iden = null;
        if (json == null || json.equals("")) {
            return iden;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            iden = jsonObj.optString("message_iden", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return iden;
    }

    public static UserPojo2 parseUserInfo(String json) {
        UserPojo2 userInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {

                JSONObject extendMsg = new JSONObject(json);
                // A missing "uinfo" gives null here, in which case no user is returned.
                JSONObject uinfo = extendMsg.optJSONObject("uinfo");
                if (uinfo == null) return null;
                userInfo = new UserPojo2();
                String uid = uinfo.optString("id", null);
                String avatar = uinfo.optString("avatar", null);
                String nickname = uinfo.optString("nickname", null);
                // Missing strings stay null and missing numbers become 0.
                int level = uinfo.optInt("level", 0);
                int verifyType = uinfo.optInt("verifyType", 0);

                userInfo.setLevel(level);
                userInfo.setUid(uid);
                userInfo.setAvatar(avatar);
                userInfo.setNickname(nickname);
                userInfo.setVerifyType(verifyType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return userInfo;
    }

    /**
     * Never returns null: the three fields are filled only along body.data.ext. A data value that
     * is not an object leaves ext null, so ext.has throws into the catch and the fields stay
     * unset.
     */
    public static LivingMemberAndThumbsUpMsg parseAdminMsg(String json) {
        LivingMemberAndThumbsUpMsg livingMemberMsg = new LivingMemberAndThumbsUpMsg();
        try {
            JSONObject o = new JSONObject(json);
            JSONObject b = new JSONObject(o.optString("body"));
            JSONObject ext = null;
            if (b.has("data")) {
                ext = b.optJSONObject("data");
                if (ext.has("ext")) {
                    ext = ext.optJSONObject("ext");
                    livingMemberMsg.subType = ext.optString("subType");
                    livingMemberMsg.liveId = ext.optString("liveId");
                    livingMemberMsg.content = ext.optString("content");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return livingMemberMsg;
    }

    /**
     * Maps conversation kinds to the codes buildMessage checks: SINGLE to 2, ROOM to 1, GROUP and
     * UNKNOWN to 0.
     */
    public static int mapConvType(int type) {

        if (type == ConvType.SINGLE) {
            return 2;
        } else if (type == ConvType.ROOM) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String getMsgSource(String json) {
        JSONObject body = parseBody(json);
        return body != null ? body.optString("msgSource", null) : null;
    }

    public static QRMsg parseQRMsg(String json) {
        return ChatMessageParser.parseQRMsg(json);
    }

    /**
     * body may hold a JSON string or an object, since optString returns an object's text; a
     * missing body reads as "" and fails to parse, so null is returned.
     */
    public static JSONObject parseBody(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            String body = jsonObject.optString("body");
            return new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBodyContent(String json) {
        JSONObject body = parseBody(json);
        return ChatMessageParser.parseDesc(body);
    }

    public static MsgEndpoint getSenderInfo(String json) {
        ChatMessageParser payload = parseExtPayload(json);
        if (payload != null) {
            return payload.from;
        }
        return null;
    }

    public static MsgEndpoint getTargetInfo(String json) {
        ChatMessageParser payload = parseExtPayload(json);
        if (payload != null) {
            return payload.to;
        }
        return null;
    }

    public static ChatMessageParser parseExtPayload(String json) {
        // Null json gives null; otherwise the body, possibly null after a failed parse, goes to
        // ChatMessageParser.parseMessage.
        return json != null ? ChatMessageParser.parseMessage(parseBody(json)) : null;
    }

    /**
     * The endpoint desc becomes the nickname and img the avatar; level and verifyType are set only
     * when ext exists.
     */
    public static UserPojo2 toUserInfo(MsgEndpoint user) {
        if (user == null) return null;
        UserPojo2 userInfo = new UserPojo2();
        userInfo.setUid(user.id);
        userInfo.setNickname(user.desc);
        userInfo.setAvatar(user.img);
        MsgEndpoint.GroupSettings ext = user.ext;
        if (ext != null) {
            userInfo.setLevel(user.ext.level);
            userInfo.setVerifyType(user.ext.verifyType);
        }
        return userInfo;
    }

    /**
     * The body's type key, or null when it is absent or the body does not parse.
     */
    public static String getMsgType(String json) {
        JSONObject body = parseBody(json);
        return body != null ? body.optString("type", null) : null;
    }
}
