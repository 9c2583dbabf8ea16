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
}
