/*
 * Contract for an action-sheet entry: a Context-resolved title plus a callback to run.
 */
package com.ralsanex.platform.wallet.bean;

import android.content.Context;

/**
 * 操作对话框
 */
public interface IAlertSheetData {

    // 操作
    interface AlertAction {
        void action();
    }

    // 对话框标题
    String getAlertTitle(Context context);

    // 操作
    AlertAction getAlertAction();
}
