/*
 * Four placements that PromptWindow's switch turns into popup coordinates.
 */
package com.ralsanex.imkit.widget.prompt;

/**
 * 提示条相对消息的位置：上方或下方，左对齐或右对齐
 */
public enum PopupPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
