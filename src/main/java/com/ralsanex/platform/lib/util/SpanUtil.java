package com.ralsanex.platform.lib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Colours part of a TextView's text. */
public class SpanUtil {

    private SpanUtil() {
    }

    /** Colours the characters from begin (inclusive) to end (exclusive), clipped to the text. */
    public static void setColor(int begin, int end, int color, TextView textView) {
        CharSequence text = textView.getText();
        int length = text == null ? 0 : text.length();
        int from = Math.max(0, Math.min(begin, length));
        int to = Math.max(from, Math.min(end, length));
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
