/*
 * Parses session pushes (command 10001) as a response packet and acts on its action code. Sync
 * notices trigger a full message sync, delivery notices go to applyReadState, offline notices
 * report a kick by another client, detach notices delete a conversation, and block notices resync
 * the block list. A true return marks the message as consumed. Unhandled actions, cases that break
 * and any parse exception return false.
 */
package com.ralsanex.imlib.push.handler;

import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ConnectionState;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.data.DataManager;
import com.tencent.mars.xlog.Log;

import com.alibaba.fastjson.JSONObject;
import support.service.wrapper.push.PushMessage;

import im.IMMessage;
import im.IMPacket;
import im.IMUser;

public class SessionPushHandler extends PushHandler {
    public static String logTag = "f";

    @Override
    public int[] getCmdIds() {
        return new int[]{
                10001
        };
    }

    @Override
    public boolean handle(PushMessage pushMessage) {
        try {
            // Malformed bytes make parseFrom throw, and the catch below logs the error and returns
            // false.
            IMPacket.RspPacket msg = IMPacket.RspPacket.parseFrom(pushMessage.buffer);
            switch (msg.getAct()) {
                case MESSAGE_SYNC_NTF: {
                    IMMessage.MessageSyncNtfData data = IMMessage.MessageSyncNtfData.parseFrom(msg.getData());
                    // A version of zero or less is not synced and the method returns false.
                    if (data.getVersion() > 0L) {
                        DataManager.syncAllMessages(data.getVersion());
                        return true;
                    }
                    break;
                }
                // delivery notices update the read state of the receiver's conversation
                case USER_DELIVERY_NTF: {
                    IMUser.UserDeliverNtfData data = IMUser.UserDeliverNtfData.parseFrom(msg.getData());
                    DataManager.applyReadState(String.valueOf(data.getReceiver()), data.getVersion(), false);
                    return true;
                }
                case USER_OFFLINE_NTF: {
                    IMClient.onConnectStateChanged(ConnectionState.KICKED_OFFLINE_BY_OTHER_CLIENT);
                    return true;
                }
                case USER_DETACH_NTF: {
                    IMUser.UserDetachNtfData data = IMUser.UserDetachNtfData.parseFrom(msg.getData());
                    if (data != null) {
                        DataManager.deleteConversation(String.valueOf(data.getReceiver()), data.getVersion());
                        return true;
                    }
                }
                // continues with the block notice handling
                case USER_BLOCK_NTF: {
                    IMUser.UserBlockNtfData data = IMUser.UserBlockNtfData.parseFrom(msg.getData());
                    // Only a notice whose receiver is someone other than the current user triggers
                    // a block-list resync. A notice for the current user breaks out and returns
                    // false.
                    if (!String.valueOf(data.getReceiver()).equals(IMClient.getCurrentUserId())) {
                        // On success the db state goes back to IDLE, and errors are ignored. true
                        // is returned right away, without waiting for the sync.
                        IMClient.getInstance().syncBlockList(new ResultCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                IMClient.getDbStateLive().postValue(SyncStep.IDLE);
                            }

                            @Override
                            public void onError(ImError error) {

                            }
                        });
                        return true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // The command id goes in as the format argument, while the exception text is joined
            // into the format string itself.
            Log.e(logTag, "cmdId %s," + e.toString(), pushMessage.cmdId);
        }
        return false;
    }
}
