/*
 * Turns bracketed names in message text into emoji images once initMenu has stored a context;
 * before that, text is returned without images.
 */
package com.ralsanex.imkit.ui.menu;

import android.content.Context;
import android.text.SpannableString;

import com.ralsanex.platform.message.adapter.EmojiUtils;

/**
 * 消息界面的文本格式：把 [表情名] 换成表情图片
 */
public class ImKitUi {
    /**
     * Matches a bracket pair with at least one character and no brackets inside, e.g. "[smile]" in
     * "hi [smile]".
     */
    private static final String EMOJI_REGEX = "\\[[^\\[\\]]+\\]";
    private static Context appContext;

    public static void initMenu(Context context) {
        // Uses the application context when there is one, so the static field does not keep the
        // passed-in context alive.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CharSequence formatText(String text) {
        if (text == null) {
            // null text becomes an empty string, so callers can always set the result on a view.
            return "";
        }
        if (appContext == null) {
            return new SpannableString(text);
        }
        return EmojiUtils.addEmojiSpans(appContext, EMOJI_REGEX, text);
    }

    public static CharSequence formatMessageText(String text) {
        return formatText(text);
    }
}
