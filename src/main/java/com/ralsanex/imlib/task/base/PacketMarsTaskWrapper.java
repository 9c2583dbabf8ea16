/*
 * Maps a typed protobuf request and response pair onto the generic outer request and response
 * packets handled by NanoMarsTaskWrapper. On encode, onPreEncode stamps the sequence, action value
 * and user id, lets the subclass fill the typed request through onReqEncode, and then serializes
 * it into the packet param. On decode, onPostDecode moves to the main thread. A non-zero packet
 * code becomes an error; otherwise the packet data is merged into the typed response and passed to
 * onRspDecode, then to the response listener. Transport failures arrive at onTaskEnd, and each
 * error form ends in onError(ImError).
 */
package com.ralsanex.imlib.task.base;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imservice.wrapper.remote.NanoMarsTaskWrapper;
import com.tencent.mars.xlog.Log;

import im.IMPacket;

public abstract class PacketMarsTaskWrapper<T extends GeneratedMessageLite.Builder, R extends GeneratedMessageLite.Builder> extends NanoMarsTaskWrapper<IMPacket.ReqPacket.Builder, IMPacket.RspPacket.Builder> {

    /**
     * Subclass-owned builders; the same instances are reused if the task is encoded or decoded
     * again.
     */
    private T req;
    private R resp;

    PacketMarsTaskWrapper(T req, R resp) {
        super(IMPacket.ReqPacket.newBuilder(), IMPacket.RspPacket.newBuilder());
        this.req = req;
        this.resp = resp;
    }


    /**
     * Optional; with no listener set, errors are only logged.
     */
    private OnErrorListener onErrorListener;

    /**
     * 错误回调
     *
     * @param errCode 错误码
     * @param errMsg  错误说明
     */
    public void onError(int errCode, String errMsg) {
        onError(ImError.create(errCode, errMsg));
    }

    public void onError(String errMsg) {
        // -1 serves as the code when only a message is available, for example on a protobuf parse
        // failure.
        onError(-1, errMsg);
    }

    public interface ResponseListener<R> {
        void onResponse(R rsp);
    }

    public interface OnErrorListener {
        void onError(ImError imError);
    }

    private ResponseListener<R> responseListener;

    /**
     * 编码请求包数据
     *
     * @param req 请求包数据
     */
    public abstract void onReqEncode(T req);

    /**
     * 解析响应包数据
     *
     * @param resp 响应包数据
     */
    public abstract void onRspDecode(R resp);


    /**
     * errType 0 means the transport succeeded, and the result is handled in onPostDecode. Any
     * other type is turned into an error and delivered on the main thread, the same thread used
     * for responses.
     */
    @Override
    public void onTaskEnd(int errType, int errCode) {
        if (errType == 0) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> PacketMarsTaskWrapper.this.onError(buildErrorMsg(errType, errCode)));
    }

    /**
     * 错误回调
     *
     * @param imError 错误码+错误说明
     */
    public void onError(ImError imError) {
        // The listener runs before logging, and every subclass override of this method must call
        // super for the listener to fire.
        if (onErrorListener != null) {
            onErrorListener.onError(imError);
        }
        Log.e("PacketMarsTask error-", "code:" + imError.getCode() + ";msg:" + imError.getMessage());
    }

    @Override
    public void onPostDecode(IMPacket.RspPacket.Builder rsp) {
        Handler handler = new Handler(Looper.getMainLooper());
        // All decoding and callbacks run on the main thread, so listeners may touch UI state
        // directly.
        handler.post(() -> {
            try {
                if (rsp.getCode() != 0) {
                    // For this code the shared constant is passed, not a new instance, so identity
                    // checks such as the one in ImBaseTask match.
                    if (rsp.getCode() == ImError.tokenExpired.getCode()) {
                        onError(ImError.tokenExpired);
                    } else {
                        onError(ImError.create(rsp.getCode(), rsp.getMsg()));
                    }
                } else {
                    // The data is merged into the existing builder and is not replaced, so fields
                    // already present in resp stay unless the packet overwrites them.
                    resp.mergeFrom(rsp.getData());
                    onRspDecode(resp);
                    if (responseListener != null) {
                        responseListener.onResponse(resp);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                onError(e.getMessage());
            }
        });
    }


    @Override
    public void onPreEncode(IMPacket.ReqPacket.Builder reqPkgBuilder) {
        // The sequence is the current time in milliseconds, so two tasks encoded within the same
        // millisecond get the same seq.
        reqPkgBuilder.setSeq(System.currentTimeMillis());
        reqPkgBuilder.setActValue(geActID());
        reqPkgBuilder.setUid(IMClient.getCurrentUserId());
        // The subclass hook must run before build(), because the param is serialized from whatever
        // req holds at this point.
        onReqEncode(req);
        reqPkgBuilder.setParam(req.build().toByteString());

    }

    /**
     * 通过onErrorListener指定错误回调
     *
     * @param errorListener onErrorListener
     */
    public PacketMarsTaskWrapper<T, R> setOnErrorListener(OnErrorListener errorListener) {
        onErrorListener = errorListener;
        return this;
    }

    /**
     * 通过responseListener指定响应包解析回调
     *
     * @param responseListener responseListener
     */
    public PacketMarsTaskWrapper<T, R> setResponseListener(ResponseListener<R> responseListener) {
        this.responseListener = responseListener;
        return this;
    }


    /**
     * Combines a label for the transport error type and a label for the code, joined by "-":
     * errType 4 with errCode -1 gives "Socket-TaskTimeout", and errType 42 with errCode -20 gives
     * "errType-42-errCode-20". The resulting ImError carries errCode, not errType.
     */
    private ImError buildErrorMsg(int errType, int errCode) {
        StringBuilder msg = new StringBuilder();
        // Unreachable from onTaskEnd, which returns early on type 0.
        if (errType == 0) {
            msg.append("ok");
        } else if (errType == 1) {
            msg.append("False");
        } else if (errType == 2) {
            msg.append("Dial");
        } else if (errType == 3) {
            msg.append("Dns");
        } else if (errType == 4) {
            msg.append("Socket");
        } else if (errType == 5) {
            msg.append("Http");
        } else if (errType == 6) {
            msg.append("NetMsgXP");
        } else if (errType == 7) {
            msg.append("EnDecode");
        } else if (errType == 8) {
            msg.append("Server");
        } else if (errType == 9) {
            msg.append("Local");
        } else if (errType == 10) {
            msg.append("Cancel");
        } else {
            msg.append("errType-").append(errType);
        }

        msg.append("-");
        if (errCode == -1) {
            msg.append("TaskTimeout");
        } else if (errCode == -2) {
            msg.append("TaskRetry");
        } else if (errCode == -3) {
            msg.append("StartTaskFail");
        } else if (errCode == -4) {
            msg.append("AntiAvalanche");
        } else if (errCode == -5) {
            msg.append("ChannelSelect");
        } else if (errCode == -6) {
            msg.append("NoNet");
        } else if (errCode == -7) {
            msg.append("Cancel");
        } else if (errCode == -8) {
            msg.append("Clear");
        } else if (errCode == -9) {
            msg.append("Reset");
        } else if (errCode == -12) {
            msg.append("TaskParam");
        } else if (errCode == -13) {
            msg.append("CgiFrequcencyLimit");
        } else if (errCode == -14) {
            msg.append("ChannelID");
        } else {
            // Codes -10 and -11 have no label and fall through to this generic form.
            msg.append("errCode-").append(errCode);
        }

        return ImError.create(errCode, msg.toString());
    }
}
