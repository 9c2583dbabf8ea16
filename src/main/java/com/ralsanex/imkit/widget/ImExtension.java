package com.ralsanex.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 会话页底部的输入扩展栏，扩展模块绑定到它上面
 */
public class ImExtension extends LinearLayout {

    public ImExtension(Context context) {
        super(context);
    }

    public ImExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
