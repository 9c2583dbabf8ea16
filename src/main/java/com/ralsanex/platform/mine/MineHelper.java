package com.ralsanex.platform.mine;

import android.content.Context;

/**
 * The account screen's helper for the mine part; the account screen only creates it with its
 * context.
 */
public class MineHelper {

    private final Context context;

    public MineHelper(Context context) {
        this.context = context;
    }
}
