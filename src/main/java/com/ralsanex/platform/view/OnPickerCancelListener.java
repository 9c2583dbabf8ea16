package com.ralsanex.platform.view;

/** A picker closed without a choice. */
public interface OnPickerCancelListener {

    void onPickerCancel();
}
