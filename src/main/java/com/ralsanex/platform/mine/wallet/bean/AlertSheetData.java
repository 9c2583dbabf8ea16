/*
 * Holds a fixed title and action for one alert-sheet entry, implementing IAlertSheetData with
 * values set once in the constructor.
 */
package com.ralsanex.platform.mine.wallet.bean;

import android.content.Context;

import java.io.Serializable;

public class AlertSheetData implements IAlertSheetData,Serializable{
    private String alertTitle;
    private AlertAction alertAction;

    public AlertSheetData(String alertTitle, AlertAction alertAction) {
        this.alertTitle = alertTitle;
        this.alertAction = alertAction;
    }

    @Override
    public AlertAction getAlertAction() {
        return alertAction;
    }

    /**
     * The context is ignored; the title given to the constructor is returned as is.
     */
    @Override
    public String getAlertTitle(Context context) {
        return alertTitle;
    }

}
