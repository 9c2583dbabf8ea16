/*
 * Sends a string to a user or group conversation as a single custom element, using
 * sendOnlineMessage. The SDK's result is reported through SendCallback. The conversation type
 * decides whether toUserId names a user or a group.
 */
package com.common.imsdk.send;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class MessageSender {

    /**
     * Result of one send; onSuccess2 receives the message object the SDK returns.
     */
    public interface SendCallback {
        void onSuccess2(TIMMessage message);

        void onError2(int code, String s);

    }

    /**
     * @param toUserId 接受者id
     * @param message  消息字符串
     * @param type     会话类型
     * @param callback 发送结果回调
     */
    public static void sendMessage(final String toUserId,
                                   final String message,
                                   TIMConversationType type, final SendCallback callback) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The string is encoded with the platform default charset, and a null message throws here
        // before anything is sent.
        elem.setData(message.getBytes());
        msg.addElement(elem);

        TIMConversation conversation = TIMManager.getInstance().getConversation(type, toUserId);
        // If the SDK returns no conversation, nothing is sent and the callback is never invoked.
        if (conversation != null) {
            // A null callback is allowed; the result is then simply dropped.
            conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onSuccess(TIMMessage timMessage) {
                    if (callback != null) {
                        callback.onSuccess2(timMessage);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callback != null) {
                        callback.onError2(code, desc);
                    }
                }
            });
        }

    }

}
