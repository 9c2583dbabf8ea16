/*
 * Opens a named SharedPreferences file in private mode, so only the calling application can read
 * it.
 */
package com.ralratra.chat.prefercene;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static SharedPreferences getSharedPreference(Context context, String sharedName) {
        return context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
    }

}
