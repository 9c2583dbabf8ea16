/*
 * Text view that auto-links web URLs, emails and phone numbers when built from XML, and shrinks
 * its measured width to its widest laid-out line. The XML constructors read an optional IMMaxWidth
 * attribute into maxWidth and apply it as the view's max width, and onMeasure caps the shrunk
 * width by it too. linkifySpans swaps existing URL spans for ones drawn without an underline.
 */
package com.ralsanex.imkit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsanex.imkit.R;

public class AutoLinkTextView extends AppCompatTextView {
  /**
   * Pixel cap read from IMMaxWidth, where 0 means no cap. It stays 0 with the context-only
   * constructor, which also sets no auto-link mask.
   */
  private int maxWidth;

  public AutoLinkTextView(Context context) {
    super(context);
  }

  public AutoLinkTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
  }

  public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
    setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
  }


  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLinkTextView);
    maxWidth = attributeArray.getDimensionPixelSize(R.styleable.AutoLinkTextView_IMMaxWidth, 0);
    setMaxWidth(maxWidth);
    attributeArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Layout layout = getLayout();
    float textRealMaxWidth = 0;
    // Uses the longest rendered line rather than the width super chose, so short messages don't
    // fill the available space.
    for (int n = 0, count = layout.getLineCount(); n < count; n++) {
      textRealMaxWidth = Math.max(textRealMaxWidth, layout.getLineWidth(n));
    }
    // Adds compound padding, then keeps at least the background's intrinsic width. For example,
    // lines of 120 and 80 px with 10 px padding on each side give 140.
    textRealMaxWidth += (getCompoundPaddingLeft() + getCompoundPaddingRight());
    if (getBackground() != null) {
      textRealMaxWidth = Math.max(textRealMaxWidth, getBackground().getIntrinsicWidth());
    }
    // A nonzero maxWidth caps the result, and ceil rounds up so int truncation can't clip a
    // fractional line width. The height from super is kept unchanged.
    textRealMaxWidth = maxWidth == 0 ? textRealMaxWidth : Math.min(textRealMaxWidth, maxWidth);
    textRealMaxWidth = (float) Math.ceil(textRealMaxWidth);
    setMeasuredDimension((int) textRealMaxWidth, getMeasuredHeight());
  }

  public void linkifySpans() {
    // Acts only when the text is Spannable. Each URLSpan is replaced over the same range by an
    // underline-free span that keeps the URL.
    if (getText() instanceof Spannable) {
      int end = getText().length();
      Spannable spannable = (Spannable) getText();
      URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
      for (URLSpan urlSpan : urlSpans) {
        int start = spannable.getSpanStart(urlSpan);
        end = spannable.getSpanEnd(urlSpan);
        spannable.removeSpan(urlSpan);
        spannable.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, 0);
      }
    }
  }


  private class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
      super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
    }

  }

}
