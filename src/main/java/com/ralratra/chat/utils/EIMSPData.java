package com.ralratra.chat.utils;

import com.ralratra.chat.prefercene.SharedPrefenceUtil;

/**
 * The chat user's data the SDK keeps between runs: what login stored (uid, nick name, avatar)
 * and how far messages and the relation list have been synced.
 */
public class EIMSPData {

    /** The chat user id the server gave at login. */
    public static String getUid() {
        return SharedPrefenceUtil.getString("UID");
    }

    public static String getUserName() {
        return SharedPrefenceUtil.getString("nickName");
    }

    public static String getHeadImg() {
        return SharedPrefenceUtil.getString("headImg");
    }

    public static long getMessageSeq() {
        return SharedPrefenceUtil.getLong("messageSeq");
    }

    public static void setMessageSeq(long seq) {
        SharedPrefenceUtil.putLong("messageSeq", seq);
    }

    public static void setMessageVer(long version) {
        SharedPrefenceUtil.putLong("messageVer", version);
    }

    public static long getRelationSEQ() {
        return SharedPrefenceUtil.getLong("relationSeq");
    }

    public static long getRelationVersion() {
        return SharedPrefenceUtil.getLong("relationVersion");
    }
}
