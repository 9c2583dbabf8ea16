/*
 * SpannableStringBuilder whose chainable append methods attach spans to exactly the text just
 * appended. The exclusive-exclusive flags keep text inserted at a span's edges outside that span.
 */
package com.ralsanex.platform.message.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

public class SpannedTextBuilder extends SpannableStringBuilder {
	private int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

	public SpannedTextBuilder() {
		super("");
	}

	public SpannedTextBuilder(CharSequence text) {
		super(text);
	}

	public SpannedTextBuilder(CharSequence spannText, Object... spans) {
		super(spannText);
		for (Object span : spans) {
			applySpan(span, 0, length());
		}
	}

	private void applySpan(Object span, int start, int end) {
		this.setSpan(span, start, end, spanFlags);
	}

	@Override
	public SpannedTextBuilder append(CharSequence what) {
		super.append(what);
		return this;
	}

	public SpannedTextBuilder appendImage(CharSequence spannText, ImageSpan span) {
		// A "." is placed before the text and the image span covers only that character. Appending
		// "abc" to "hi" gives "hi.abc" with the span on 2..3.
		String text = "." + spannText;
		append(text);
		applySpan(span, this.length() - text.length(), this.length() - text.length() + 1);
		return this;

	}

	public SpannedTextBuilder appendWithSpans(CharSequence spannText, Object... spans) {
		append(spannText);
		for (Object span : spans) {
			// The range is measured back from the new length: appending "ab" to "xyz" spans 3..5.
			applySpan(span, this.length() - spannText.length(), this.length());
		}
		return this;
	}

}
