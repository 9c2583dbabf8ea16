/*
 * A text view that shows one line and cuts the middle when the text is too long, so both ends stay
 * visible.
 */
package com.ralsanex.imkit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行文本，放不下时省略中间部分，保留开头和结尾（如文件名的扩展名）
 */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdaptiveText(String text) {
        // Single line and middle ellipsis are set again on every call, overriding any layout
        // attributes.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setText(text);
    }
}
