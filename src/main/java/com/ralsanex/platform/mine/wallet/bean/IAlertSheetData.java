/*
 * Pairs a title, fetched with a Context, with an AlertAction whose action() runs the entry's
 * behaviour.
 */
package com.ralsanex.platform.mine.wallet.bean;

import android.content.Context;

public interface IAlertSheetData {
    public interface AlertAction{
        void action();
    }

    /**
     * 获取标题
     */
    public String getAlertTitle(Context context);

    /**
     * 获取操作行为
     */
    public AlertAction getAlertAction();
}
