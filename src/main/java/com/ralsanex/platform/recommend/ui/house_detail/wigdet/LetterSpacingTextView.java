/*
 * Shows text with adjustable letter spacing. It puts a non-breaking space between each pair of
 * characters and scales only those spaces with ScaleXSpan. setText keeps the caller's raw text and
 * getText returns it, while the spaced copy goes only to the superclass display. Every change to
 * text or spacing rebuilds that copy through applySpacing.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.ralsanex.platform.R;

/**
 * Inserts a non-breaking space between characters and scales each space by (spacing + 1) / 10.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    /**
     * Width factor for the inserted spaces: the span scale is (spacing + 1) / 10, so 9 leaves a
     * space at its normal width.
     */
    private float spacing = 0f;
    private CharSequence text;

    public LetterSpacingTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterSpacingTextView);
        // With no attribute set the spacing is 10, a scale of 1.1. This call also re-renders any
        // text the superclass constructor already passed through setText.
        setSpacing(typedArray.getFloat(0, 10f));
        typedArray.recycle();
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The superclass constructor can call setText before the fields are initialised, so text
        // may be null here; applySpacing clears the display and returns early on null.
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    private void applySpacing() {
        if (this == null || this.text == null) {
            super.setText(null, BufferType.SPANNABLE);
            return;
        }
        // For "abc" the builder becomes a, space, b, space, c, with characters at even indices and
        // the n - 1 spaces at odd ones. Empty text gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int a = 0; a < this.text.length(); ++a) {
            builder.append(this.text.charAt(a));
            if ((a + 1) < this.text.length()) {
                builder.append("\u00A0");
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Steps over odd indices only, so each span covers exactly one inserted space and the
            // characters keep their width.
            for (int a = 1; a < builder.toString().length(); a = a + 2) {

                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), a, a + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
