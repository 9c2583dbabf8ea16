/*
 * Holds a fixed title and action given at construction; getAlertTitle ignores its Context and
 * returns that title, and getAlertAction returns the stored action.
 */
package com.ralsanex.platform.wallet.bean;

import android.content.Context;

/**
 * 操作对话框
 */
public class AlertSheetData implements IAlertSheetData {
    public AlertSheetData(String title, AlertAction action) {
        this.alertTitle = title;
        this.alertAction = action;
    }

    // PUBLIC //
    @Override
    public String getAlertTitle(Context context) {
        return alertTitle;
    }

    @Override
    public AlertAction getAlertAction() {
        return alertAction;
    }

    // PRIVATE //
    private String alertTitle;
    private AlertAction alertAction;
}
