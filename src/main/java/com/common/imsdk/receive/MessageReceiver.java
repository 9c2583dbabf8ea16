/*
 * Turns incoming Tencent IM messages into the app's message models and forwards them. The single
 * instance registers itself as a TIMManager message listener when getInstance first creates it, so
 * nothing is received before that call. onNewMessages walks every element of every message. Text
 * elements are parsed as JSON and sent either through parseC2CMessage to
 * MessageDispatcher.buildMessage for one-to-one conversations, or through parseChatMessage to
 * MessageDispatcher.dispatch otherwise. Custom elements go to CustomMessageHandler along with the
 * sender id.
 */
package com.common.imsdk.receive;

import android.text.TextUtils;
import android.util.Log;

import com.common.imsdk.chatroom.model.ChatMsgType;
import com.common.imsdk.chatroom.model.MsgInfo;
import com.common.imsdk.chatroom.model.TextMessage2;
import com.common.imsdk.message.MessageDispatcher;
import com.common.imsdk.message.MessageParser;
import com.common.imsdk.message.listener.CustomMessageHandler;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver implements TIMMessageListener {

    private static final String TAG = "a";

    /**
     * Registration lives in the constructor, so it happens once for the single instance that
     * getInstance creates.
     */
    private MessageReceiver() {
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Builds a one-to-one text message from a JSON string. Returns null for empty input, and
     * returns null if the JSON fails to parse.
     */
    private TextMessage2 parseC2CMessage(final String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        TextMessage2 message = null;
        try {
            message = new TextMessage2();
            JSONObject msg_obj = new JSONObject(msgContent);
            String apnsText = msg_obj.optString("content");
            String extContent = msg_obj.optString("extContent");
            message.msgSource = msg_obj.optString("msgSource");
            String fromUid = null;
            // padding holds extContent's bytes in the platform default charset; optString gives an
            // empty string, so empty padding, when the key is missing.
            message.padding = extContent.getBytes();
            // Example: JSON without a content key stores the whole JSON string as the text.
            apnsText = TextUtils.isEmpty(apnsText) ? msgContent : apnsText;
            // Without extContent, the sender id comes from body, which must itself be a JSON
            // string. For example, body "{\"data\":{\"from\":{\"id\":\"u1\"}}}" gives fromuid
            // "u1". Only JSONException is handled here, so a missing data or from object throws
            // out of this method.
            if (TextUtils.isEmpty(extContent)) {
                String body = msg_obj.optString("body");
                JSONObject body_data = new JSONObject(body);
                fromUid = body_data.optJSONObject("data").optJSONObject("from").optString("id");
            } else {
                fromUid = MessageParser.parseUserInfo(extContent).getUid();
            }
            message.text = apnsText;
            message.fromuid = fromUid;
            message.touid = "";
            message.convType = ChatMsgType.single;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static MessageReceiver instance;

    public static MessageReceiver getInstance() {
        if (instance == null) {
            synchronized (MessageReceiver.class) {
                if (instance == null) {
                    instance = new MessageReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * 解析群聊消息
     *
     * @param msgContent json 格式的文本数据
     */
    public MsgInfo parseChatMessage(final String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            return null;
        }
        MsgInfo msgInfo = null;
        try {
            // msgInfo is created before parsing starts. If the parse fails, the method still
            // returns a MsgInfo holding only the fields set so far, not null. For example, input
            // "abc" returns an empty MsgInfo; null comes back only for empty input.
            msgInfo = new MsgInfo();
            JSONObject msg_obj = new JSONObject(msgContent);
            String apnsText = msg_obj.optString("content");
           /*
           * apns -> apnsText
           * 先获取apnsText，如果为空，则使用msgContent（json字符串)
           * */
            msgInfo.extendMsg = msg_obj.optString("extContent");
            // Sender info is parsed from extContent, which is an empty string when the key is
            // missing.
            msgInfo.userPojo = MessageParser.parseUserInfo(msgInfo.extendMsg);
            msgInfo.msg = apnsText;
            // With non-empty content, the type comes from the content and the source from the
            // msgSource key. Otherwise the text, type and source are all taken from the whole JSON
            // string.
            if (!TextUtils.isEmpty(apnsText)) {
                msgInfo.msg = apnsText;
                msgInfo.subType = MessageParser.getMsgType(apnsText);
                msgInfo.msgSource = msg_obj.optString("msgSource");
            } else {
                msgInfo.subType = MessageParser.getMsgType(msgContent);
                msgInfo.msg = msgContent;
                msgInfo.msgSource = MessageParser.getMsgSource(msgContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msgInfo != null) {
            Log.e("Message", "======msgInfo:" + msgInfo.toString());
        }
        return msgInfo;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgList) {
        for (TIMMessage msg : msgList) {
            Log.e(TAG, msg.toString());
            for (int i = 0; i < msg.getElementCount(); i++) {
                if (msg.getElement(i) != null) {
                    // Each element has its own try, so a failing element is logged and skipped
                    // while the remaining elements and messages are still processed.
                    try {
                        TIMElem elem = msg.getElement(i);
                        if (elem.getType() == TIMElemType.Text) {
                            String text = ((TIMTextElem) elem).getText();
                            Log.e(TAG, text);
                            // Text that is not a JSON object throws here, and the element is
                            // skipped.
                            JSONObject json = new JSONObject(text);
                            String convType = json.optString("convType");
                            // Routing uses the SDK conversation type; every type other than C2C,
                            // such as a group, takes the chat-message path.
                            if (msg.getConversation().getType() == TIMConversationType.C2C) {
                                TextMessage2 textMessage = parseC2CMessage(text);
                                // timestamp() is in seconds and is multiplied by 1000 for
                                // milliseconds, so 1700 becomes 1700000.
                                textMessage.time = msg.timestamp() * 1000;
                                textMessage.msgId = msg.getMsgId();
                                MessageDispatcher.buildMessage(textMessage, false);
                            } else {
                                MessageDispatcher.dispatch(parseChatMessage(text));
                            }
                        } else if (elem instanceof TIMCustomElem) {
                            // 解析自定义消息
                            TIMCustomElem customElem = (TIMCustomElem) elem;
                            // Custom payload bytes are decoded with the platform default charset,
                            // matching MessageSender, which encodes with getBytes().
                            String customData = new String(customElem.getData());
                            CustomMessageHandler.getInstance().handleMessage(customData, msg.getSender());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return false;
    }
}
