/*
 * Lets the Heytap push SDK's data-message service handle each message through its superclass
 * first, then logs the message.
 */
package com.ralratra.chat.push;

import android.content.Context;

import com.ralsanex.socket.util.LogUtil;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OPPOPushMessageReceiver extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);

        LogUtil.e("SptDataMessage:" + dataMessage.toString());
    }
}
