package com.ralsanex.imkit.widget.prompt;

import android.view.View;

/**
 * One action of a message's long-press prompt (copy, save, forward, recall, delete): its label
 * and what a tap on it does.
 */
public class PromptItem {

    private final String title;
    private final View.OnClickListener listener;

    public PromptItem(String title, View.OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
