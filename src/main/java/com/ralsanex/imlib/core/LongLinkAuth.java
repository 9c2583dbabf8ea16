/*
 * Connection profile for the long link: it supplies host and ports, builds the auth request from
 * the uid and token stored for the connecting user, and reads the server's auth reply. A reply
 * code of 0 passes the bytes through. The token-expired code starts a token fetch for the same
 * uid, saves the result and asks the service to reconnect; every other case returns null.
 */
package com.ralsanex.imlib.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DefaultResultCallback;
import com.ralsanex.imlib.task.AuthTask;
import com.ralsanex.imservice.wrapper.remote.MarsServiceProxy;
import com.ralsanex.imservice.wrapper.service.ConnectionProfile;
import com.tencent.mars.xlog.Log;

import im.IMPacket;

public class LongLinkAuth implements ConnectionProfile {
    private final String host;
    private final int[] longLinkPorts;
    private final int shortLinkPort;
    private final int cmd;

    public LongLinkAuth(String host, int[] longLinkPorts, int shortLinkPort, int cmd) {
        this.host = host;
        this.longLinkPorts = longLinkPorts;
        this.shortLinkPort = shortLinkPort;
        this.cmd = cmd;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public int[] getLongLinkPorts() {
        return longLinkPorts;
    }

    @Override
    public byte[] onResponse(Context context, byte[] data, byte[] extra) {
        try {
            // Parses the raw reply as an RspPacket; malformed bytes throw
            // InvalidProtocolBufferException, which is caught below and yields null.
            IMPacket.RspPacket.Builder rspPacketBuilder = IMPacket.RspPacket.newBuilder().mergeFrom(data);
            if (rspPacketBuilder != null) {
                Log.d("auth", "onLongLinkIdentifyResp Resp code " + rspPacketBuilder.getCode());
                // Code 0 returns the unchanged bytes; every other code, including token expiry,
                // ends with a null return.
                if (rspPacketBuilder.getCode() == 0) {
                    return data;
                } else if (rspPacketBuilder.getCode() == ImError.tokenExpired.getCode()) {
                    // The uid is read once and captured, so the new token is saved under the user
                    // who was connecting when this reply arrived.
                    final String uid = IMClient.getConnectingUid(context);
                    IMClient.getInstance().fetchToken(uid, new DefaultResultCallback<String>() {
                        @Override
                        public void onSuccess(String token) {
                            // The token is saved before reconnect is requested; buildRequest reads
                            // it back through IMClient.getConnectingToken for the same uid. If the
                            // fetch fails, DefaultResultCallback's empty onError means no
                            // reconnect is requested.
                            IMClient.saveConnectingToken(context, uid, token);
                            MarsServiceProxy.reconnect(40004);
                        }
                    });
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getShortLinkPort() {
        return shortLinkPort;
    }

    @Override
    public boolean isAuthorized(Context context) {
        String uid = IMClient.getConnectingUid(context);
        return !TextUtils.isEmpty(uid);
    }

    @Override
    public byte[] buildRequest(Context context) {
        String uid = IMClient.getConnectingUid(context);
        String token = IMClient.getConnectingToken(context, uid);
        // No request can be built when either the uid or its token is missing or empty.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new AuthTask(token, uid).req2buf();
    }

    @Override
    public short getCmd() {
        // The int cmd is narrowed to short, so values outside -32768..32767 wrap, e.g. 40000
        // becomes -25536.
        return (short) cmd;
    }

    @Override
    public int getCmdId() {
        return 100001;
    }
}
