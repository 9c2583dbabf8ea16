/*
 * Receives the package-restricted broadcasts that FloatViewController sends. The two sensor
 * actions turn SensorHelper on or off. The video action is routed by the type of its
 * action_cmd_key extra: FloatType values go to FloatViewManager's switchToFloat or switchToFull,
 * and VideoActionType values go to the manager's floatViewClickListener. A missing action, extra
 * or manager ends handling silently.
 */
package com.ralsanex.platform.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 监听广播
 */
public class FloatViewReceiver extends BroadcastReceiver {
    /**
     * Actions are compared as exact strings, so they must match the senders' strings character for
     * character.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        if (action.equals("com.ralsanex.platform.action_opensensor")) {
            // 传感器打开
            SensorHelper.getInstance(context).setEnabled(true);
        } else if (action.equals("com.ralsanex.platform_action_closesensor")) {
            // 传感器关闭
            SensorHelper.getInstance(context).setEnabled(false);
        } else if (action.equals("com.ralsanex.platform.videoview_action")) {
            Serializable actionType = intent.getSerializableExtra("action_cmd_key");
            Serializable parameter = intent.getSerializableExtra("parameter_key");
            if (actionType == null) return;

            // The runtime type of the extra selects the route, since both enums share the key
            // "action_cmd_key".
            if (actionType instanceof FloatViewController.FloatType) {
                FloatViewManager floatViewManager = FloatViewManager.getInstance();
                if (floatViewManager == null) return;
                FloatViewController.FloatType floatType = (FloatViewController.FloatType) actionType;
                switch (floatType) {
                    // 角标全屏 至 小窗口
                    case Horizontal_Float:
                    // Sent by onShowFloatClick when leaving full screen; no parameter extra comes
                    // with them.
                    case Vertical_Float:
                        floatViewManager.switchToFloat(floatType);
                        break;
                    // 小窗口 至 角标全屏
                    case Vertical_Full:
                    case Horizontal_Full:
                        // parameter holds the controller's showState, which switchFloatType
                        // attaches only to these full-mode broadcasts.
                        floatViewManager.switchToFull(floatType, parameter);
                        break;
                }

            } else if (actionType instanceof FloatViewController.VideoActionType) {
                // Each click type calls the method of the same name on the manager's listener; the
                // manager instance is fetched again for this branch.
                FloatViewManager floatViewManager = FloatViewManager.getInstance();
                if (floatViewManager == null) return;
                FloatViewController.VideoActionType videoActionType = (FloatViewController.VideoActionType) actionType;
                switch (videoActionType) {
                    // 详情
                    case DetailClick:
                        floatViewManager.floatViewClickListener.onHouseDetailClick();
                        break;
                    // 点击关闭
                    case CloseClick:
                        floatViewManager.floatViewClickListener.onCloseClick();
                        break;
                    // 分享
                    case ShareClick:
                        floatViewManager.floatViewClickListener.onShareClick();
                        break;
                    // 车款
                    case CarClick:
                        floatViewManager.floatViewClickListener.onCarClick();
                        break;
                    // 礼品
                    case GiftClick:
                        floatViewManager.floatViewClickListener.onGiftClick();
                        break;
                }
            }
        }


    }
}
