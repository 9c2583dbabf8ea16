/*
 * Runs an Android service that keeps one Netty TCP connection to the chat server, logs in over it
 * with a stored token, and turns each incoming protobuf Msg into storage updates,
 * permission-guarded ordered broadcasts and, while the app is in the background, a notification.
 * Connection attempts come from sendToken, from the network-change and reconnection broadcasts
 * handled by ConnectionReceiver, and from AlarmManager alarms set with a randomized, doubling
 * backoff after every drop. The static socket channel and login flag are shared by the
 * binder-facing methods, the Netty handlers on the event loop thread and the receiver on the main
 * thread. start blocks its calling thread for the life of a connection, so every caller runs it on
 * a new thread.
 */
package com.ralsanex.chat.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ralsanex.app.store.MessageStore;
import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.app.bean.NoticeBean;
import com.ralsanex.app.bean.OrderEntity;
import com.ralsanex.app.notify.Notifier;
import com.ralsanex.chat.remote.ChatPushMessageFilter;
import com.ralsanex.chat.remote.ChatService;
import com.ralsanex.chat.remote.ChatTaskWrapper;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralratra.chat.ByteArrayLengthEncoder;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.EIMProtobuf.Ack;
import com.ralratra.chat.EIMProtobuf.Chat;
import com.ralratra.chat.EIMProtobuf.ChatType;
import com.ralratra.chat.EIMProtobuf.Header;
import com.ralratra.chat.EIMProtobuf.LoginAck;
import com.ralratra.chat.EIMProtobuf.Msg;
import com.ralratra.chat.EIMProtobuf.Order;
import com.ralratra.chat.EIMProtobuf.OrderActionState;
import com.ralratra.chat.EIMProtobuf.OrderType;
import com.ralratra.chat.EIMProtobuf.Presence;
import com.ralratra.chat.EIMProtobuf.PushMsg;
import com.ralratra.chat.EIMProtobuf.PushMsgType;
import com.ralratra.chat.protobuf.EIMProtobufUtils;
import com.ralsanex.comm.LogUtil;
import com.ralsanex.comm.StringUtil;
import com.ralsanex.comm.StringUtil.TimeUtil;
import com.ralsanex.platform.mine.helper.DeviceUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the IM socket connection alive and dispatches incoming protobuf messages as broadcasts.
 */
public class MessengerService extends Service implements ChatService, ServiceRegistry.ServiceCallback {

    /**
     * Binder stub that onBind and asBinder return and that send, cancel and the post-task callback
     * forward to. It is created in onCreate, so these calls see null before that. Message
     * processing also asks it whether a given user is in the foreground, which decides read state
     * and unread counts.
     */
    private ChatServiceSub sub;

    /**
     * The one connection, shared by every instance and thread. It is set when a connect succeeds,
     * written by req2buf and sendToken, and closed on network loss, a kick, ACTION_DISCONNECTION
     * or onDestroy. Being static, it is not tied to a single service object.
     */
    private static SocketChannel mSocketChannel;

    /**
     * Login flag. It becomes true only after a loginAck with status 0 and returns to false on
     * status 2, on channel inactivity, on a kick or on ACTION_DISCONNECTION. sendToken and the
     * reconnection path only try to connect while it is false, and the kick and disconnection
     * paths only close the channel while it is true.
     */
    private static boolean state = false;
    /**
     * Permission name, built from the package name in onCreate. It guards both directions: senders
     * of the receiver's actions must hold it, and so must receivers of every ordered broadcast
     * this service sends.
     */
    private static String PERMISSION = "";
    /**
     * Handles network changes and the chat control actions. It is registered in onCreate, then
     * unregistered and nulled in onDestroy.
     */
    private BroadcastReceiver netBroadCastReceiver = new ConnectionReceiver();

    /**
     * Shared source of jitter for reconnect delays, used by channelInactive and the reconnection
     * action.
     */
    private static final Random mRandom = new Random();

    /**
     * Backoff ceiling of 300 seconds, or 300000 ms. The stored delay keeps doubling only while it
     * is below this value, so the last doubling can pass it: a stored 200000 becomes 400000 and
     * then stays there.
     */
    private static final int MAX_BACKOFF_MS = (int) TimeUnit.SECONDS.toMillis(300L);

    /**
     * Returns the stub created in onCreate, the same object that onBind hands to clients.
     */
    @Override
    public IBinder asBinder() {
        return sub;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return sub;
    }

    @Override
    public void send(ChatTaskWrapper wrapper, Bundle data) throws RemoteException {
        // Forwards straight to the stub, so any RemoteException it throws reaches the caller
        // unchanged.
        sub.send(wrapper, data);
    }

    @Override
    public void cancel(ChatTaskWrapper task) {
        sub.cancel(task);
    }

    /**
     * Queues bytes on the shared channel without waiting for the write to finish. Nothing is sent
     * and no callback fires when data is null or the channel is missing or inactive. Otherwise the
     * stub's onPostTask runs right after the bytes are queued, so it confirms the hand-off to
     * Netty, not delivery to the server. Any other exception is printed and swallowed.
     */
    @Override
    public void req2buf(byte[] data, int taskId) {
        //非阻塞调用
        try {
            if (data == null) {
                return;
            }
            if (mSocketChannel == null || !mSocketChannel.isActive()) {
                return;
            }

            // ByteArrayLengthEncoder in the outbound pipeline adds the length prefix to these raw
            // bytes.
            mSocketChannel.writeAndFlush(data);
            //调用回调函数
            try {
                sub.onPostTask(taskId);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void registerPushMessageFilter(ChatPushMessageFilter filter) {

    }

    @Override
    public void unregisterPushMessageFilter(ChatPushMessageFilter filter) {

    }

    /**
     * Prepares the message store, the permission name and the binder stub, then registers with
     * ServiceRegistry. The receiver is registered last, with the permission it requires of
     * senders. No connection is opened here; that waits for a token or network broadcast.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first because chat frames are saved through MessageStore.getInstance() once they
        // arrive.
        MessageStore.init(getApplicationContext());

        LogUtil.debug(" oncreate service ");

        PERMISSION = getPackageName() + ".permission.RECEIVE_BROADCAST";

        sub = new ChatServiceSub();
        ServiceRegistry.register(this);

        // The filter mixes the system connectivity action with three chat actions. Since
        // registerReceiver gets a null scheduler, onReceive runs on the main thread.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralsanex.chat.ACTION_INTERNAL_TOKEN");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION");
        intentFilter.addAction("com.ralsanex.chat.ACTION_DISCONNECTION");
        // Senders must hold PERMISSION for their broadcasts to reach this receiver.
        registerReceiver(netBroadCastReceiver, intentFilter, PERMISSION, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only logs and returns the default start mode from Service.
        LogUtil.debug(" messenager service onStartCommond--");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onPostTask(int taskId) {
    }

    public void onTaskEnd(int taskId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static channel is closed and cleared so that later calls such as req2buf and
        // sendToken find no channel. Closing it still runs the handler's channelInactive on the
        // event loop.
        if (mSocketChannel != null) {
            LogUtil.debug(" onDesctry close channel ");
            mSocketChannel.close();
            mSocketChannel = null;
        }


        // The receiver is nulled after unregistering so that this block runs at most once.
        if (netBroadCastReceiver != null) {
            unregisterReceiver(netBroadCastReceiver);
            netBroadCastReceiver = null;
        }


        LogUtil.debug(" service ondestroy ");
    }

    /**
     * Handles the three stored message kinds (chat, pushMsg and orderAction) on the connection's
     * event loop thread, so slow storage calls hold up the reading of later frames. Each case
     * checks local storage for duplicates, saves or updates messages, conversations and orders,
     * and sends ordered broadcasts. The shared noticeBean collects notification text along the
     * way. The notification at the end runs only when the switch finishes normally: every early
     * return, whether for a duplicate or a special case, also skips it.
     */
    private void processMessage(final ChannelHandlerContext ctx, final Msg msg) {
        EIMProtobuf.MsgType msgType = msg.getHeader().getType();
        Header header = msg.getHeader();
        // Filled in by whichever branch runs. It only leads to a notification if some branch sets
        // its content.
        NoticeBean noticeBean = new NoticeBean();
        Notifier notifier = new Notifier();
        switch (msgType) {
            case chat: {
                final Chat chat = msg.getChat();
                // The sequence number is saved before the duplicate check, so a repeated message
                // still advances the stored seq. msgSync later sends that seq as the local
                // version.
                long seq = chat.getSeq();
                ChatUtil.saveSeq(getApplicationContext(), seq);
                String msgId = header.getMsgId();
                long createTime = TimeUtil.toMillis(chat.getCreateTime());
                // Without a server id, an id is built from StringUtil.generateId() followed by the
                // creation time in milliseconds.
                if (StringUtil.isEmpty(msgId)) {
                    msgId = StringUtil.generateId() + createTime;
                }
                // The code treats the returned entity as never null. A stored copy is recognized
                // by having both from and to ids; otherwise the same object is filled in and
                // becomes the new record.
                MessageEntity entity = ConversationUtils.getMessage(
                        getApplicationContext(), msgId);
                // already stored, skip the duplicate
                if (!StringUtil.isEmpty(entity.getFromId()) && !StringUtil.isEmpty(entity.getToId())) {
                    return;
                }
                entity.setIdentifier(msgId);
                entity.setCreateTime(createTime);
                entity.setFromId(header.getFrom());
                entity.setToId(header.getTo());
                entity.setBody(chat.getBody());
                entity.setExt(chat.getExt());
                entity.setChatType(chat.getChatType().getNumber());
                entity.setBodyType(chat.getBodyType());
                entity.setSessionId(chat.getSessionId());
                entity.setMsgGroup(chat.getGroup());
                entity.setStatus(1);
                // 本账号的登录id
                entity.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                // readState is 0 only when the stub reports the sender as the foreground user and
                // getIsForegound() is non-zero. In every other case, including a null stub, it is
                // 1.
                if ((sub != null && sub.isUserForegound(header.getFrom()))) {
                    entity.setReadState(sub.getIsForegound() == 0 ? 1 : 0);
                } else {
                    entity.setReadState(1);
                }
                // For chat type 2 addressed to this account, the sender is replaced by the group
                // id, so the broadcast below shows the group as the sender.
                if (2 == entity.getChatType() && entity.getToId().equals(ChatUtil.getAccount(getApplicationContext()))) {
                    entity.setFromId(entity.getMsgGroup());
                }

                // Sent before fromId is rewritten with splitAt and before the type 4 check, so
                // receivers also get type 4 messages, which are never stored.
                Intent intent = new Intent(
                        "com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
                intent.putExtra("data", entity);
                MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                //填充会话列表
                entity.setFromId(StringUtil.splitAt(header.getFrom(), "@"));
                // Chat type 4 stops here: it is broadcast but not saved, gets no conversation
                // entry and no notification.
                if (4 == chat.getChatType().getNumber()) {
                    return;
                }
                MessageStore.getInstance().save(entity);
                // groupId and account form the conversation key. For p2s chats the key uses the
                // message group instead of the sender.
                String groupId = entity.getFromId();
                String account = entity.getToId();

                if (ChatType.p2s.equals(chat.getChatType())) {
                    groupId = entity.getMsgGroup();
                }
                // Chat notifications always use the raw body as their text, tagged as chat with
                // the body type, group and app icon.
                noticeBean.content = chat.getBody();
                noticeBean.notifyType = "chat";
                noticeBean.msgType = entity.getBodyType();
                noticeBean.groupUid = entity.getMsgGroup();
                noticeBean.icon = getApplication().getApplicationInfo().icon;
                noticeBean.chatType = entity.getChatType();
                String ext = entity.getExt();
                try {
                    // ext is parsed only for pushSuffixName. When ext is not valid JSON, the
                    // exception is printed and pushSuffixName stays unset.
                    JSONObject object = new JSONObject(ext);
                    if (object != null) {
                        noticeBean.pushSuffixName = object.optString("pushSuffixName");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Looks up the conversation by the splitAt forms of both key parts. If both
                // returned ids are empty, no conversation exists yet.
                ConversationEntity conversationEntity = ConversationUtils.getConversation(
                        getApplicationContext(), StringUtil.splitAt(groupId, "@"), StringUtil.splitAt(account, "@"));

                if (StringUtil.isEmpty(conversationEntity.getFromId()) && StringUtil.isEmpty(conversationEntity.getToId())) {
                    // (不存在插入会话列表)
                    final ConversationEntity conversation = new ConversationEntity();
                    // The new conversation id is generateId followed by the current wall-clock
                    // milliseconds.
                    conversation.setId(StringUtil.generateId()
                            + System.currentTimeMillis());
                    conversation.setTimeStamp(entity.getCreateTime());
                    // 最后一条消息的内容
                    conversation.setContent(entity.getBody());
                    // Sets the other party as fromId. If the key part equals this account, the
                    // message's toId becomes fromId; if the account part does, the key part
                    // becomes fromId. If neither matches, both stay unset and noticeBean.fromId is
                    // not filled.
                    if (groupId.equals(ChatUtil.getAccount(getApplicationContext()))) {
                        conversation.setFromId(entity.getToId());
                        conversation.setToId(groupId);
                        noticeBean.fromId = entity.getToId();
                    } else if (account.equals(ChatUtil.getAccount(getApplicationContext()))) {
                        conversation.setToId(entity.getToId());
                        conversation.setFromId(groupId);
                        noticeBean.fromId = groupId;
                    }
                    conversation.setBodyType(entity.getBodyType());
                    conversation.setGroupUid(entity.getMsgGroup());
                    // Same foreground rule as readState, keyed on the conversation's other party:
                    // unread is 0 only when that user is in the foreground and getIsForegound() is
                    // non-zero.
                    if ((sub != null && sub.isUserForegound(conversation.getFromId()))) {
                        conversation.setUnread(sub.getIsForegound() == 0 ? 1 : 0);
                    } else {
                        conversation.setUnread(1);
                    }
                    // Maps protobuf chat types to stored conversation codes: p2p 1, p2s 2, p2pC 3,
                    // p2pCA 4. Any other number, including one ChatType.valueOf cannot resolve and
                    // returns null for, is stored as it is.
                    if (ChatType.p2pC.equals(ChatType.valueOf(entity.getChatType()))) {
                        conversation.setChatType(3);
                    } else if (ChatType.p2pCA.equals(ChatType.valueOf(entity.getChatType()))) {
                        conversation.setChatType(4);
                    } else if (ChatType.p2s.equals(ChatType.valueOf(entity.getChatType()))) {
                        conversation.setChatType(2);
                    } else if (ChatType.p2p.equals(ChatType.valueOf(entity.getChatType()))) {
                        conversation.setChatType(1);
                    } else {
                        conversation.setChatType(entity.getChatType());
                    }
                    conversation.setGroupUid(entity.getMsgGroup());
                    // 本账号的登录id
                    conversation.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                    // The new row is inserted before ACTION_NEW_CONVERSTION announces it, so
                    // receivers that reload from storage find it.
                    ConversationUtils.insertConversation(conversation);
                    intent = new Intent(
                            "com.ralsanex.chat.ACTION_NEW_CONVERSTION");
                    intent.putExtra("data", conversation);
                    MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                } else {
                    //更新会话列表
                    if (!StringUtil.isEmpty(conversationEntity.getFromId()) && !StringUtil.isEmpty(conversationEntity.getToId())) {
                        noticeBean.fromId = conversationEntity.getFromId();
                        conversationEntity.setTimeStamp(TimeUtil.toMillis(entity.getCreateTime()));
                        conversationEntity.setContent(entity.getBody());
                        conversationEntity.setBodyType(entity.getBodyType());
                        conversationEntity.setGroupUid(StringUtil.splitAt(entity.getMsgGroup(), "@"));
                        // Unread resets to 0 while the stub reports this party as foreground and
                        // otherwise grows by one. With a null stub the count is left as it is.
                        if (sub != null) {
                            if (sub.isUserForegound(conversationEntity.getFromId())) {
                                conversationEntity.setUnread(0);
                            } else {
                                conversationEntity.setUnread(conversationEntity.getUnread() + 1);
                            }
                        }
                        LogUtil.debug(" is user foreground " + sub.isUserForegound(header.getFrom()));
                        ConversationUtils.updateConversation(conversationEntity);
                        // The refresh broadcast carries the updated conversation so that a list
                        // can replace its row.
                        intent = new Intent(
                                "com.ralsanex.chat.ACTION_REFRESH_CONVERSTION");
                        //返回最新的会话
                        intent.putExtra("data", conversationEntity);
                        MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                    } else {
                        return;
                    }
                }
            }
            break;
            // The pushAck is written before the duplicate check, so the server gets an ack for
            // every copy, including copies already stored.
            case pushMsg: {
                PushMsg pushMsg = msg.getPushMsg();
                Chat chat = pushMsg.getChat();
                //send ack
                ctx.channel().writeAndFlush(EIMProtobufUtils.setAck(header.getMsgId(),
                        ChatUtil.getClientId(getApplicationContext()), EIMProtobuf.AckType.pushAck));
                // Same duplicate test as for chat: a stored message with both ids set ends
                // handling with no broadcast and no notification.
                MessageEntity entity = ConversationUtils.getMessage(
                        getApplicationContext(), header.getMsgId());
                if (!StringUtil.isEmpty(entity.getFromId()) && !StringUtil.isEmpty(entity.getToId())) {
                    return;
                }
                // Built fresh instead of reusing the lookup result. Sender and receiver are stored
                // in their splitAt forms.
                MessageEntity message = new MessageEntity();
                message.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                message.setFromId(StringUtil.splitAt(header.getFrom(), "@"));
                message.setToId(StringUtil.splitAt(header.getTo(), "@"));
                message.setBody(chat.getBody());
                message.setExt(chat.getExt());
                long createTime = TimeUtil.toMillis(chat.getCreateTime());
                message.setCreateTime(createTime);
                message.setBodyType(chat.getBodyType());
                message.setSessionId(chat.getSessionId());
                message.setMsgGroup(chat.getGroup());
                String msgId = header.getMsgId();
                // An empty header id falls back to generateId plus the creation time, as for chat.
                // The local msgId keeps the raw header value, which the servmsg unread check
                // reuses.
                message.setIdentifier(StringUtil.isEmpty(msgId) ? StringUtil.generateId() + createTime : msgId);
                message.setStatus(1);
                PushMsgType pushMsgType = pushMsg.getPushMsgType();

                message.setPushMsgType(pushMsgType.getNumber());
                message.setSubtype(pushMsg.getSubtype());
                // pushType is recorded for the notifier whatever the subtype.
                noticeBean.pushType = pushMsgType.getNumber();
                Intent intent = null;
                switch (pushMsgType) {
                    case assign:
                        // Assign pushes carry a subtype string that selects the conversation
                        // handling below. This OrderEntity is stored afterwards for every subtype
                        // except zygwstatus, which returns early.
                        OrderEntity orderEntity = new OrderEntity(message, pushMsg.getSubtype());
                        noticeBean.fromId = message.getFromId();
                        // misscall finds the call conversation by sender, receiver and the phone
                        // from ext. If ext is missing or not JSON, phone keeps its empty default.
                        if ("misscall".equals(pushMsg.getSubtype())) {
                            noticeBean.content = "您有一个未接来电，马上回拨！";
                            noticeBean.notifyType = "push";
                            String phone = "";
                            if (!TextUtils.isEmpty(message.getExt())) {
                                try {
                                    JSONObject object = new JSONObject(message.getExt());
                                    if (object != null) {
                                        phone = object.optString("phone", "");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ConversationEntity conversationEntity = ConversationUtils.getCallConversation(
                                    getApplicationContext(), message.getFromId(), message.getToId(), phone);
                            // An empty fromId means there is no call conversation yet. A new one
                            // takes the message identifier as id, the phone as content and flag
                            // "1". Otherwise only the content (the phone, re-read from ext), the
                            // sender and the time are refreshed.
                            if (TextUtils.isEmpty(conversationEntity.getFromId())) {
                                conversationEntity.setFromId(message.getFromId());
                                conversationEntity.setId(message.getIdentifier());
                                conversationEntity.setToId(message.getToId());
                                conversationEntity.setBodyType(pushMsg.getSubtype());
                                conversationEntity.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                                conversationEntity.setTimeStamp(message.getCreateTime());
                                conversationEntity.setContent(phone);
                                conversationEntity.setFlag("1");
                                ConversationUtils.insertConversation(conversationEntity);
                            } else {
                                if (!TextUtils.isEmpty(message.getExt())) {
                                    try {
                                        JSONObject object = new JSONObject(message.getExt());
                                        if (object != null) {
                                            // optString without a default gives an empty string
                                            // when phone is absent, so the content is overwritten
                                            // in that case too.
                                            conversationEntity.setContent(object.optString("phone"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                conversationEntity.setFromId(message.getFromId());
                                conversationEntity.setTimeStamp(message.getCreateTime());
                                ConversationUtils.updateConversation(conversationEntity);
                            }
                            intent = new Intent(
                                    "com.ralsanex.chat.ACTION_REFRESH_CONVERSTION");
                            intent.putExtra("data", conversationEntity);
                            MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                        }
                        else if ("reception".equals(pushMsg.getSubtype()) || "servmsg".equals(pushMsg.getSubtype())) {
                            // reception and servmsg share one conversation row, looked up by the
                            // subtype names alone and not by sender.
                            ConversationEntity conversationEntity = ConversationUtils.getConversationByTypes(
                                    getApplicationContext(), "reception','servmsg");
                            if (TextUtils.isEmpty(conversationEntity.getFromId())) {
                                conversationEntity.setFromId(message.getFromId());
                                conversationEntity.setId(message.getIdentifier());
                                conversationEntity.setToId(message.getToId());
                                conversationEntity.setContent(message.getBody());
                                conversationEntity.setFlag("1");
                                conversationEntity.setBodyType(pushMsg.getSubtype());
                                conversationEntity.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                                // On insert, servmsg starts with unread 1 and the body as content.
                                // reception replaces the body with the ext title when ext parses,
                                // leaves unread at the entity's default and sets the notification
                                // text.
                                if ("servmsg".equals(pushMsg.getSubtype())) {
                                    conversationEntity.setUnread(1);
                                    conversationEntity.setContent(message.getBody());
                                } else if ("reception".equals(pushMsg.getSubtype())) {
                                    noticeBean.content = "您有一个客户预约了专车看房，立即接单！";
                                    noticeBean.notifyType = "push";
                                    if (!TextUtils.isEmpty(message.getExt())) {
                                        try {
                                            JSONObject object = new JSONObject(message.getExt());
                                            if (object != null) {
                                                conversationEntity.setContent(object.optString("title"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                conversationEntity.setTimeStamp(message.getCreateTime());
                                ConversationUtils.insertConversation(conversationEntity);
                            } else {
                                if ("servmsg".equals(pushMsg.getSubtype())) {
                                    conversationEntity.setContent(message.getBody());
                                } else if ("reception".equals(pushMsg.getSubtype())) {
                                    noticeBean.content = "您有一个客户预约了专车看房，立即接单！";
                                    noticeBean.notifyType = "push";
                                    if (!TextUtils.isEmpty(message.getExt())) {
                                        try {
                                            JSONObject object = new JSONObject(message.getExt());
                                            if (object != null) {
                                                conversationEntity.setContent(object.optString("title"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // On update, servmsg adds one to unread only when findMessage
                                // finds nothing stored under the header msgId. reception never
                                // changes unread here.
                                if ("servmsg".equals(pushMsg.getSubtype())) {
                                    // only count messages not stored locally yet
                                    if (StringUtil.isEmpty(ConversationUtils.findMessage(
                                            getApplicationContext(), msgId).getFromId())) {
                                        conversationEntity.setUnread(conversationEntity.getUnread() + 1);
                                    }
                                }
                                // The shared row takes the latest subtype as its body type, so it
                                // shows whichever of reception or servmsg came last.
                                conversationEntity.setBodyType(pushMsg.getSubtype());
                                conversationEntity.setFromId(message.getFromId());
                                conversationEntity.setTimeStamp(message.getCreateTime());
                                ConversationUtils.updateConversation(conversationEntity);

                            }
                            intent = new Intent(
                                    "com.ralsanex.chat.ACTION_REFRESH_CONVERSTION");
                            intent.putExtra("data", conversationEntity);
                            MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);

                        } else if ("zygwstatus".equals(pushMsg.getSubtype())) {
                                // zygwstatus never stores an order. In the foreground the order
                                // entity is only broadcast. In the background a body of "4" clears
                                // the account and flags the status change. The return skips order
                                // storage and any notification.
                                if (ChatUtil.isForeground(getApplicationContext(), getPackageName())) {
                                    intent = new Intent(
                                            "com.ralsanex.chat.ACTION_RECEIVE_PUSH_ORDER");
                                    intent.putExtra("data", orderEntity);
                                    MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                                } else {
                                    if ("4".equals(orderEntity.getBody())) {
                                        ChatUtil.clearAccount(getApplicationContext());
                                        ChatUtil.setStatusChanged(getApplicationContext(), true);
                                        AccountMonitor.onStatusChanged();
                                    }
                                }
                                return;

                            } else if ("sysmsg".equals(pushMsg.getSubtype())) {
                                // sysmsg keeps one conversation per subtype. It is created with
                                // unread 1 or bumped by one, takes the body as content, and always
                                // sets the body as notification text.
                                ConversationEntity conversationEntity = ConversationUtils.getConversationByType(
                                        getApplicationContext(), pushMsg.getSubtype());
                                if (StringUtil.isEmpty(conversationEntity.getFromId()) && StringUtil.isEmpty(conversationEntity.getToId())) {
                                    conversationEntity.setFromId(message.getFromId());
                                    conversationEntity.setId(message.getIdentifier());
                                    conversationEntity.setToId(message.getToId());
                                    conversationEntity.setBodyType(pushMsg.getSubtype());
                                    conversationEntity.setUnread(1);
                                    conversationEntity.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                                    conversationEntity.setTimeStamp(message.getCreateTime());
                                    conversationEntity.setContent(message.getBody());
                                    ConversationUtils.insertConversation(conversationEntity);
                                } else {
                                    conversationEntity.setUnread(conversationEntity.getUnread() + 1);
                                    conversationEntity.setContent(message.getBody());
                                    conversationEntity.setTimeStamp(message.getCreateTime());
                                    ConversationUtils.updateConversation(conversationEntity);
                                }
                                noticeBean.content = message.getBody();
                                noticeBean.notifyType = "push";
                                intent = new Intent(
                                        "com.ralsanex.chat.ACTION_REFRESH_CONVERSTION");
                                intent.putExtra("data", conversationEntity);
                                MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);

                            } else if ("notice".equals(pushMsg.getSubtype())) {
                                // notice and message only set notification text; they get no
                                // conversation entry.
                                noticeBean.content = "您有一个客户很关注降价（开盘）动态，有消息联系TA！";
                                noticeBean.notifyType = "push";

                            } else if ("message".equals(pushMsg.getSubtype())) {
                                noticeBean.content = "您有一个客户留言待查看，立即回复TA！";
                                noticeBean.notifyType = "push";
                            }
                        // Orders are keyed by the entity's orderId. An unknown order is inserted
                        // and announced with ACTION_RECEIVE_PUSH_ORDER; a known one is updated
                        // without a broadcast.
                        if (TextUtils.isEmpty(ConversationUtils.getOrder(
                                getApplicationContext(), orderEntity.getOrderId()).getFromId())) {
                            ConversationUtils.insertOrder(orderEntity);
                            intent = new Intent(
                                    "com.ralsanex.chat.ACTION_RECEIVE_PUSH_ORDER");
                            intent.putExtra("data", orderEntity);
                            MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                        } else {
                            ConversationUtils.updateOrder(orderEntity);
                        }

                        break;
                    case general:
                        // general pushes are always stored as messages and broadcast. The message
                        // also rides along in the notification data under "extra".
                        noticeBean.content = message.getBody();
                        noticeBean.notifyType = "push";
                        noticeBean.fromId = message.getFromId();
                        noticeBean.data.putParcelable("extra", message);

                        ConversationUtils.insertMessage(message);
                        String id = message.getFromId();
                        String fromid = id;

                        // A sender id without '@' gets "@group" appended for the lookup, so "abc"
                        // is looked up as "abc@group". Only an existing conversation is updated;
                        // none is created here.
                        if (!id.contains("@")) {
                            fromid = fromid + "@group";
                        }
                        String clientId = message.getToId();
                        ConversationEntity entity1 = ConversationUtils.getConversation(
                                getApplicationContext(), fromid, clientId);
                        if (!StringUtil.isBlank(entity1.getFromId()) && !StringUtil.isBlank(entity1.getToId())) {
                            // Same unread rule as for chat conversations: 0 while the sender is
                            // foreground, otherwise one more, unchanged with a null stub.
                            if (sub != null) {
                                if (sub.isUserForegound(entity1.getFromId())) {
                                    entity1.setUnread(0);
                                } else {
                                    entity1.setUnread(entity1.getUnread() + 1);
                                }
                            }
                            entity1.setContent(message.getBody());
                            ConversationUtils.updateConversation(entity1);
                        }
                        intent = new Intent(
                                "com.ralsanex.chat.ACTION_RECEIVE_PUSH_MESSAGE");
                        intent.putExtra("data", message);
                        MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                        break;
                    default:
                        break;
                }
            }
            break;

            case orderAction:
                EIMProtobuf.OrderAction orderAction = msg.getOrderAction();
                // As with pushMsg, the orderActionAck goes out before any duplicate check.
                ctx.channel().writeAndFlush(EIMProtobufUtils.setAck(header.getMsgId(),
                        ChatUtil.getClientId(getApplicationContext()), EIMProtobuf.AckType.orderActionAck));


                // startOrderAction creates an order keyed by the header msgId and skips one whose
                // from and to ids are both set. If only toId is set, the fromId test below still
                // lets the order be rebuilt; if only fromId is set, nothing happens and no return
                // is taken.
                if (OrderActionState.startOrderAction.equals(orderAction.getOrderActionState())) {
                    OrderEntity orderEntity = ConversationUtils.getOrder(getApplicationContext(), header.getMsgId());
                    if (!StringUtil.isEmpty(orderEntity.getFromId()) && !StringUtil.isEmpty(orderEntity.getToId())) {
                        return;
                    }
                    Order order = orderAction.getOrder();
                    if (TextUtils.isEmpty(orderEntity.getFromId())) {
                        // Only dispatch orders set notification text. Grab and other order types
                        // are stored and broadcast without a notification.
                        if (!order.getOrderType().equals(OrderType.grab)) {
                            if (order.getOrderType().equals(OrderType.dispatch)) {
                                noticeBean.content = "您有一个客户在咨询楼盘，立即应答，晚一秒容易被他人抢单哦！";
                                noticeBean.notifyType = "push";
                            }
                        }
                        String msgId = header.getMsgId();
                        long createTime = TimeUtil.toMillis(order.getCreateTime());
                        orderEntity.setId(StringUtil.isEmpty(msgId) ? StringUtil.generateId() + createTime : msgId);
                        orderEntity.setGroupUid(order.getGroup());
                        orderEntity.setCreateTime(createTime);
                        orderEntity.setOrderExt(order.getOrderExt());
                        orderEntity.setFromId(StringUtil.splitAt(header.getFrom(), "@"));
                        orderEntity.setToId(StringUtil.splitAt(header.getTo(), "@"));
                        // orderId is the raw header msgId, the same key that the result update
                        // below looks orders up by.
                        orderEntity.setOrderId(header.getMsgId());
                        orderEntity.setOrderKey(orderAction.getOrderKey());
                        orderEntity.setExt(orderAction.getExt());
                        orderEntity.setOrderType(order.getOrderType().name());
                        orderEntity.setOrderActionState(orderAction.getOrderActionState().getNumber());
                        orderEntity.setBody(order.getBody());
                        orderEntity.setBodyType(order.getBodyType());
                        // Both the order type and the order action are stored as the enum name;
                        // the result path compares the action against OrderType.grab.name().
                        orderEntity.setOrderAction(order.getOrderType().name());
                        orderEntity.setOfusr(ChatUtil.getAccount(getApplicationContext()));
                        ConversationUtils.insertOrder(orderEntity);
                        Intent intent = new Intent(
                                "com.ralsanex.chat.ACTION_RECEIVE_ORDER_ACTION");
                        intent.putExtra("data", orderEntity);
                        MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                    }
                } else if (OrderActionState.notifyOrderActionResult.equals(orderAction.getOrderActionState())) {
                    OrderEntity orderEntity = ConversationUtils.getOrder(getApplicationContext(), header.getMsgId());
                    if (!TextUtils.isEmpty(orderEntity.getOrderId())) {
                        orderEntity.setOrderActionState(orderAction.getOrderActionState().getNumber());
                        orderEntity.setOrderProcessResult(orderAction.getOrderProcessResult());
                        if (OrderType.grab.name().equals(orderEntity.getOrderAction())) {
                            ConversationUtils.updateGrabOrder(orderEntity);
                        } else {
                            ConversationUtils.updateOrder(orderEntity);
                        }
                        Intent intent = new Intent(
                                "com.ralsanex.chat.ACTION_RECEIVE_ORDER_ACTION");
                        intent.putExtra("data", orderEntity);
                        MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                    }
                }
                break;

            default:
                break;
        }

        // A notification is shown only when the app is not in the foreground, notifications are
        // enabled and some branch set content. Chat always sets content to the body; pushes set it
        // only for the subtypes that assign text.
        if(!ChatUtil.isForeground(getApplicationContext(), getApplicationContext().getPackageName())
                && ChatUtil.isNotificationEnabled(getApplicationContext(),true)&&!StringUtil.isEmpty(noticeBean.content)){
            notifier.show(getApplicationContext(), noticeBean);
        }
    }

    /**
     * Connects to the server and blocks until that connection closes: the first sync waits for the
     * connect, then closeFuture().sync() waits for the channel to close. Because the method is
     * synchronized, a second call waits on the lock until the first connection ends before it
     * dials. A failed connect makes sync throw to the caller. In every case, the finally block
     * shuts down this connection's event loop.
     */
    private synchronized void start(String host, int port) throws InterruptedException {
        // the setting lcm.server (host:port) names the chat server (the stand-in on this machine)
        String server = System.getProperty("lcm.server");
        if (server != null && server.contains(":")) {
            host = server.substring(0, server.lastIndexOf(':'));
            port = Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
        }
        // One event loop thread per connection. It runs the connect listener and every handler
        // below, including processMessage.
        EventLoopGroup group = new NioEventLoopGroup(1);
        ChannelFuture cf = null;
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.channel(NioSocketChannel.class);
            // Turns on TCP keepalive for the socket; application-level liveness comes from the
            // idle handler in the pipeline.
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            bootstrap.group(group);
            bootstrap.remoteAddress(host, port);
            bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel c) {
                    initPipeline(c);
                }

                protected void initPipeline(final SocketChannel ch) {
                    // Pipeline order: idle detection, length-based framing, protobuf decoding into
                    // Msg, outbound length encoding for byte arrays, then the message handler. The
                    // idle times are in seconds: reader idle after 70, writer idle after 55, all
                    // idle after 100. userEventTriggered ignores the all-idle event.
                    ChannelPipeline pl = ch.pipeline();
                    // the IdleStateHandler will check the heartbeat event and editor the channelStatus
                    // you can change the reader and writer timeout time as you wish.
                    pl.addLast("idleStateHandler", new IdleStateHandler(70, 55, 100));
                    // Each frame starts with a 2-byte length at offset 0, with no adjustment, and
                    // the 2 bytes are stripped before decoding. A 2-byte length cannot exceed
                    // 65535, so the 1000000 limit is never reached.
                    pl.addLast(new LengthFieldBasedFrameDecoder(1000000, 0, 2, 0, 2));
                    // Decodes each frame into an EIMProtobuf Msg, so only Msg objects reach the
                    // handler.
                    pl.addLast(new ProtobufDecoder(Msg.getDefaultInstance()));
                    // Outbound only: adds the length prefix to byte arrays such as those from
                    // setMsgSyn and req2buf.
                    pl.addLast(new ByteArrayLengthEncoder());
                    pl.addLast(new SimpleChannelInboundHandler<Msg>() {
                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, Msg msg) {
                            dispatch(ctx, msg);
                        }

                        // Routes each message by header type on the event loop thread. Stored
                        // message kinds go to processMessage and the rest are handled inline;
                        // types not listed are ignored.
                        protected void dispatch(final ChannelHandlerContext ctx, final Msg msg) {
                            EIMProtobuf.MsgType msgType = msg.getHeader().getType();
                            LogUtil.debug(" --<<<<<<<-- " + msg.toString());
                            switch (msgType) {
                                case pushMsg:
                                case orderAction:
                                case chat:
                                    processMessage(ctx, msg);
                                    break;
                                case ack: {
                                    Ack ack = msg.getAck();
                                    String msgId = ack.getMsgId();
                                    // The acked message is looked up and broadcast together with
                                    // the raw id, so receivers have the id even if the lookup
                                    // finds nothing useful.
                                    MessageEntity ackEntity = ConversationUtils.getAckedMessage(getApplicationContext(), msgId);
                                    Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_ACK");
                                    intent.putExtra("data", ackEntity);
                                    intent.putExtra("msgId", msgId);
                                    MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                                }
                                break;
                                case presence: {
                                    EIMProtobuf.Header headerTmp = msg.getHeader();
                                    Presence presence = msg.getPresence();
                                    Intent intent = new Intent(
                                            "com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
                                    // The presence type number is always attached. data is added
                                    // only for an existing conversation or a kick.
                                    intent.putExtra("present_type", presence.getPresenceType()
                                            .getNumber());
                                    switch (presence.getPresenceType()) {
                                        case online:
                                        case leave:
                                        case away:
                                            // online, leave and away only touch an existing
                                            // conversation keyed by the splitAt forms of sender
                                            // and receiver.
                                            String clientId = StringUtil.splitAt(headerTmp.getFrom(), "@");
                                            String account = StringUtil.splitAt(headerTmp.getTo(), "@");
                                            ConversationEntity entity = ConversationUtils.getConversation(
                                                    getApplicationContext(), clientId, account);
                                            if (!StringUtil.isEmpty(entity.getFromId()) && !StringUtil.isEmpty(entity.getToId())) {
                                                entity.setPresence(presence.getPresenceType().getNumber());
                                                ConversationUtils.updateConversation(entity);
                                                intent.putExtra("data", entity);
                                            }
                                            break;
                                        case kick:
                                            intent.putExtra("data", headerTmp.getFrom());
                                            // A kick clears the stored account and closes the
                                            // channel if logged in, which runs channelInactive and
                                            // schedules its reconnect alarm. The kick is recorded
                                            // only when the app is in the background. The presence
                                            // broadcast is sent afterwards in every case.
                                            ChatUtil.clearAccount(getApplicationContext());
                                            if (mSocketChannel != null && mSocketChannel.isActive() && state) {
                                                state = false;
                                                mSocketChannel.close();
                                                ChatUtil.saveLoginState(getApplicationContext(), state);
                                            }
                                            if (!ChatUtil.isForeground(getApplicationContext(), getPackageName()))
                                                ChatUtil.setKicked(getApplicationContext(), true);
                                            break;
                                    }
                                    MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                                }
                                break;

                                case ping:
                                    // Answers each server ping with a pong on the same channel.
                                    ctx.channel().writeAndFlush(EIMProtobufUtils.setPong());
                                    break;
                                case loginAck:
                                    // Status 0 means logged in and 2 means the token was rejected.
                                    // Any other status only carries token_valid and changes no
                                    // state.
                                    final LoginAck loginAck = msg.getLoginAck();
                                    Intent intent = new Intent("com.ralsanex.chat.ACTION_LOGIN");
                                    intent.putExtra("token_valid", loginAck.getStatus());
                                    // On rejection the stored token is cleared and a new one is
                                    // requested with the stored user name, password and app id.
                                    // state becomes false, so sendToken can log in again once a
                                    // token is stored.
                                    if (loginAck.getStatus() == 2) {
                                        state = false;
                                        intent.putExtra("present_type", 2);
                                        ChatUtil.saveLoginState(getApplicationContext(), false);
                                        LogUtil.debug(" -- token invalid---");
                                        ChatUtil.saveToken(getApplicationContext(), "");
                                        String name = ChatUtil.getUserName(getApplicationContext());
                                        String pwd = ChatUtil.getPassword(getApplicationContext());
                                        String appId = ChatUtil.getAppId(getApplicationContext());
                                        ChatUtil.requestToken(getApplicationContext(), name, pwd, appId);
                                    } else if (loginAck.getStatus() == 0) {
                                        state = true;
                                        ChatUtil.saveLoginState(getApplicationContext(), true);
                                        intent.putExtra("present_type", 1);
                                        // The full client id is kept for acks and sync requests.
                                        // Its splitAt form becomes the stored account and the
                                        // broadcast data.
                                        String clientId = loginAck.getClientId();
                                        ChatUtil.saveClientId(getApplicationContext(), clientId);
                                        String roId = StringUtil.splitAt(clientId, "@");
                                        ChatUtil.saveAccount(getApplicationContext(), roId);
                                        intent.putExtra("data", roId);
                                        // A successful login resets the reconnect backoff, so the
                                        // next drop starts again from the initial delay.
                                        ChatUtil.resetRetryDelay(getApplicationContext());
                                    }

                                    // The login broadcast goes out 2 s later on the main looper.
                                    // The intent is built here on the event loop thread.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                                        }
                                    }, 2 * 1000);
                                    break;
                                case msgSync:
                                    EIMProtobuf.MsgSync msgSync = msg.getMsgSync();
                                    EIMProtobuf.Header headerIn = msg.getHeader();
                                    EIMProtobuf.SyncType type = msgSync.getSyncType();
                                    // notify: sends a get request back to the sender carrying the
                                    // locally saved seq (0 if none) and the server's seqVersion.
                                    // end: stores the seq and seqVersion the server reports as the
                                    // new local state.
                                    if (type == EIMProtobuf.SyncType.notify) {
                                        String from = ChatUtil.getClientId(getApplicationContext());
                                        long versionId = msgSync.getSeqVersion();
                                        long localVersionId = ChatUtil.getSeq(getApplicationContext(), 0L);
                                        String msgId = StringUtil.generateId() + System.currentTimeMillis();
                                        byte[] buf = EIMProtobufUtils.setMsgSyn(from, headerIn.getFrom(), msgId,
                                                EIMProtobuf.SyncType.get, localVersionId, versionId);
                                        // ch is the channel this pipeline was built for, the same
                                        // one the message arrived on.
                                        ch.writeAndFlush(buf);
                                    } else if (type == EIMProtobuf.SyncType.end) {
                                        long localVersionId = msgSync.getSeq();
                                        long serverVersionId = msgSync.getSeqVersion();
                                        ChatUtil.saveSeq(getApplicationContext(), localVersionId);
                                        ChatUtil.saveSeqVersion(getApplicationContext(), serverVersionId);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Runs whenever this connection closes, for any reason. It marks the login
                        // as lost, tells listeners after 2 s with present_type 2, schedules a
                        // reconnection alarm with jittered backoff and doubles the stored delay.
                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                            super.channelInactive(ctx);
                            LogUtil.debug(" channelInactive " + ctx.channel().id());
                            if (ch != null)
                                LogUtil.debug(" last channelInactive " + ch.id());
                            state = false;
                            ChatUtil.saveLoginState(getApplicationContext(), false);
                            Handler handler = new Handler(getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent("com.ralsanex.chat.ACTION_LOGIN");
                                    intent.putExtra("present_type", 2);
                                    MessengerService.this.sendOrderedBroadcast(intent, PERMISSION);
                                }
                            }, 2 * 1000);
                            int retryMaxDelayMs = ChatUtil.getRetryDelay(getApplicationContext());
                            // The delay is drawn from [r/2, 3r/2). With a stored r of 4000 ms,
                            // 2000 + nextInt(4000) gives 2000 to 5999 ms. r must be positive,
                            // since Random.nextInt throws IllegalArgumentException otherwise.
                            int delay = retryMaxDelayMs / 2 + mRandom.nextInt(retryMaxDelayMs);
                            LogUtil.debug("---next retry---" + delay);
                            // The pid is the alarm's request code, so each new alarm replaces the
                            // previous one instead of adding to it.
                            setAlarmMgr(android.os.Process.myPid(), delay, getApplicationContext());
                            // Doubling: 4000 is saved as 8000, then 16000, and so on while the
                            // value is below MAX_BACKOFF_MS.
                            if (retryMaxDelayMs < MAX_BACKOFF_MS) {
                                ChatUtil.saveRetryDelay(getApplicationContext(), retryMaxDelayMs * 2);
                            }
                            ctx.close();
                        }

                        // If the channel get an ioexception ,close the conn.
                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                            // Any pipeline exception closes the connection, which leads to
                            // channelInactive and a scheduled reconnect.
                            LogUtil.debug("---caught---" + ctx.channel().id());
                            cause.printStackTrace();
                            ctx.close();
                        }

                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
                            // Reader idle (70 s with no data) closes the channel. Writer idle (55
                            // s with no writes) sends a ping and closes the channel if that write
                            // fails.
                            if (evt instanceof IdleStateEvent) {
                                IdleStateEvent e = (IdleStateEvent) evt;
                                if (e.state() == IdleState.READER_IDLE) {
                                    // If the server do not send heartbeat to client more then 70s, client will consider itself dead.
                                    ctx.channel().close();
                                } else if (e.state() == IdleState.WRITER_IDLE) {
                                    ctx.writeAndFlush(EIMProtobufUtils.setPing())
                                            .addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
                                }
                            }
                        }
                    });
                }
            });

            // The listener runs on the event loop once the connect completes. On success it
            // publishes the channel to the static field and logs in if a token is stored; with no
            // token the connection stays open but is not logged in.
            cf = bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    if (future.isSuccess()) {
                        mSocketChannel = (SocketChannel) future.channel();
                        String token = ChatUtil.getToken(getApplicationContext());
                        String uuid = DeviceUtils.getDeviceId(getApplicationContext());
                        LogUtil.debug(" socket token ***");
                        if (!StringUtil.isEmpty(token)) {
                            mSocketChannel.writeAndFlush(EIMProtobufUtils.setLogin(token,
                                    uuid, 1, "android"));
                        }
                    }
                }
            }).sync();
            // Blocks the calling thread until this channel closes; only then does the finally
            // block run.
            cf.channel().closeFuture().sync();

        } finally {
            if (group != null) {
                // Shutting down the group releases the event loop thread created for this
                // connection.
                group.shutdownGracefully();
            }
            // Closes the channel if it is still active when leaving early, for example after an
            // InterruptedException.
            if (cf != null && cf.channel() != null && cf.channel().isActive()) {
                cf.channel().close();
            }
        }
    }

    @Override
    public void setAccountInfo(long cseq, String clientId) {

    }

    @Override
    public void setForeground(int isForegound, String clientId) {

    }

    /**
     * Logs in when a token is stored and state is false. With no active channel it starts a
     * connection on a new thread, and the connect listener then sends the login. With an active
     * channel it sends the login directly. When already logged in or without a token, it does
     * nothing.
     */
    public void sendToken(Context context) {
        LogUtil.debug(" sendToken()   " + state);
        final String token = ChatUtil.getToken(context);
        if (!StringUtil.isEmpty(token) && !state) {
            if (mSocketChannel == null || !mSocketChannel.isActive()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // start blocks for the whole connection, hence the dedicated thread.
                            MessengerService.this.start("im.messenger.example", 8191);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                String uuid = DeviceUtils.getDeviceId(context);
                LogUtil.debug(" login token ---> ***");
                if (!StringUtil.isEmpty(token)) {
                    mSocketChannel.writeAndFlush(EIMProtobufUtils.setLogin(token, uuid,
                            1, "android"));
                }
            }
        }
    }


    /**
     * Turns connectivity changes and the chat control actions into connects, disconnects and alarm
     * handling. The last* fields and wasConnected remember the previous network, so repeated
     * notices for the same network do not trigger a reconnect.
     */
    public class ConnectionReceiver extends BroadcastReceiver {

        public String logTag = "chat.ConnectionReceiver";
        /**
         * Last Wi-Fi and other network seen as connected; both are cleared when the network is
         * lost, so the next connected notice counts as a change.
         */
        public WifiInfo lastWifiInfo = null;
        public NetworkInfo lastNetworkInfo = null;
        /**
         * Starts true, so the first non-connected notice is treated as a drop.
         */
        public boolean wasConnected = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtil.debug("--IM--" + action);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                ConnectivityManager mConnMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = null;
                try {
                    // If getActiveNetworkInfo fails, the failure is logged and treated as no
                    // network, which closes the channel.
                    networkInfo = mConnMgr.getActiveNetworkInfo();
                } catch (Exception e) {
                    Log.i(logTag, "getActiveNetworkInfo failed.");
                }
                onNetworkChanged(context, networkInfo);

            } else if ("com.ralsanex.chat.ACTION_INTERNAL_TOKEN".equals(action)) {
                // Triggers a login attempt with the stored token.
                MessengerService.this.sendToken(getApplicationContext());

            } else if ("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION".equals(action)) {
                LogUtil.debug("--channel--reconection ---  state --" + state);
                // Reconnects only when a token exists and the login flag is false. Otherwise the
                // backoff is reset and any pending alarm is cancelled.
                if (!StringUtil.isEmpty(ChatUtil.getToken(getApplicationContext())) && !state) {
                    // onReceive runs on the main thread, so this Handler uses the main looper. The
                    // connect starts 2 s later on a new thread.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                LogUtil.debug("start connection");
                                                // Schedule the next retry with backoff, then connect.
                                                int retryMaxDelayMs = ChatUtil.getRetryDelay(getApplicationContext());
                                                int delay = retryMaxDelayMs / 2 + mRandom.nextInt(retryMaxDelayMs);
                                                LogUtil.debug("---next retry---" + delay);
                                                // The next alarm is set before start because start
                                                // blocks until the connection ends. If connecting
                                                // throws, that alarm brings the next attempt.
                                                setAlarmMgr(android.os.Process.myPid(), delay, getApplicationContext());
                                                if (retryMaxDelayMs < MAX_BACKOFF_MS) {
                                                    ChatUtil.saveRetryDelay(getApplicationContext(), retryMaxDelayMs * 2);
                                                }
                                                MessengerService.this.start("im.messenger.example", 8191);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }, 2 * 1000
                    );
                } else {
                    LogUtil.debug(" cancel alarm");
                    ChatUtil.resetRetryDelay(getApplicationContext());
                    // Builds a PendingIntent from the received intent with the same pid request
                    // code that setAlarmMgr uses, then cancels it to clear the matching
                    // reconnection alarm.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                            android.os.Process.myPid(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    cancelAlarm(getApplicationContext(), pendingIntent);
                }
            } else if ("com.ralsanex.chat.ACTION_DISCONNECTION".equals(action)) {
                // Closes only a live, logged-in channel. The close still runs channelInactive,
                // which schedules a reconnection alarm.
                if (mSocketChannel != null && mSocketChannel.isActive() && state) {
                    state = false;
                    mSocketChannel.close();
                    ChatUtil.saveLoginState(getApplicationContext(), state);
                }
            }

        }

        /**
         * Three cases. With no network, it closes the channel and forgets the last network. With a
         * connected network that differs from the last one, it reconnects after 2 s unless already
         * logged in on a live channel. In any other state, on the first notice after being
         * connected, it forgets the last network and, unless logged in on a live channel, tries to
         * connect after 3 s.
         */
        public void onNetworkChanged(Context context, NetworkInfo info) {
            LogUtil.debug(" net work change  ");
            if (info == null) {
                lastNetworkInfo = null;
                lastWifiInfo = null;
                // Closing runs channelInactive, which marks the login as lost and schedules a
                // backoff alarm.
                if (mSocketChannel != null && mSocketChannel.isActive()) {
                    mSocketChannel.close();
                    LogUtil.debug(" net work change close ");
                }
                LogUtil.debug(" net work change one ");
            } else if (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                if (hasNetworkChanged(context, info)) {
                    // Leaves a live, logged-in connection alone. A missing, inactive or
                    // not-logged-in channel gets a new connect, which waits on start's lock if an
                    // earlier connection is still open.
                    if (!(mSocketChannel == null || !mSocketChannel.isActive() || !state)) {
                        return;
                    }
                    LogUtil.debug(" net work change three ");
                    // wait 2s for the network to settle, then try to connect.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Do client's establish and re-establish here. It will be called when change the connection after 2000ms.
                            try {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            MessengerService.this.start("im.messenger.example", 8191);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2 * 1000);
                }
                // Set even when the network is unchanged, so that a later drop is detected.
                wasConnected = true;
            } else {
                // Only the first non-connected notice after a connected one acts; later ones just
                // keep wasConnected false.
                if (wasConnected) {
                    lastNetworkInfo = null;
                    lastWifiInfo = null;
                    if (mSocketChannel != null && mSocketChannel.isActive() && state) {
                        return;
                    }
                    LogUtil.debug(" net work change two ");
                    Handler handlerTmp = new Handler(Looper.getMainLooper());
                    handlerTmp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        MessengerService.this.start("im.messenger.example", 8191);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, 3 * 1000);
                }

                wasConnected = false;
            }
        }

        /**
         * Compares the new network with the last one seen and records it when it differs. Wi-Fi
         * counts as unchanged only if BSSID, SSID and network id all match the last Wi-Fi info.
         * Other networks count as unchanged when type, subtype and extra info match, with two null
         * extra infos treated as equal. With no earlier record the result is always true.
         */
        public boolean hasNetworkChanged(Context context, NetworkInfo info) {
            boolean isWiFi = info.getType() == ConnectivityManager.TYPE_WIFI;
            if (isWiFi) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Service.WIFI_SERVICE);
                WifiInfo newWifiInfo = wifiManager.getConnectionInfo();
                if (newWifiInfo != null && lastWifiInfo != null &&
                        lastWifiInfo.getBSSID().equals(newWifiInfo.getBSSID()) &&
                        lastWifiInfo.getSSID().equals(newWifiInfo.getSSID()) &&
                        lastWifiInfo.getNetworkId() == newWifiInfo.getNetworkId()) {
                    Log.w(logTag, "Same Wifi, do not NetworkChanged");
                    return false;
                }
                // The Wi-Fi info is stored and the code then falls through, so lastNetworkInfo is
                // updated for Wi-Fi as well.
                lastWifiInfo = newWifiInfo;
            } else {
                if (lastNetworkInfo != null &&
                        lastNetworkInfo.getExtraInfo() != null &&
                        info.getExtraInfo() != null &&
                        lastNetworkInfo.getExtraInfo().equals(info.getExtraInfo()) &&
                        lastNetworkInfo.getSubtype() == info.getSubtype() &&
                        lastNetworkInfo.getType() == info.getType()) {
                    return false;
                }
                if (lastNetworkInfo != null &&
                        lastNetworkInfo.getExtraInfo() == null &&
                        info.getExtraInfo() == null &&
                        lastNetworkInfo.getSubtype() == info.getSubtype() &&
                        lastNetworkInfo.getType() == info.getType()) {
                    Log.w(logTag, "Same Network, do not NetworkChanged");
                    return false;
                }
            }
            // Recording the network here makes the next identical notice return false.
            lastNetworkInfo = info;
            return true;
        }
    }

    /**
     * Cancels the alarm registered with this PendingIntent, then the PendingIntent itself.
     */
    private static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null)
            LogUtil.error("am == null");
        if (pendingIntent == null)
            LogUtil.error("pendingIntent == null");
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Schedules a wake-up broadcast of ACTION_CHANNEL_RECONNECTION delay ms from now on the
     * elapsed-realtime clock, which keeps counting during sleep. The request code is actionSyncId
     * cast to int. FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with that code, so only
     * the newest alarm delivers. A negative delay leaves the trigger at the current time. Without
     * an AlarmManager nothing is scheduled and null is returned.
     */
    private static PendingIntent setAlarmMgr(long actionSyncId, int delay, Context context) {

        long triggerAtTime = SystemClock.elapsedRealtime();
        int requestCode = (int) actionSyncId;
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            LogUtil.error("am == null");
            return null;
        }
        if (delay >= 0) {
            triggerAtTime += delay;
        }
        Intent intent = new Intent();
        intent.setAction("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION");

        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Before API level 19 set is exact; from 19 on, setExact keeps the alarm from being
        // batched.
        if (Build.VERSION.SDK_INT < 19) {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        } else {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        }
        return pi;
    }

    public static void closeChanel(){
        // Static close of the shared channel when it is live; as with any close, channelInactive
        // runs afterwards.
        if(mSocketChannel != null && mSocketChannel.isActive()){
            mSocketChannel.closeFuture();
            mSocketChannel.close();
        }
    }
}
