/*
 * Gives a listener the first chance at a tapped link. When the finger lifts, the touch point is
 * mapped to a character offset, and any URL span at that offset goes to the listener. If the
 * listener returns true, the event is consumed; otherwise LinkMovementMethod handles the touch as
 * usual.
 */
package com.ralsanex.imkit.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击文本中的链接时先交给监听者；监听者返回 true 时不再按默认方式打开
 */
public class LinkClickMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        boolean onLinkClick(String link);
    }

    private final OnLinkClickListener listener;

    public LinkClickMovementMethod(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // The touch is converted to layout coordinates by removing padding and adding scroll.
            // For example, a touch at x 120 with left padding 16 and no scroll gives x 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // A zero-length range returns the spans that cover this offset, and only the first
                // of them is passed on.
                URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
                if (spans.length > 0 && listener.onLinkClick(spans[0].getURL())) {
                    return true;
                }
            }
        }
        // Down, move and unclaimed up events reach the default handling, so link highlighting and
        // the default open still work.
        return super.onTouchEvent(widget, buffer, event);
    }
}
