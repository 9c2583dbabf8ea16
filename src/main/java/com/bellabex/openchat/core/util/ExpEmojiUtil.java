package com.bellabex.openchat.core.util;

import android.content.Context;

/**
 * The SDK's expression (emoji) packages, loaded once when a user has signed in.
 */
public class ExpEmojiUtil {

    private static ExpEmojiUtil instance;

    private final Context context;

    private ExpEmojiUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ExpEmojiUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ExpEmojiUtil(context);
        }
        return instance;
    }
}
