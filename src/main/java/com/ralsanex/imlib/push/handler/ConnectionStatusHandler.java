/*
 * Turns connection-status pushes (command 20001) into a ConnectionState and passes it to IMClient.
 * The payload is UTF-8 text holding either one code or two comma-separated codes. When the second
 * code is present and non-empty it decides the state; otherwise the first one does. An empty
 * payload, an unparsable number or any other exception returns false, so the dispatcher can offer
 * the message to later handlers.
 */
package com.ralsanex.imlib.push.handler;

import android.text.TextUtils;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ConnectionState;
import com.tencent.mars.xlog.Log;

import support.service.wrapper.push.PushMessage;

import java.nio.charset.Charset;

public class ConnectionStatusHandler extends PushHandler {
    public static String logTag = "g";

    @Override
    public int[] getCmdIds() {
        return new int[] {
                20001
        };
    }

    @Override
    public boolean handle(PushMessage pushMessage) {
        try {
            String str = new String(pushMessage.buffer, Charset.forName("UTF-8"));
            ConnectionState state = null;
            if (!TextUtils.isEmpty(str)) {
                String onlineState = null;
                String marsStatus = null;

                // For example, "3,1" gives marsStatus "3" and onlineState "1", so the state comes
                // from 1, while "3" alone takes the state from 3.
                if (str.contains(",")) {
                    marsStatus = str.split(",")[0];
                    onlineState = str.split(",")[1];
                } else {
                    marsStatus = str;
                }

                if (!TextUtils.isEmpty(onlineState)) {
                    state = ConnectionState.fromCode(Integer.parseInt(onlineState));
                } else {
                    if (!TextUtils.isEmpty(marsStatus))
                        state = ConnectionState.fromCode(Integer.parseInt(marsStatus));
                    else
                        return false;
                }

                Log.d(logTag, "marsConnectionStatus:" + str);
                IMClient.onConnectStateChanged(state);
            } else {
                Log.e(logTag, "handle pushMessage failed buffer is null");
                return false;
            }
        } catch (Exception e) {
            Log.e(logTag, "handle pushMessage failed, %s", e);
            return false;
        }

        return true;
    }
}
