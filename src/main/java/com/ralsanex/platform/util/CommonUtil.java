/*
 * Small stateless helpers for digit checks, dp-to-pixel conversion, screen metrics and JSON
 * detection.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class CommonUtil {
    /**
     * 判断一个字符串是否是全数字
     */
    public static boolean isNumeric(String str) {
        // Scans from the last character; an empty string returns true and null throws.
        // Character.isDigit also accepts non-ASCII digits.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the result: 10dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽高，注意是像素
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        WindowManager winManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        winManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static boolean isJson(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            // Any text the parser accepts counts, not only objects and arrays.
            new JsonParser().parse(value);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
