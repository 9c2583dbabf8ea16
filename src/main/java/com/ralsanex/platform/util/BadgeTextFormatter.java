package com.ralsanex.platform.util;

import android.content.Context;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;

import org.json.JSONObject;

/**
 * Reads the message service's conversations for the screens that show them.
 */
public class BadgeTextFormatter {

    /** The chat type of a city subscription (a city's news channel). */
    private static final String CITY_SUBSCRIPTION = "4";

    private BadgeTextFormatter() {
    }

    /**
     * The signed-in user's subscription of this city (the city its extra fields name), or an empty
     * conversation (no sender) when there is none.
     */
    public static ConversationEntity findByCity(Context context, String city) {
        for (ConversationEntity conversation : ConversationUtils.getConversations(context,
                ChatUtil.getUid(context), new String[]{CITY_SUBSCRIPTION})) {
            try {
                if (city != null && city.equals(new JSONObject(conversation.getExt()).optString("city"))) {
                    return conversation;
                }
            } catch (Exception e) {
                // an extra that is no JSON names no city
            }
        }
        return new ConversationEntity();
    }

    /**
     * The text of an unread badge: none for no unread messages, the count up to 99, then "99+".
     */
    public static String formatBadge(int count) {
        if (count <= 0) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * The conversation's extra fields (its JSON ext: city, hid, phone ...), or null when it has
     * none or they are no JSON.
     */
    public static JSONObject getExtJson(ConversationEntity conversation) {
        if (conversation == null || conversation.getExt() == null || conversation.getExt().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(conversation.getExt());
        } catch (Exception e) {
            return null;
        }
    }

    /** The same extra fields, for the screens that open the conversation's chat. */
    public static JSONObject toJson(ConversationEntity conversation) {
        return getExtJson(conversation);
    }
}
