package com.ralsanex.platform.message.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字中的 ColorClickableSpan 可以点击并显示按下状态；
 * needForceEventToParent 为 true 时，没点中链接的触摸交给父控件（例如整条消息的点击、长按）
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private boolean needForceEventToParent;
    private ColorClickableSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableSpanTouch() {
        setMovementMethod(LinkMovementMethod.getInstance());
        if (needForceEventToParent) {
            setNeedForceEventToParent(true);
        }
    }

    public void setNeedForceEventToParent(boolean needForceEventToParent) {
        this.needForceEventToParent = needForceEventToParent;
        if (needForceEventToParent) {
            setFocusable(false);
            setClickable(false);
            setLongClickable(false);
        }
    }

    private ColorClickableSpan findSpan(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ColorClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ColorClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ColorClickableSpan span = findSpan(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = span;
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    if (event.getAction() == MotionEvent.ACTION_UP && pressedSpan == span) {
                        pressedSpan.onClick(this);
                    }
                    pressedSpan = null;
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        if (needForceEventToParent && span == null && pressedSpan == null) {
            return false;
        }
        return span != null || super.onTouchEvent(event);
    }
}
