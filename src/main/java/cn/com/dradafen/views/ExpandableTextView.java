/*
 * Builds the shown text from origText, the current state and a measured width: text of at most two
 * lines at that width is shown as is, while longer text is either cut to two lines with an
 * ellipsis and a coloured expand hint, or shown whole with a coloured shrink hint. A click flips
 * the state and rebuilds; updateForRecyclerView sets the text, a fallback width and the state in
 * one call for recycled rows.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文本：超过两行时收起为两行并在末尾显示“展开”，点击展开全文并显示“收起”。
 * 列表中复用时用 updateForRecyclerView 传入文本、将来的宽度和展开状态
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = " 展开";
    private static final String TO_SHRINK_HINT = " 收起";
    private static final int HINT_COLOR = Color.parseColor("#3E8FE8");

    private CharSequence origText = "";
    /**
     * Used only while getWidth() is still 0, e.g. for a recycled row not yet laid out, so lines
     * can be measured before layout.
     */
    private int futureTextViewWidth;
    private int currState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            currState = currState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
            setText(getNewTextByConfig(), BufferType.NORMAL);
        });
    }

    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.futureTextViewWidth = futureTextViewWidth;
        this.currState = expandState;
        setText(getNewTextByConfig(), BufferType.NORMAL);
    }

    public int getExpandState() {
        return currState;
    }

    private int getLayoutWidth() {
        int width = getWidth() > 0 ? getWidth() : futureTextViewWidth;
        // Padding is subtracted because the text wraps inside it; a result of zero makes
        // getNewTextByConfig return the text unmeasured.
        return Math.max(width - getPaddingLeft() - getPaddingRight(), 0);
    }

    CharSequence getNewTextByConfig() {
        int width = getLayoutWidth();
        if (width <= 0) {
            return origText;
        }
        TextPaint paint = getPaint();
        // Lays out origText at the target width with the view's own paint, to count its wrapped
        // lines as the view would.
        Layout layout = new StaticLayout(origText, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return origText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (currState == STATE_EXPAND) {
            builder.append(origText).append(TO_SHRINK_HINT);
            builder.setSpan(new ForegroundColorSpan(HINT_COLOR), origText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        // End offset of the second line; the loop then drops characters until that line plus
        // ellipsis and hint fit, e.g. a 300-pixel line with a 60-pixel suffix at width 320 loses
        // characters until the line measures 260 or less.
        int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
        float hintWidth = paint.measureText(ELLIPSIS + TO_EXPAND_HINT);
        while (end > 0 && paint.measureText(origText, layout.getLineStart(MAX_LINES_ON_SHRINK - 1), end) + hintWidth > width) {
            end--;
        }
        builder.append(origText.subSequence(0, end)).append(ELLIPSIS).append(TO_EXPAND_HINT);
        // Only the hint is coloured; the ellipsis keeps the normal text colour.
        builder.setSpan(new ForegroundColorSpan(HINT_COLOR), builder.length() - TO_EXPAND_HINT.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
