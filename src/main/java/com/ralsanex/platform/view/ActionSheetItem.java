package com.ralsanex.platform.view;

/**
 * One row of an action sheet: the text shown and the action run when the row is picked.
 */
public class ActionSheetItem {
    private final String text;
    private final ActionSheetActions.ActionCallback callback;

    public ActionSheetItem(String text, ActionSheetActions.ActionCallback callback) {
        this.text = text;
        this.callback = callback;
    }

    public String getText() {
        return text;
    }

    public ActionSheetActions.ActionCallback getCallback() {
        return callback;
    }
}
