/*
 * Keeps one TCP connection to a chat server alive from an Android Service using Netty, logs in
 * with the account token, and turns each length-prefixed protobuf frame into database writes,
 * acks, broadcasts and notifications. The ChatServiceSub binder is the client side: it supplies
 * the account token and foreground state, and outgoing bytes come back through sendData.
 * ConnectionReceiver reacts to token, connectivity, reconnection and disconnection broadcasts by
 * starting connect2 on a new thread, which blocks until the channel closes. The static channel and
 * connected flag are shared by the pipeline handlers, the receiver, sendToken and sendData. When
 * the channel is lost, an exact alarm with a jittered, doubling delay fires the reconnection
 * broadcast; a successful loginAck resets the delay and cancels that alarm.
 */
package com.calvotix.lib.service;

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
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calvotix.lib.notification.NotificationHelper;
import com.calvotix.lib.core.DeviceUtil;
import com.calvotix.lib.core.FrameDispatchHandler;
import com.calvotix.lib.core.LogUtil;
import com.calvotix.lib.core.PacketFactory;
import com.calvotix.lib.core.PrefsUtil;
import com.calvotix.lib.core.ServerAddress;
import com.calvotix.lib.core.StringUtil;
import com.calvotix.lib.beans.ConversationEntity;
import com.calvotix.lib.beans.MessageEntity;
import com.calvotix.lib.beans.NoticeBean;
import com.calvotix.lib.beans.PushMessageEntity;
import com.calvotix.lib.proto.LeimProtobuf;
import com.calvotix.lib.provider.ChatProvider;
import com.calvotix.lib.provider.ConversationDao;
import com.calvotix.lib.provider.MessageDao;
import com.calvotix.lib.provider.PushMessageDao;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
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
import io.netty.util.concurrent.Future;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound service that owns the socket and also serves as ChatServiceSub's callback, so writes
 * requested through the binder reach the channel via sendData.
 */
public class MessenagerServiceNative extends Service implements ChatServiceSub.ServiceCallback{

    /**
     * Current socket, set only in onConnected after a successful connect, so each new connection
     * replaces the previous reference; null before the first connect and after onDestroy.
     */
    private static SocketChannel channel;
    private static String tag = LogUtil.getTag(MessenagerServiceNative.class);
    /**
     * Created with the service, registered in onCreate and nulled in onDestroy after
     * unregistering, so a repeated onDestroy does not unregister twice.
     */
    private BroadcastReceiver connectionReceiver = new ConnectionReceiver();

    /**
     * Empty until onCreate fills it; the same string both limits who may send to
     * connectionReceiver and who may receive this service's ordered broadcasts.
     */
    private static String receivePermission = "";

    /**
     * Binder handed to every client in onBind; the receiver and message handlers read the account
     * token and foreground state from it, so it must exist before the receiver is registered.
     */
    private ChatServiceSub chatService;

    @Override
    public void onCreate() {
        super.onCreate();
        chatService = new ChatServiceSub();
        chatService.setiCallback(this);


        ChatProvider.init(getApplicationContext());

        LogUtil.log(tag, " messenger serivce create ");

        // Built from the package name, e.g. package "a.b" gives
        // "a.b.permission.RECEIVE_BROADCAST".
        receivePermission = getPackageName() + ".permission.RECEIVE_BROADCAST";

        IntentFilter tokenFilter = new IntentFilter();
        tokenFilter.addAction("com.calvotix.lib.ACTION_INTERNAL_TOKEN");
        tokenFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        tokenFilter.addAction("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION");
        tokenFilter.addAction("com.ralsanex.chat.ACTION_DISCONNECTION");
        // With a null scheduler handler, onReceive runs on the main thread, which is why every
        // connect2 call made from the receiver is moved to a new Thread.
        registerReceiver(connectionReceiver, tokenFilter, receivePermission, null);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return chatService;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
    }


    /**
     * True only after a loginAck with status 0; cleared on channel loss, invalid token, kick,
     * disconnection and every token broadcast. sendToken and the reconnection logic read it to
     * avoid logging in twice.
     */
    private static boolean connected = false;

    /**
     * Blocks the calling thread from connect through channel close, so callers always run it on a
     * separate Thread. Being synchronized on the service, a second call waits until the previous
     * connection has closed and its group has shut down, so only one connection is open at a time.
     * A failed connect rethrows from the first sync() and reaches the caller's catch.
     */
    private synchronized void connect2(String host, int port) throws Exception {
        // Each attempt gets its own event loop group, released in the finally block.
        EventLoopGroup group = new NioEventLoopGroup();

        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .group(group)
                    .remoteAddress(host, port)
                    .handler(new ChannelInitializer() {
                        @Override
                        protected void initChannel(Channel ch) throws Exception {
                            addHandlers((SocketChannel) ch);
                        }

                        protected void addHandlers(SocketChannel ch) {

                            ChannelPipeline pip = ch.pipeline();

                            // Times are in seconds: 70 s with no inbound data fires READER_IDLE,
                            // 55 s with no writes fires WRITER_IDLE. userEventTriggered reacts
                            // only to these two; the 100 s all-idle event passes through
                            // unhandled.
                            pip.addLast("idleStateHandler", new IdleStateHandler(70, 55, 100));

                            // Each frame starts with a 2-byte big-endian length that is stripped
                            // before decoding, e.g. bytes 00 05 followed by five payload bytes
                            // yield a 5-byte frame. The 2-byte field limits a frame to 65535
                            // bytes, below the 1000000 maximum given.
                            pip.addLast(new LengthFieldBasedFrameDecoder(1000000, 0, 2, 0, 2));


                            // Parses each frame into a LeimProtobuf.Msg, which is why the handler
                            // below can cast every inbound object to that type.
                            pip.addLast(new ProtobufDecoder(LeimProtobuf.Msg.getDefaultInstance()));


                            pip.addLast(new FrameDispatchHandler());

                            // Last inbound handler: processes decoded messages and reacts to
                            // channel loss and idle events for this connection.
                            pip.addLast(new SimpleChannelInboundHandler() {
                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
                                    // The cast relies on the ProtobufDecoder earlier in the
                                    // pipeline having produced a Msg.
                                    handleMessage(ctx, (LeimProtobuf.Msg) msg);
                                }

                                @Override
                                public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                                    super.channelInactive(ctx);

                                    connected = false;
                                    LogUtil.log(tag, "--inactive--" + ctx.channel().id());

                                    PrefsUtil.setConnected(getApplicationContext(), false);

                                    // Posted to the main looper because this method runs on a
                                    // Netty thread; the login-state broadcast goes out 2 s after
                                    // the loss.
                                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent("com.ralsanex.chat.ACTION_LOGIN");
                                            // present_type 2 is the same value the loginAck case
                                            // puts on an invalid token, and 1 marks a successful
                                            // login.
                                            intent.putExtra("present_type", 2);
                                            sendOrderedBroadcast(intent, receivePermission);
                                        }
                                    },2000);

                                    // jittered reconnect delay, doubled until it reaches the cap
                                    int delay = PrefsUtil.getRetryDelay(getApplicationContext());
                                    // For a stored delay of 4000 ms, retry falls between 2000 and
                                    // 5999 ms. nextInt throws for a delay of zero or less, so the
                                    // stored delay must be positive.
                                    int retry = delay / 2 + random.nextInt(delay);
                                    LogUtil.log(tag, "---next retry---" + retry);
                                    // The process id is the PendingIntent request code;
                                    // cancelAlarm calls in the loginAck case and the receiver
                                    // rebuild the same action and code, so they can find and
                                    // cancel this alarm.
                                    scheduleReconnect(android.os.Process.myPid(), retry, getApplicationContext());
                                    // Doubling stops once the stored delay reaches maxRetryDelay
                                    // (300000 ms). A stored 200000 becomes 400000, which is never
                                    // doubled again, so the stored value stays below 600000.
                                    if (delay < maxRetryDelay) {
                                        PrefsUtil.setRetryDelay(getApplicationContext(), delay * 2);
                                    }
                                    ctx.close();
                                }

                                @Override
                                public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                                    super.userEventTriggered(ctx, evt);
                                    if (evt instanceof IdleStateEvent) {
                                        IdleStateEvent e = (IdleStateEvent) evt;
                                        if (e.state() == IdleState.READER_IDLE) {
                                            ctx.channel().close();
                                        } else if (e.state() == IdleState.WRITER_IDLE) {
                                            ctx.writeAndFlush(PacketFactory.createHeartbeat()).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
                                        }
                                    }
                                }

                                @Override
                                public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                                    super.channelRead(ctx, msg);
                                }

                                // Dispatches on the header type. The NotificationHelper and
                                // NoticeBean are shared by the cases but used only by chat and
                                // pushMsg; header types without a case are logged and otherwise
                                // ignored.
                                protected void handleMessage(ChannelHandlerContext ctx, LeimProtobuf.Msg msg) {
                                    LeimProtobuf.MsgType msgType = msg.getHeader().getType();
                                    LogUtil.log(tag, "<<<----" + msg.toString());
                                    NotificationHelper notificationHelper = new NotificationHelper();
                                    NoticeBean nb = new NoticeBean();
                                    switch (msgType) {
                                        // A notify sync makes the client ask the server for what
                                        // it missed with a get sync; an end sync only records the
                                        // server's final position.
                                        case msgSync:{
                                            LeimProtobuf.MsgSync msgSync = msg.getMsgSync();

                                            LeimProtobuf.Header header = msg.getHeader();

                                            LeimProtobuf.SyncType syncTaype = msgSync.getSyncType();

                                            // Per-user sequence numbers are stored under the
                                            // recipient id, taken as the part of the "to" address
                                            // before "@".
                                            String uid = StringUtil.substringBefore(header.getTo(), "@");

                                            if (syncTaype == LeimProtobuf.SyncType.notify) {

                                                String accountToken = PrefsUtil.getClientId(getApplicationContext());

                                                long seq_version = msgSync.getSeqVersion();
                                                long seq = msgSync.getSeq();

                                                // Read before the new server seq is saved below, so
                                                // the get request starts from the last locally known
                                                // position for this uid.
                                                long msg_seq = PrefsUtil.getMsgSeq(getApplicationContext(), uid, seq);

                                                LogUtil.log(tag, "---uid--" + uid + "--local-msg_seq--" + msg_seq + "--local version --" + seq_version);
                                                String msgId = StringUtil.newIdPrefix() + System.currentTimeMillis();
                                                // The reply goes to the header's sender and carries
                                                // the local sequence plus the server's seq version,
                                                // using a freshly generated message id.
                                                ctx.writeAndFlush(PacketFactory.createSyncRequest(accountToken, header.getFrom(), msgId, LeimProtobuf.SyncType.get, msg_seq, seq_version));

                                                // Saving only after the request is sent keeps the
                                                // request on the old local values while the next
                                                // sync starts from the new ones.
                                                PrefsUtil.saveSeqVersion(getApplicationContext(), seq_version);

                                                PrefsUtil.saveMsgSeq(getApplicationContext(), uid, seq);

                                            } else if (syncTaype == LeimProtobuf.SyncType.end) {

                                                long seq = msgSync.getSeq();
                                                long seq_version = msgSync.getSeqVersion();

                                                PrefsUtil.saveMsgSeq(getApplicationContext(), uid, seq);
                                                PrefsUtil.saveSeqVersion(getApplicationContext(), seq_version);
                                            }
                                            break;
                                        }
                                        // Handled only by acknowledging the message id with the
                                        // stored client id.
                                        case serviceRelationSync:{

                                            LeimProtobuf.MsgType msgType_ = msg.getHeader().getType();

                                            LeimProtobuf.Header header = msg.getHeader();
                                            String msgId = header.getMsgId();
                                            ctx.channel().writeAndFlush(PacketFactory.createSyncAck(msgId, PrefsUtil.getClientId(getApplicationContext())));

                                            break;
                                        }
                                        // Incoming chat message: acknowledge, store, update the
                                        // matching conversation, broadcast to the app and, when in
                                        // the background, post a notification.
                                        case chat:{
                                            LeimProtobuf.Header header = msg.getHeader();
                                            LeimProtobuf.Chat chat = msg.getChat();

                                            String msgId_ = header.getMsgId();
                                            String token = PrefsUtil.getClientId(getApplicationContext());
                                            // The ack is sent before any local processing, so the
                                            // server is acknowledged even when the message is
                                            // later skipped or the handler returns early.
                                            ctx.channel().writeAndFlush(PacketFactory.createAck(msgId_, token, LeimProtobuf.AckType.chatAck));

                                            long seq = chat.getSeq();
                                            String uid = StringUtil.substringBefore(header.getTo(), "@");
                                            // Moving the recipient's stored sequence to this
                                            // message's seq means the next notify sync requests
                                            // only newer messages.
                                            PrefsUtil.saveMsgSeq(getApplicationContext(), uid, seq);

                                            String messageId = header.getMsgId();
                                            long time = StringUtil.TimeParser.toMillis(chat.getCreateTime());
                                            // An empty header id is replaced by the id prefix plus
                                            // the message's create time in milliseconds.
                                            if (!StringUtil.isEmpty(messageId)) {
                                            } else {
                                                messageId = StringUtil.newIdPrefix() + time;
                                            }

                                            MessageEntity msgEntity = new MessageEntity();
                                            msgEntity.setMessageId(messageId);
                                            msgEntity.setTime(time);
                                            msgEntity.setFromId(header.getFrom());
                                            msgEntity.setToId(header.getTo());
                                            msgEntity.setBody(chat.getBody());
                                            // The chat ext field is stored as the entity's type;
                                            // it is parsed again below as JSON for the
                                            // notification.
                                            msgEntity.setType(chat.getExt());

                                            msgEntity.setChatType(chat.getChatType().getNumber());
                                            // The body type string is what setLocal receives, and
                                            // the notification labels below branch on that same
                                            // string.
                                            msgEntity.setLocal(chat.getBodyType());
                                            msgEntity.setGroupId(chat.getGroup());

                                            // Status 1 is the same value the ack case writes when
                                            // the server confirms a message.
                                            msgEntity.setStatus(1);
                                            // Read status is 0 only when the sender is the user
                                            // currently in the foreground and getIsForegound
                                            // returns a value other than 0; in every other case it
                                            // is 1.
                                            if (chatService != null && chatService.isUserForegound(header.getFrom())) {
                                                msgEntity.setReadStatus(chatService.getIsForegound() == 0 ? 1 : 0);
                                            } else
                                                msgEntity.setReadStatus(1);

                                            // The full sender address was set above; the stored
                                            // entity ends up with only the part before "@".
                                            msgEntity.setFromId(StringUtil.substringBefore(header.getFrom(), "@"));
                                            // Chat type 4 stops here: the message is acked and its
                                            // seq saved, but nothing is stored, broadcast or
                                            // notified.
                                            if (4 == chat.getChatType().getNumber()) {
                                                break;
                                            }
                                            MessageDao messageDao = new MessageDao(getApplicationContext());
                                            long row = messageDao.insert(msgEntity);

                                            LogUtil.log(tag, " insert row " + row);

                                            String uid_ = StringUtil.substringBefore(header.getFrom(), "@");
                                            String toId = StringUtil.substringBefore(header.getTo(), "@");

                                            // If the recipient is not the logged-in account, uid_
                                            // is blanked so the next check returns after the
                                            // insert, skipping the conversation update, broadcast
                                            // and notification.
                                            if (!toId.equals(chatService.getAccountInfo().uid)) {
                                                uid_ = "";
                                            }

                                            if (TextUtils.isEmpty(uid_)) {
                                                return;
                                            }

                                            ConversationDao conversationDao = new ConversationDao(getApplicationContext());
                                            // Looks up the sender-to-account conversation; when
                                            // none exists (empty session id) nothing is created
                                            // here and only the message row is kept.
                                            ConversationEntity conversationEntity = conversationDao.query("session_fromid=? AND session_toid=?", msgEntity.getFromId(), toId);
                                            if (!StringUtil.isEmpty(conversationEntity.getSessionId())) {
                                                LogUtil.log(tag, "--" + (chatService != null && chatService.getIsForegound() == 0));

                                                LogUtil.log(tag, "--" + !PrefsUtil.isAppForeground(getApplicationContext(), getPackageName()));

                                                // The presence field acts as the unread counter: it
                                                // goes up by one when getIsForegound returns 0 or
                                                // the app is not in the foreground, while time and
                                                // last body are refreshed either way.
                                                if ((chatService != null && chatService.getIsForegound() == 0) ||
                                                        !PrefsUtil.isAppForeground(getApplicationContext(), getPackageName())
                                                ) {
                                                    conversationEntity.setPresence(conversationEntity.getPresence() + 1);
                                                }
                                                conversationEntity.setTimestamp(msgEntity.getTime());

                                                conversationEntity.setBody(msgEntity.getBody());
                                                conversationDao.update(conversationEntity);
                                            }

                                            Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE");
                                            intent.putExtra("key_data", msgEntity);
                                            // Receivers get the stored entity and the bare sender
                                            // id.
                                            intent.putExtra("key_uid", uid_);

                                            nb.fromUid = uid_;
                                            sendOrderedBroadcast(intent, receivePermission);

                                            int isFroeground = chatService.getIsForegound();

                                            // A foreground value of 1 ends handling here, so no
                                            // notification is built.
                                            if (chatService != null && chatService.getIsForegound() == 1) {
                                                return;
                                            }

                                            nb.msgId = msgEntity.getMessageId();
                                            // Text bodies are shown verbatim, image and voice
                                            // bodies get fixed labels, and any other body type a
                                            // generic label; the comparison is on the enum names
                                            // as strings.
                                            nb.content = LeimProtobuf.BodyType.text.name().equals(chat.getBodyType()) ? chat.getBody() : LeimProtobuf.BodyType.img.name().equals(chat.getBodyType()) ? "[图片]" : LeimProtobuf.BodyType.voice.name().equals(chat.getBodyType()) ? "[语音]" : "新消息";
                                            nb.source = "chat";
                                            nb.local = msgEntity.getLocal();
                                            nb.groupId = msgEntity.getGroupId();
                                            nb.iconId = getApplication().getApplicationInfo().icon;
                                            nb.chatType = msgEntity.getChatType();

                                            String ext = msgEntity.getType();
                                            // Only pushSuffixName is taken from the ext JSON; ext
                                            // that is not a JSON object leaves it unset and only
                                            // prints the stack trace.
                                            try {
                                                JSONObject jsonObject = new JSONObject(ext);
                                                if (jsonObject != null) {
                                                    nb.pushSuffixName = jsonObject.optString("pushSuffixName");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // The notification id is the numeric sender id, so
                                                // messages from one sender share an id, e.g. sender
                                                // "1234" gives 1234. Sender 0 uses the message time
                                                // in seconds (current time if 0), e.g. 5000 ms gives
                                                // 5. A non-numeric sender throws, and notifyId keeps
                                                // its prior value.
                                                Integer from_ = Integer.valueOf(msgEntity.getFromId());
                                                String bizCode = from_ == 0 ? ((msgEntity.getTime() == 0 ? System.currentTimeMillis() : msgEntity.getTime()) / 1000) + "" : from_ + "";
                                                nb.notifyId = Integer.valueOf(bizCode).intValue();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            nb.description = msgEntity.getBody();
                                            nb.ext = ext;

                                            // The chat notification is posted only while the app
                                            // is not in the foreground.
                                            if (!PrefsUtil.isAppForeground(getApplicationContext(), getPackageName()))
                                                notificationHelper.show(getApplicationContext(), nb);

                                            break;
                                        }
                                        // Status 2 means the token was rejected: the session is
                                        // marked disconnected and the account's token status saved
                                        // as "1". Status 0 means logged in; any other status
                                        // changes no state.
                                        case loginAck:{
                                            LeimProtobuf.LoginAck loginAck = msg.getLoginAck();
                                            Intent intent = new Intent("com.ralsanex.chat.ACTION_LOGIN");
                                            intent.putExtra("token_valid", loginAck.getStatus());

                                            if (loginAck.getStatus() == 2) {

                                                connected = false;

                                                PrefsUtil.setConnected(getApplicationContext(), false);
                                                intent.putExtra("present_type", 2);
                                                LogUtil.log(tag, " -- token invalid---");

                                                PrefsUtil.saveTokenStatus(getApplicationContext(), PrefsUtil.getAccountId(getApplicationContext()), "1");
                                            } else if (loginAck.getStatus() == 0) {
                                                connected = true;

                                                PrefsUtil.setConnected(getApplicationContext(), true);
                                                intent.putExtra("present_type", 1);
                                                String clientId = loginAck.getClientId();
                                                // The server-assigned client id is stored because
                                                // every later ack and sync request is built with it.
                                                PrefsUtil.saveClientId(getApplicationContext(), clientId);
                                                intent.putExtra("data", StringUtil.substringBefore(clientId, "@"));

                                                // A successful login restarts the backoff at its
                                                // initial value and cancels any pending reconnection
                                                // alarm.
                                                PrefsUtil.resetRetryDelay(getApplicationContext());
                                                Intent reconecionIntent = new Intent();
                                                reconecionIntent.setAction("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION");
                                                // Same action and pid request code as
                                                // scheduleReconnect, so this PendingIntent matches
                                                // the armed alarm and cancelAlarm can remove it.
                                                PendingIntent preceniotnt = PendingIntent.getBroadcast(getApplicationContext(), android.os.Process.myPid(), reconecionIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                                                cancelAlarm(getApplicationContext(), preceniotnt);
                                                LogUtil.log(tag, "--cancelAlarm --" + android.os.Process.myPid());

                                            }

                                            break;
                                        }
                                        // Presence updates are forwarded to the app; a kick also
                                        // clears the account and closes the connection.
                                        case presence:{
                                            LeimProtobuf.Header header = msg.getHeader();
                                            LeimProtobuf.Presence presence = msg.getPresence();
                                            Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_PRESENT");
                                            intent.putExtra("present_type", presence.getPresenceType().getNumber());

                                            switch (presence.getPresenceType()) {
                                                case online:
                                                case away:
                                                case leave: {
                                                    String fromId = StringUtil.substringBefore(header.getFrom(), "@");
                                                    String toId = StringUtil.substringBefore(header.getTo(), "@");
                                                    ConversationDao conversationDao = new ConversationDao(getApplicationContext());
                                                    // The same conversation as in the chat case
                                                    // (session_fromid is the sender, session_toid the
                                                    // local account); the service type is set only on
                                                    // the broadcast copy, not saved.
                                                    ConversationEntity conversationEntity = conversationDao.query("session_toid=? AND session_fromid=?", toId, fromId);
                                                    if (!TextUtils.isEmpty(conversationEntity.getSessionId())) {
                                                        conversationEntity.setServiceType(presence.getPresenceType().getNumber());
                                                        intent.putExtra("key_data", conversationEntity);
                                                    }
                                                    // Sent whether or not a conversation was found;
                                                    // without one, the intent carries only present_type.
                                                    sendOrderedBroadcast(intent, receivePermission);
                                                    break;
                                                }
                                                case kick: {
                                                    // Unlike the online cases, key_data here is the
                                                    // sender's full address string.
                                                    intent.putExtra("key_data", header.getFrom());
                                                    sendOrderedBroadcast(intent, receivePermission);
                                                    PrefsUtil.clearAccount(getApplicationContext());
                                                    PrefsUtil.setConnected(getApplicationContext(), false);

                                                    try {
                                                        SessionStore.set("", "");
                                                        // connected is cleared before closing so
                                                        // channelInactive and any later reconnection
                                                        // broadcast see the session as logged out.
                                                        if (channel != null && channel.isActive()) {
                                                            connected = false;
                                                            channel.close();
                                                        }
                                                        ctx.close();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // The kicked flag is stored only when the kick
                                                    // arrives while the app is in the background.
                                                    if (!PrefsUtil.isAppForeground(getApplicationContext(), getPackageName())) {
                                                        PrefsUtil.setKicked(getApplicationContext(), true);
                                                    }
                                                    break;
                                                }
                                            }

                                            break;
                                        }
                                        case ping:{
                                            // Server pings are answered at once with a pong on the
                                            // same channel.
                                            ctx.channel().writeAndFlush(PacketFactory.createPong());
                                            break;
                                        }
                                        // Server confirmation of a sent message: the stored row is
                                        // set to status 1 and the app is told which message was
                                        // confirmed.
                                        case ack:{
                                            LeimProtobuf.Ack ack = msg.getAck();
                                            String messageId = ack.getMsgId();
                                            // An ack without a message id ends handling with
                                            // nothing updated or broadcast.
                                            if (StringUtil.isEmpty(messageId)) {
                                                return;
                                            }
                                            MessageDao messageDao = new MessageDao(getApplicationContext());
                                            MessageEntity msg_entity = messageDao.query("", "message_id=?", messageId);
                                            msg_entity.setStatus(1);

                                            messageDao.update(msg_entity);

                                            Intent intent = new Intent("com.ralsanex.chat.ACTION_RECEIVE_ACK");
                                            intent.putExtra("key_msg_id", messageId);
                                            intent.putExtra("key_data", msg_entity);

                                            sendOrderedBroadcast(intent, receivePermission);

                                            break;
                                        }

                                        // Push message: acknowledged as pushAck, stored whole,
                                        // then possibly shown as a notification within the
                                        // configured hours.
                                        case pushMsg: {

                                            LeimProtobuf.Header header = msg.getHeader();

                                            String msgId = header.getMsgId();
                                            ctx.channel().writeAndFlush(PacketFactory.createAck(msgId, PrefsUtil.getClientId(getApplicationContext()), LeimProtobuf.AckType.pushAck));

                                            LeimProtobuf.PushMsg pushMsg = msg.getPushMsg();

                                            PushMessageEntity pushMsgEntity = new PushMessageEntity();
                                            pushMsgEntity.toId = header.getTo();
                                            pushMsgEntity.msgId = header.getMsgId();

                                            pushMsgEntity.fromId = header.getFrom();
                                            pushMsgEntity.pushMsgType = pushMsg.getPushMsgType().name();
                                            pushMsgEntity.subtype = pushMsg.getSubtype();
                                            pushMsgEntity.description = pushMsg.getDescription();
                                            pushMsgEntity.title = pushMsg.getTitle();
                                            pushMsgEntity.topic = pushMsg.getTopic();
                                            pushMsgEntity.notifyId = pushMsg.getNotifyId();
                                            pushMsgEntity.content = pushMsg.getContent();
                                            pushMsgEntity.ext = pushMsg.getExt();
                                            pushMsgEntity.bodyType = pushMsg.getBodyType();
                                            pushMsgEntity.imId = pushMsg.getImId();
                                            pushMsgEntity.createTime = StringUtil.TimeParser.toMillis(pushMsg.getCreateTime());

                                            PushMessageDao pushMessageDao = new PushMessageDao(getApplicationContext());
                                            pushMessageDao.insert(pushMsgEntity);

                                            nb.passThrough = pushMsg.getPassThrough();
                                            nb.msgId = pushMsgEntity.msgId;
                                            // A server notifyId of 0 falls back to the create time
                                            // in seconds (current time if that is 0), e.g.
                                            // createTime 90000 ms gives 90; any other value is
                                            // used as is.
                                            nb.notifyId = pushMsgEntity.notifyId == 0 ? (int) ((pushMsgEntity.createTime == 0 ? System.currentTimeMillis() : pushMsgEntity.createTime) / 1000) : pushMsgEntity.notifyId;
                                            nb.description = pushMsgEntity.description;
                                            nb.content = pushMsgEntity.content;
                                            nb.source = "push";
                                            nb.ext = pushMsgEntity.ext;
                                            nb.title = pushMsgEntity.title;
                                            nb.notifyForeground = pushMsg.getNotifyForeground();

                                            // && binds tighter than ||, so this skips the
                                            // notification when the app is in the foreground and
                                            // notifyForeground is not 1, or when notifications are
                                            // disabled.
                                            if (nb.notifyForeground != 1 && (PrefsUtil.isAppForeground(getApplicationContext(), getPackageName())) || !PrefsUtil.isNotifyEnabled(getApplicationContext(), true))
                                                break;

                                            // Defaults of 0 and 24 make the window cover every
                                            // hour of the day.
                                            int disturb_begin = PrefsUtil.getNotifyStartHour(getApplicationContext(), 0);
                                            int disturb_end = PrefsUtil.getNotifyEndHour(getApplicationContext(), 24);

                                            // Hour of day 0 to 23 in the device's time zone.
                                            int current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                                            // notify only inside the configured hour window, which may wrap past midnight
                                            if (disturb_begin == Math.min(disturb_begin, disturb_end)) {
                                                // When begin is not after end, hours from begin up
                                                // to end-1 qualify, e.g. 8 and 22 allow 8 through
                                                // 21; equal values allow no hour at all.
                                                if (current_hour >= disturb_begin && current_hour < disturb_end) {

                                                    // An empty content ends handling with no
                                                    // notification; the push row is already stored.
                                                    if (StringUtil.isEmpty(nb.content))
                                                        return;
                                                    notificationHelper.show(getApplicationContext(), nb);
                                                }
                                            } else if (disturb_end == Math.min(disturb_begin, disturb_end)) {
                                                // When begin is after end the window wraps, e.g. 22
                                                // and 7 allow 22, 23 and 0 through 6.
                                                if (current_hour >= disturb_begin || current_hour < disturb_end) {
                                                    if (StringUtil.isEmpty(nb.content))
                                                        return;
                                                    notificationHelper.show(getApplicationContext(), nb);
                                                }
                                            }
                                            break;
                                        }
                                        // Order actions are only acknowledged with an
                                        // orderActionAck.
                                        case orderAction:{
                                            LeimProtobuf.Header header = msg.getHeader();
                                            LeimProtobuf.Chat chat = msg.getChat();
                                            String msgId = header.getMsgId();
                                            String token = PrefsUtil.getClientId(getApplicationContext());
                                            ctx.channel().writeAndFlush(PacketFactory.createAck(msgId, token, LeimProtobuf.AckType.orderActionAck));
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    }).

                            connect()

                            .addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(Future future) throws Exception {
                            onConnected((ChannelFuture) future);
                        }

                        // On success the channel is published and, if the binder has a token, a
                        // login is sent. On failure nothing happens here; the following sync()
                        // rethrows the cause to connect2's caller.
                        public void onConnected(ChannelFuture future) {
                            if (future.isSuccess()) {
                                channel = (SocketChannel) future.channel();

                                String deviceId = DeviceUtil.getDeviceId(MessenagerServiceNative.this.getApplication());
                                // The login uses the binder's account token, not the token passed
                                // to sendToken.
                                String accountToken = chatService.getAccountInfo().token;

                                LogUtil.log(tag, " operationComplete token " + !TextUtils.isEmpty(accountToken));
                                if (!TextUtils.isEmpty(accountToken))
                                    channel.writeAndFlush(PacketFactory.createLogin(accountToken, deviceId, 1, "android"));
                            }
                        }

                    }).

                            sync()

                            .

                            channel()

                            .

                            closeFuture()

                            .

                            sync();

        } catch (InterruptedException e) {
            // Only interruption is swallowed here; connect failures propagate to the caller's
            // catch.
            e.printStackTrace();
        } finally {
            // Runs after the channel has closed or the connect has failed, and waits until the
            // group has terminated.
            group.shutdownGracefully().sync();
        }

    }

    /**
     * Does nothing when the token is empty or already logged in. With an active channel the login
     * is written directly with this token; otherwise a new connection is started and onConnected
     * logs in with the binder's token.
     */
    public void sendToken(Context context, String token) {

        LogUtil.log(tag, " sendToken   " + connected + " token  " + !TextUtils.isEmpty(token));

        if (TextUtils.isEmpty(token) || connected) return;

        if (channel != null && channel.isActive()) {
            LogUtil.log(tag, " login token");

            try {

                String deviceId = DeviceUtil.getDeviceId(context);


                if (!TextUtils.isEmpty(token))
                    channel.writeAndFlush(PacketFactory.createLogin(token, deviceId, 1, "android"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {


            // connect2 blocks until the channel closes, so it gets its own thread instead of the
            // caller's.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        connect2(ServerAddress.host, ServerAddress.port);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void sendData(byte[] msgBytes, int type) {
        if (msgBytes == null)
            return;

        try {
            if (channel == null || !channel.isActive()) {
                return;
            }

            channel.writeAndFlush(msgBytes);

            try {
                chatService.onPostTask(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arms a wakeup alarm that sends the reconnection broadcast delay milliseconds from now on the
     * elapsed-realtime clock; a negative delay fires at once. startTime becomes the request code,
     * and FLAG_CANCEL_CURRENT replaces any earlier alarm with the same code.
     */
    private static PendingIntent scheduleReconnect(long startTime, int delay, Context ctx) {
        long nextTime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        if (am == null) {
            LogUtil.log(tag, "am == null");
            return null;
        }

        if (!(delay < 0)) {
            nextTime += delay;
        }

        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, (int) startTime, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From KitKat on, set() may be deferred and batched, so setExact is used there to fire on
        // time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pendingIntent);
        } else {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pendingIntent);
        }

        return pendingIntent;
    }

    /**
     * Cancels both the alarm and the PendingIntent token. A match needs the same action and
     * request code as the one scheduled, which is why callers rebuild it with the pid.
     */
    private static void cancelAlarm(Context ctx, PendingIntent pi) {
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        if (am == null) {
            LogUtil.log(tag, "am == null");
        }

        if (pi == null) LogUtil.log(tag, "pendingIntent == null");

        am.cancel(pi);
        pi.cancel();
    }

    /**
     * Inner receiver so it can use the service's binder, channel and connect2. The last network
     * and Wi-Fi info let repeated connectivity broadcasts for the same network be ignored;
     * networkReady records whether the previous broadcast reported a connected network.
     */
    public class ConnectionReceiver extends BroadcastReceiver {
        public NetworkInfo lastNetworkInfo = null;
        public WifiInfo lastWifiInfo = null;
        public boolean networkReady = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null)
                return;
            String action = intent.getAction();
            LogUtil.log(tag, "--IM--" + action);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = null;
                try {
                    networkInfo = connMgr.getActiveNetworkInfo();
                } catch (Exception e) {
                    LogUtil.log(tag, "getActiveNetworkInfo failed.");
                }
                onNetworkChanged(context, networkInfo);
            } else if ("com.calvotix.lib.ACTION_INTERNAL_TOKEN".equals(action)) {
                String token = chatService.getAccountInfo().token;
                LogUtil.log(tag, "--send_token-" + !TextUtils.isEmpty(token));
                // A key_token extra overrides the binder's token, and clearing connected keeps
                // sendToken from skipping, so this broadcast always causes a login or a connect.
                token = intent.hasExtra("key_token") ? intent.getStringExtra("key_token") : token;
                connected = false;
                sendToken(getApplicationContext(), token);
            } else if ("com.ralsanex.chat.ACTION_CHANNEL_RECONNECTION".equals(action)) {


                LogUtil.log(tag, "--channel--reconection --- token ---" + !TextUtils.isEmpty(PrefsUtil.getToken(getApplicationContext())) + "  state --" + connected);

                // Reconnects only with a token and no live login. After 2 s a worker thread arms
                // the next alarm first and then blocks in connect2, so a failed attempt is
                // retried; a successful login cancels that alarm in the loginAck case.
                if (!TextUtils.isEmpty(chatService.getAccountInfo().token) && !connected) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int delay = PrefsUtil.getRetryDelay(getApplicationContext());

                                        // Same jitter and doubling as in channelInactive: a stored
                                        // 8000 ms gives a retry between 4000 and 11999 ms.
                                        int retry = delay / 2 + random.nextInt(delay);
                                        LogUtil.log(tag, "---next retry---" + retry);
                                        scheduleReconnect(android.os.Process.myPid(), retry, getApplicationContext());
                                        if (delay < maxRetryDelay) {
                                            PrefsUtil.setRetryDelay(getApplicationContext(), delay * 2);
                                        }
                                        connect2(ServerAddress.host, ServerAddress.port);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, 2000);
                } else {
                    LogUtil.log(tag, " cancel alarm");
                    // With no token or an existing login, backoff is reset and the pending alarm
                    // is cancelled; the received intent already has the reconnection action, so
                    // with the pid code it matches the scheduled one.
                    PrefsUtil.resetRetryDelay(getApplicationContext());
                    PendingIntent pi = PendingIntent.getBroadcast(context, android.os.Process.myPid(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    cancelAlarm(getApplicationContext(), pi);
                }
            } else if ("com.ralsanex.chat.ACTION_DISCONNECTION".equals(action)) {
                LogUtil.log(tag, "-ACTION_INTERNAL_DISCONNECTION-");
                // Closing fires channelInactive, which arms a reconnection alarm as for any
                // channel loss; the receiver then checks connected and the token when that alarm
                // fires.
                if (channel != null && channel.isActive()) {
                    connected = false;
                    channel.close();
                    PrefsUtil.setConnected(getApplicationContext(), connected);
                }
            }
        }

        /**
         * A null network means no connectivity: the remembered network is cleared and the channel
         * closed. A network that is not yet connected schedules one attempt 3 s later, only on the
         * first such broadcast after a connected one. A connected network that differs from the
         * last schedules an attempt 2 s later.
         */
        public void onNetworkChanged(Context context, NetworkInfo networkInfo) {

            LogUtil.log(tag, " net work change  " + networkInfo);
            if (networkInfo == null) {
                lastNetworkInfo = null;
                lastWifiInfo = null;

                if (channel != null && channel.isActive()) {
                    channel.close();
                }
                return;
            }

            if (networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
                if (networkReady) {
                    lastNetworkInfo = null;
                    lastWifiInfo = null;

                    // No attempt is scheduled while a logged-in channel is still active.
                    if (channel != null && channel.isActive() && connected) return;

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        connect2(ServerAddress.host, ServerAddress.port);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }, 3000);
                }
                // Cleared so further not-connected broadcasts do not schedule more attempts until
                // a connected one sets it again.
                networkReady = false;
                return;
            }

            // isNetworkChanged also records the current network, so a later broadcast for the same
            // network returns false and does not reconnect.
            if (isNetworkChanged(context, networkInfo)) {
                if (channel != null && channel.isActive() && connected) return;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        connect2(ServerAddress.host, ServerAddress.port);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
            networkReady = true;
        }

        /**
         * Returns true on the first call and whenever the network differs from the one remembered.
         * Wi-Fi counts as the same when BSSID, SSID and network id all match; other networks when
         * type, subtype and extra info match, including both extra infos being null. Only the true
         * paths store the new network.
         */
        public boolean isNetworkChanged(Context context, NetworkInfo networkInfo) {
            boolean isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            if (isWifi) {
                WifiInfo wifiInfo = null;
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                wifiInfo = wifiMgr.getConnectionInfo();
                if (wifiInfo != null && lastWifiInfo != null) {
                    // A match returns before lastNetworkInfo is updated, so the remembered network
                    // object stays as it was.
                    if (lastWifiInfo.getBSSID().equals(wifiInfo.getBSSID()) && lastWifiInfo.getSSID().equals(wifiInfo.getSSID()) && lastWifiInfo.getNetworkId() == wifiInfo.getNetworkId()) {
                        Log.w(tag, "Same Wifi, do not NetworkChanged");
                        return false;
                    }
                }
                lastWifiInfo = wifiInfo;
            } else {
                // If exactly one of the two extra infos is null, neither check matches and the
                // network counts as changed.
                if (lastNetworkInfo != null && lastNetworkInfo.getExtraInfo() != null && networkInfo.getExtraInfo() != null) {
                    if (lastNetworkInfo.getExtraInfo().equals(networkInfo.getExtraInfo()) && lastNetworkInfo.getSubtype() == networkInfo.getSubtype() && lastNetworkInfo.getType() == networkInfo.getType()) {
                        return false;
                    }

                } else if (lastNetworkInfo != null && lastNetworkInfo.getExtraInfo() == null && networkInfo.getExtraInfo() == null) {
                    if (lastNetworkInfo.getSubtype() == networkInfo.getSubtype() && lastNetworkInfo.getType() == networkInfo.getType()) {
                        Log.w(tag, "Same Network, do not NetworkChanged");
                        return false;
                    }
                }
            }
            lastNetworkInfo = networkInfo;

            return true;
        }
    }

    /**
     * Shared jitter source for the retry delays in channelInactive and the reconnection broadcast.
     */
    private static final Random random = new java.util.Random();
    /**
     * Backoff cap of 300 s, i.e. 300000 ms, compared with the stored delay before it is doubled.
     */
    private static final int maxRetryDelay = (int) TimeUnit.SECONDS.toMillis(300);
}
