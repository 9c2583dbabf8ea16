/*
 * Adds two things to the packet wrapper: a single automatic retry on token expiry and timing of
 * each round trip. onPreEncode records a start time and onPostDecode computes useTime from it.
 * onError catches the expired-token error, fetches a new token, reconnects, and resubmits this
 * same task once.
 */
package com.ralsanex.imlib.task.base;

import com.google.protobuf.GeneratedMessageLite;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.ImError;
import com.ralsanex.imlib.core.ResultCallback;
import com.ralsanex.imlib.json.MessageTaskHelper;
import com.ralsanex.imlib.model.UserInfo;

import im.IMPacket;

public abstract class ImBaseTask<T extends GeneratedMessageLite.Builder, R extends GeneratedMessageLite.Builder> extends PacketMarsTaskWrapper<T, R> {
    /**
     * Set just before resubmitting and never reset, so a second tokenExpired on the retried task
     * goes to normal error handling instead of looping.
     */
    private boolean isResentTask = false;
    private long startTime;
    private long useTime;

    /**
     * Milliseconds from the end of request encoding to the arrival of the response packet; zero
     * until a response arrives.
     */
    public long getUseTime() {
        return useTime;
    }

    public ImBaseTask(T req, R resp) {
        super(req, resp);
    }

    /**
     * The match is by identity against the shared tokenExpired constant, which the wrapper passes
     * as-is for that server code.
     */
    @Override
    public void onError(ImError error) {
        // 令牌过期时重新获取令牌并重连，然后重发一次本任务
        if (error == ImError.tokenExpired && !isResentTask) {
            UserInfo userInfo = IMClient.getInstance().getCurrentUserInfo();
            if (userInfo != null) {
                IMClient.getInstance().fetchToken(userInfo.getUserId(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String token) {
                        IMClient.getInstance().connectWithUserInfo(token, userInfo, new IMClient.UserInfoListener() {
                            @Override
                            public void onUserInfo(UserInfo userInfo) {
                                isResentTask = true;
                                MessageTaskHelper.submitTask(ImBaseTask.this);
                            }
                        });
                    }

                    @Override
                    public void onError(ImError error) {
                        // A failed token fetch reports the fetch's own error, not the original
                        // tokenExpired.
                        ImBaseTask.super.onError(error);
                    }
                });
            } else {
                // With no current user there is no id to fetch a token for, so the error is
                // reported unchanged.
                super.onError(error);
            }
        } else {
            super.onError(error);
        }
    }

    @Override
    public void onPostDecode(IMPacket.RspPacket.Builder rsp) {
        super.onPostDecode(rsp);
        // super only schedules decoding on the main thread, so this measures arrival time,
        // excluding onRspDecode and the listeners.
        useTime = System.currentTimeMillis() - startTime;
    }

    @Override
    public void onPreEncode(IMPacket.ReqPacket.Builder reqPkgBuilder) {
        super.onPreEncode(reqPkgBuilder);
        // Stamped after super has built and serialized the param, so encoding time is excluded.
        startTime = System.currentTimeMillis();
    }
}
