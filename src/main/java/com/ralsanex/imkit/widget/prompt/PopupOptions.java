/*
 * Holds the placement settings read by PromptWindow.show. The offset is the pixel gap between the
 * message and the bar, and a positive width replaces the anchor's width when aligning right. The
 * position defaults to TOP_LEFT.
 */
package com.ralsanex.imkit.widget.prompt;

import com.ralsanex.imlib.model.Message;

/**
 * 提示条的摆放：消息方向、与消息的间距、消息宽度和位置
 */
public class PopupOptions {
    private Message.MessageDirection direction;
    private int offset;
    /**
     * A value of zero or less makes PromptWindow use the anchor view's own width.
     */
    private int width;
    private PopupPosition position = PopupPosition.TOP_LEFT;

    public Message.MessageDirection getDirection() {
        return direction;
    }

    public void setDirection(Message.MessageDirection direction) {
        this.direction = direction;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public PopupPosition getPosition() {
        return position;
    }

    public void setPosition(PopupPosition position) {
        this.position = position;
    }
}
