/*
 * Lets an object supply its own display title, resolved with a Context.
 */
package com.platform.lib.adapter;

import android.content.Context;

public interface ChoiceItem {
    String getChoiceTitle(Context context);
}
