/*
 * Builds the horizontal dark bar with rounded corners that PromptWindow shows. Each PromptItem
 * becomes a white, centered label. Tapping a label runs the item's listener and then
 * onItemClicked, which PromptWindow.setContent points at its own dismiss. The options are only
 * kept here for PromptWindow to read when it positions the bar.
 */
package com.ralsanex.imkit.widget.prompt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 长按消息弹出的操作条：一行操作项，点一项执行它并关闭操作条
 */
public class PromptContent extends LinearLayout {
    private final PopupOptions options;
    private Runnable onItemClicked;

    public PromptContent(Activity activity, List<PromptItem> items, PopupOptions options) {
        super(activity);
        this.options = options;
        setOrientation(HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE333333);
        background.setCornerRadius(dp(4));
        setBackground(background);
        for (PromptItem item : items) {
            TextView itemView = new TextView(activity);
            itemView.setText(item.getTitle());
            itemView.setTextColor(Color.WHITE);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(dp(14), dp(8), dp(14), dp(8));
            // The item's action runs before the close callback, and an item without a listener
            // still closes the bar.
            itemView.setOnClickListener(v -> {
                if (item.getListener() != null) {
                    item.getListener().onClick(v);
                }
                // This stays null until PromptWindow.setContent runs, and until then a tap only
                // runs the item's action.
                if (onItemClicked != null) {
                    onItemClicked.run();
                }
            });
            addView(itemView);
        }
    }

    public PopupOptions getOptions() {
        return options;
    }

    /**
     * Package-private so only PromptWindow wires taps to its dismiss.
     */
    void setOnItemClicked(Runnable onItemClicked) {
        this.onItemClicked = onItemClicked;
    }

    /**
     * Converts dp to pixels with truncation; for example, density 2.75 times 14 gives 38.5, which
     * becomes 38.
     */
    private int dp(int value) {
        return (int) (getResources().getDisplayMetrics().density * value);
    }
}
