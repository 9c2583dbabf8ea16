/*
 * Shows a PromptContent in a focusable PopupWindow beside a message view. setContent must run
 * before show, because it also wires item taps to dismiss. show measures the bar, places it from
 * the PopupOptions and the anchor's window location, and calls onPromptShow on the config. The
 * dismiss listener calls onPromptHide, so the config hears about every close path.
 */
package com.ralsanex.imkit.widget.prompt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsanex.imkit.ui.message.MessageViewProvider;

/**
 * 消息的长按操作条窗口：按内容的位置摆在消息上方或下方，显示和关闭时通知消息的提示配置
 */
public class PromptWindow {
    private final Activity activity;
    private final MessageViewProvider.PromptConfig config;
    private PromptContent content;
    private PopupWindow window;

    public PromptWindow(Activity activity, MessageViewProvider.PromptConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void setContent(PromptContent content) {
        this.content = content;
        content.setOnItemClicked(this::dismiss);
    }

    public void show(View anchor) {
        // Nothing is shown without content or items, when the config turns prompts off, or while
        // the activity is finishing. A null window token means the anchor is not attached to a
        // window yet.
        if (content == null || content.getChildCount() == 0 || !config.isPromptEnabled()
                || activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        // A new window is made on each show and replaces the reference kept for dismiss. Being
        // focusable lets touches outside the bar and the back key close it.
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent window background leaves only the bar's own rounded background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(config::onPromptHide);
        // Measuring before showing gives the size that top and right placements subtract.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        PopupOptions options = content.getOptions();
        // For right alignment with the anchor at x 300, an anchor width of 400 and a bar width of
        // 250, x is 300 + 400 - 250 = 450.
        int anchorWidth = options.getWidth() > 0 ? options.getWidth() : anchor.getWidth();
        int x;
        int y;
        switch (options.getPosition()) {
            case TOP_RIGHT:
                x = location[0] + anchorWidth - width;
                y = location[1] - height - options.getOffset();
                break;
            case BOTTOM_LEFT:
                x = location[0];
                y = location[1] + anchor.getHeight() + options.getOffset();
                break;
            case BOTTOM_RIGHT:
                x = location[0] + anchorWidth - width;
                y = location[1] + anchor.getHeight() + options.getOffset();
                break;
            case TOP_LEFT:
            default:
                x = location[0];
                // For top placement with the anchor top at y 500, a bar height of 80 and an offset
                // of 10, y is 410.
                y = location[1] - height - options.getOffset();
                break;
        }
        // Clamping at zero keeps a bar near the top or left edge on screen. For example, a y of
        // -30 becomes 0, so the bar may then overlap the message.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        config.onPromptShow();
    }

    public void dismiss() {
        // This does nothing if show never created a window or the window is already closed.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
