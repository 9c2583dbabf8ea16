/*
 * Robolectric test of Expressions.formateExpression. Bracketed emoticon names in a text get
 * ImageSpans covering their brackets while the characters stay unchanged. A bracketed word that
 * names no emoticon gets no span.
 */
package com.ralsanex.socket.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionsTest {

    /**
     * Matches '[', one or more characters other than ']', then ']'.
     */
    private static final String BRACKETED = "\\[[^\\]]+\\]";

    @Test
    public void knownEmoticonNamesInAChatTextBecomeImages() {
        Context context = RuntimeEnvironment.getApplication();
        String text = "看房[呵呵]好的[火箭]";

        SpannableString shown = Expressions.formateExpression(context, BRACKETED, text);

        ImageSpan[] images = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(2, images.length);
        // In "看房[呵呵]好的[火箭]" the first '[' is at index 2 and its ']' at 5, so the span covers [2,
        // 6). The second '[' is at index 8.
        assertEquals(2, shown.getSpanStart(images[0]));
        assertEquals(6, shown.getSpanEnd(images[0]));
        assertEquals(8, shown.getSpanStart(images[1]));
        assertEquals(text, shown.toString());
    }

    @Test
    public void bracketedTextThatNamesNoEmoticonStaysPlain() {
        Context context = RuntimeEnvironment.getApplication();

        Spanned shown = Expressions.formateExpression(context, BRACKETED, "户型[三室]朝南");

        assertEquals(0, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }
}
