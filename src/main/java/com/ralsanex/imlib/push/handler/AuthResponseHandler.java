/*
 * Handles the auth response push (command 20006), moving the client's auth state and, for a
 * logged-in user, starting sync. An empty buffer means auth is still pending, so it reports
 * WAITING_AUTH and posts START_SYNC. Otherwise it parses the response packet, reports AUTH_FINISH,
 * and starts the sync loop and the conversation sync with the interval and version sent by the
 * server.
 */
package com.ralsanex.imlib.push.handler;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.AuthState;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.data.DataManager;

import android.util.Log;

import support.service.wrapper.push.PushMessage;

import im.IMPacket;
import im.IMUser;

public class AuthResponseHandler extends PushHandler {
    @Override
    public boolean handle (PushMessage pushMessage) {
        try {
            if (pushMessage.buffer.length == 0) {
                IMClient.onAuthStateChanged(AuthState.WAITING_AUTH);
                IMClient.getDbStateLive().postValue(SyncStep.START_SYNC);
            } else {
                IMPacket.RspPacket.Builder packet = IMPacket.RspPacket.newBuilder().mergeFrom(pushMessage.buffer);
                // The payload is nested: the packet's data bytes hold a UserAuthRspData carrying
                // the sync interval and version.
                IMUser.UserAuthRspData.Builder _data = IMUser.UserAuthRspData.newBuilder().mergeFrom(packet.getData());

                IMClient.onAuthStateChanged(AuthState.AUTH_FINISH);
                if (IMClient.isLoggedIn()) {
                    IMClient.startSyncLoop(_data.getSyncInterval());
                    DataManager.syncConversationList(_data.getVersion());
                }
            }
            // Returning true stops the dispatcher from offering this message to later handlers.
            return true;
        } catch (Exception e) {
            // unparsable auth response
            Log.e("AuthResponseHandler", "Failed to handle auth response", e);
        }
        return false;
    }

    @Override
    public int[] getCmdIds () {
        return new int[] {20006};
    }
}
