/*
 * Loads the DIN Condensed font from the app's assets and applies it to a TextView; each call
 * builds a new Typeface from the asset file through the application context.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtil {

    public static Typeface getDinTypeface(Context context) {
        AssetManager assetManager = context.getApplicationContext().getAssets();
        String prop = "fonts/DINCondensed.ttf";
        return Typeface.createFromAsset(assetManager, prop);
    }

    public static void applyDinFont(Context context, TextView target) {
        Typeface din = getDinTypeface(context);
        target.setTypeface(din);
    }
}
