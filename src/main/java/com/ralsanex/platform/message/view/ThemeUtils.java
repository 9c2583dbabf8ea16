package com.ralsanex.platform.message.view;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * 读取主题里某个属性的值（颜色等）；主题未设置该属性时返回 0
     */
    public static int resolveAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return 0;
    }
}
