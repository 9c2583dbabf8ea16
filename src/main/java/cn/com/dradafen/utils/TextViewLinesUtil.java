/*
 * Measures how many lines a TextView's current text would take at a given width. It does this
 * without waiting for a layout pass, by building a StaticLayout from the view's own text and paint
 * settings. getTextViewLines picks the Builder path on API 23 and above and the deprecated
 * constructor below that, then caps the count at the view's maxLines.
 */
package cn.com.dradafen.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {
    @SuppressWarnings("deprecation")
    private static StaticLayout getStaticLayout(TextView view, int wantWidth) {
        return new StaticLayout(view.getText(), 0, view.getText().length(), view.getPaint(), wantWidth,
                Layout.Alignment.ALIGN_NORMAL, view.getLineSpacingMultiplier(), view.getLineSpacingExtra(),
                view.getIncludeFontPadding(), view.getEllipsize(), wantWidth);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private static StaticLayout getStaticLayout23(TextView view, int wantWidth) {
        // A getMaxLines value of -1 is treated as having no limit and becomes Integer.MAX_VALUE.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(view.getText(), 0, view.getText().length(),
                view.getPaint(), wantWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .setMaxLines(view.getMaxLines() == -1 ? Integer.MAX_VALUE : view.getMaxLines());
        // Justification mode exists only from API 26, so it is copied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(view.getJustificationMode());
        }
        // Ellipsizing applies only when the view is set to ellipsize and has no key listener, that
        // is, when its text is not editable.
        if (view.getEllipsize() != null && view.getKeyListener() == null) {
            builder.setEllipsize(view.getEllipsize())
                    .setEllipsizedWidth(wantWidth);
        }
        return builder.build();
    }

    public static int getTextViewLines(TextView textView, int width) {
        // Subtracts the compound paddings, which include the padding and any side drawables,
        // leaving the width actually given to the text.
        int textViewWidth = width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        int mFilterTextViewLines = 0;
        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = getStaticLayout23(textView, textViewWidth);
        } else {
            staticLayout = getStaticLayout(textView, textViewWidth);
        }

        mFilterTextViewLines = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();
        // With a 5-line layout and maxLines 3 the result is 3. With maxLines -1 the result is 5.
        return (maxLines == -1 || maxLines > mFilterTextViewLines) ? mFilterTextViewLines : maxLines;
    }
}
