/*
 * Keeps one long-lived Netty TCP connection from the app to the chat server and turns incoming
 * protobuf frames into ordered, permission-guarded broadcasts for the rest of the app. A login
 * first gets a client token over HTTP, or reuses the cached one for the same account. The token is
 * stored in shared preferences, then start() queues connect() on a single-thread executor. Once
 * the channel is up, sendToken() writes the login frame, and the server's loginAck sets the login
 * state and the clientId used by every later ack. The flags isConnect, kick and isLogout, plus the
 * remaining-retry counter, are shared by the executor thread, the Netty event loop and the
 * main-thread handler, and they decide whether reconnect() schedules another start(). A network
 * receiver registered in the constructor restarts the connection when Wi-Fi or mobile data comes
 * back.
 */
package com.ralratra.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralratra.chat.bean.EIMLoginRequestEntity;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.OrderEntity;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.bean.ReadStateEntity;
import com.ralratra.chat.business.OnImLoginListener;
import com.ralratra.chat.business.OnReceiveListener;
import com.ralratra.chat.business.OnSendListener;
import com.ralratra.chat.business.OnServerConnectListener;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.http.ResponseCallback;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.protobuf.EIMProtobufUtils;
import com.ralratra.chat.utils.Constant;
import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.IMDeviceInfo;
import com.ralsanex.socket.util.LogUtil;
import com.ralratra.chat.utils.NetUtil;
import com.ralratra.chat.utils.ReportLogUtil;
import com.ralratra.chat.utils.StringUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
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
import io.netty.util.concurrent.GenericFutureListener;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 功能描述：后台通信客户端
 */

class EIMClient {

    /**
     * True only after connect() succeeds. It is cleared on connect failure, channel inactive, read
     * timeout, kick and disconnect. start(), connect() and reconnect() all return early while it
     * is true, so a stale true value blocks every reconnection path. It is volatile because those
     * paths run on different threads.
     */
    private volatile boolean     isConnect         = false;

    /**
     * The live channel from the last successful connect. It is null before the first connect and
     * after the teardown task in disconnectChannel has closed it.
     */
    private Channel channel;

    /**
     * Created together with bootstrap in connect() and shut down in disconnectChannel(). That
     * method also drops bootstrap, so the next connect builds a fresh group.
     */
    private EventLoopGroup group;

    private Bootstrap      bootstrap;

    /**
     * Static so the static NetWorkChangReceiver can reach it. Every use is null-checked, so
     * running without a listener only skips the callbacks.
     */
    public  static OnImLoginListener imLoginListener;

    private OnReceiveListener     receiveListener;

    /**
     * reconnectNum is the configured retry budget; the default Integer.MAX_VALUE makes retries
     * effectively unbounded. reconnectIntervalTime is the delay in milliseconds before each retry
     * that reconnect() schedules.
     */
    private volatile int  reconnectNum          = Integer.MAX_VALUE;
    private volatile long reconnectIntervalTime = 5000;

    private volatile long realReconnectIntervalTime;

    /**
     * Retries left in the current failure streak. reconnect() decrements it, and every successful
     * connect() resets it to reconnectNum. For example, with reconnectNum 3, three failed attempts
     * use up the budget, and the fourth failure schedules nothing.
     */
    private volatile int realReconnectNum = Integer.MAX_VALUE;

    /**
     * Set when the server sends a presence kick. While true, send and sendAny refuse with 10086
     * and reconnect() does nothing. Only a successful connect(), reached through login and start,
     * clears it.
     */
    private volatile boolean            kick       = false;

    /**
     * Login result taken from the server's loginAck, mirrored into the "loginStatus" preference
     * and returned by getLoginState(). It is static, so every caller of the singleton sees the
     * same value.
     */
    private static boolean state;
    private boolean isForeground = true;

    /**
     * Set by disconnect() and cleared by login(). While true, neither reconnect() nor
     * channelInactive starts a new connection.
     */
    private boolean isLogout = false;

    /**
     * Main-looper handler, used here only to delay reconnect attempts by reconnectIntervalTime.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Eager singleton. Building it registers the network receiver, so EIMInit.context must already
     * be set when this class is first loaded.
     */
    private static EIMClient instance = new EIMClient();
    private OnServerConnectListener onServerConnectListener;
    /**
     * True once a token is available, from either the cache or a new HTTP login, and false after
     * an HTTP login failure.
     */
    public static boolean isLogin = false;

    /**
     * Instance field initializers run before this body even when they appear below it, so
     * netWorkChangReceiver and the executor already exist here. The receiver only acts on the
     * connectivity action; the two Wi-Fi actions only cause extra onReceive calls.
     */
    private EIMClient() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 监听wifi的打开与关闭，与wifi的连接无关
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 监听wifi的连接状态即是否连上了一个有效无线路由
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        EIMInit.context.registerReceiver(netWorkChangReceiver, filter);
    }

    /**
     * One worker thread with an unbounded FIFO queue. Connect attempts and channel teardowns
     * therefore run strictly one after another, in the order they were queued. connect() blocks
     * this thread while it waits for the TCP handshake, so a teardown queued meanwhile runs only
     * after that attempt ends.
     */
    private ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private NetWorkChangReceiver netWorkChangReceiver = new NetWorkChangReceiver();

    /**
     * Copies routing fields from the header and content fields from the chat body into a
     * MessageEntity. The sender and receiver ids go through trimSymbol. With a null chatMsg, only
     * the header fields and msgType are filled.
     */
    private MessageEntity buildMessageEntity(EIMProtobuf.Chat chatMsg, EIMProtobuf.Header header, EIMProtobuf.MsgType msgType) {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.fromId = StringUtils.trimSymbol(header.getFrom());
        messageEntity.toId = StringUtils.trimSymbol(header.getTo());
        messageEntity.msgId = header.getMsgId();
        messageEntity.msgType = msgType.getNumber();
        if (chatMsg != null) {
            String body = chatMsg.getBody();//此处实体类不需要转json，直接存储消息体即可
            long seq = chatMsg.getSeq();
            // Side effect: every received chat overwrites the stored message sequence. A later
            // msgSync notify then asks the server for messages starting from this value.
            EIMSPData.setMessageSeq(seq);
            messageEntity.seq = seq;
            messageEntity.body = body;
            messageEntity.bodyType = chatMsg.getBodyType();
            messageEntity.chatType = chatMsg.getChatType().getNumber();
            messageEntity.ext = chatMsg.getExt();
            messageEntity.createTime = chatMsg.getCreateTime();
            messageEntity.groups = chatMsg.getGroup();
        }
        return messageEntity;
    }

    /**
     * Runs on the executor thread via start(). It is synchronized and re-checks isConnect, so
     * duplicate start() tasks already in the queue return here once the first attempt has
     * succeeded. On success it resets the retry budget, publishes the channel and sends the login
     * token. On failure it reports and hands over to reconnect().
     */
    private synchronized void connect() {
        LogUtil.i("connect in thread:" + Thread.currentThread());
        if (isConnect) {
            return;
        }
        // Built lazily. disconnectChannel() sets bootstrap to null, so the check here rebuilds
        // both the bootstrap and the event loop group after every teardown.
        if (bootstrap == null) {
            group = new NioEventLoopGroup();
            bootstrap = new Bootstrap()
                    .group(group)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel socketChannel) throws Exception {
                            // Inbound frames pass through the idle handler, the frame decoder, the
                            // protobuf decoder and then the business handler. The length decoder
                            // must come before ProtobufDecoder so that the decoder always gets
                            // exactly one complete message.
                            ChannelPipeline pipeline = socketChannel.pipeline();
                            // 70秒没有收到服务器数据则关闭链接，55秒没有写出数据则发送心跳
                            pipeline.addLast("idleStateHandler", new IdleStateHandler(70, 55, 100));
                            // 解析自定义协议
                            pipeline.addLast(new LengthFieldBasedFrameDecoder(1000000, 0, 2, 0, 2));
                            // protobuf 解析处理类
                            pipeline.addLast(new ProtobufDecoder(EIMProtobuf.Msg.getDefaultInstance()));
                            //自定义协议，指定长度
                            pipeline.addLast(new ByteArrayLengthEncoder());
                            // 业务逻辑实现
                            pipeline.addLast(new MSimpleChannelInboundHandler());
                        }
                    });

        }

        try {
            // the setting lcm.server (host:port) names the chat server (the stand-in on this machine)
            String server = System.getProperty("lcm.server", Constant.getSocketIp() + ":" + Constant.getSocketPort());
            // sync() blocks the executor thread for up to the 10000 ms connect timeout. It
            // rethrows a connect failure, so most failures reach the catch block rather than the
            // else branch.
            ChannelFuture future = bootstrap.connect(server.substring(0, server.lastIndexOf(':')), Integer.parseInt(server.substring(server.lastIndexOf(':') + 1))).sync();
            LogUtil.i("ChannelFuture:" + future.toString());
            if (future.isSuccess()) {
                isConnect = true;
                kick = false;
                // A success ends the failure streak, so the full retry budget is available again
                // for the next disconnection.
                realReconnectNum = reconnectNum;
                channel = future.channel();
                if (onServerConnectListener != null) {
                    onServerConnectListener.onConnectSuccess();
                }
                // isConnect and channel are already set at this point, so sendToken's connected
                // check passes and the login frame goes out on this channel.
                sendToken();
                LogUtil.e("operationComplete: connected!");
            } else {
                ReportLogUtil.getInstance().reportLog(2, future.toString());
                if (imLoginListener != null) {
                    imLoginListener.connectStatusListener(10012, "connect server failed !");
                }
                isConnect = false;
                LogUtil.e("operationComplete: failed!");
                reconnect();
            }
            LogUtil.i("connect ip and port:" + Constant.getSocketIp() + ":" + Constant.getSocketPort());
        } catch (Exception e) {
            ReportLogUtil.getInstance().reportLog(2, e.getMessage());
            LogUtil.e("connect: exception======================" + e.getMessage());
            isConnect = false;
            reconnect();
        }
    }

    public static EIMClient getInstance() {
        return instance;
    }

    /**
     * Handles the pushMsg, chat and serviceRelationSync frames passed on by channelRead0. It is
     * synchronized on the client, the same lock that connect() and send() hold. Push and chat
     * frames are acknowledged to the server before the broadcast is built. Each result goes out as
     * an ordered broadcast that only receivers holding Constant.permission get.
     */
    @SuppressLint("WrongConstant")
    private synchronized void processMsg(ChannelHandlerContext ctx, EIMProtobuf.Msg msg) {
        EIMProtobuf.MsgType msgType = msg.getHeader().getType();
        EIMProtobuf.Header header = msg.getHeader();

        Intent intent = new Intent();
        switch (msgType) {
            // 接收到推送消息，服务器
            case pushMsg: {
                // 自动反馈
                ctx.channel().writeAndFlush(EIMProtobufUtils.setAck(header.getMsgId(), SharedPrefenceUtil.getString("clientId"), EIMProtobuf.AckType.pushAck));
                EIMProtobuf.PushMsg pushMsg = msg.getPushMsg();
                EIMProtobuf.Header serverHeader = msg.getHeader();
                //构建实体对象
                PushMessageEntity messageEntity = new PushMessageEntity();
                messageEntity.fromId = StringUtils.trimSymbol(serverHeader.getFrom());
                messageEntity.toId = StringUtils.trimSymbol(serverHeader.getTo());
                messageEntity.msgId = serverHeader.getMsgId();
                messageEntity.subtype = pushMsg.getSubtype();
                messageEntity.passThrough = pushMsg.getPassThrough() + "";
                messageEntity.alias = pushMsg.getAlias();
                messageEntity.category = pushMsg.getCategory();
                messageEntity.content = pushMsg.getContent();
                messageEntity.description = pushMsg.getDescription();
                messageEntity.title = pushMsg.getTitle();
                messageEntity.topic = pushMsg.getTopic();
                messageEntity.userAccount = pushMsg.getUserAccount();
                messageEntity.notifyId = pushMsg.getNotifyId() + "";
                messageEntity.ext = pushMsg.getExt();
                messageEntity.regId = pushMsg.getRegId();
                messageEntity.imId = pushMsg.getImId();
                messageEntity.timeToLive = pushMsg.getTimeToLive() + "";
                messageEntity.appId = pushMsg.getAppId();
                messageEntity.createTime = pushMsg.getCreateTime();
                messageEntity.bodyType = pushMsg.getBodyType();
                messageEntity.pushMsgType = pushMsg.getPushMsgType().getNumber();
                messageEntity.notifyForeground = pushMsg.getNotifyForeground();
                //发送广播
                intent.setAction("com.ralratra.chat.ACTION_RECEIVE_PUSH_MESSAGE");
                intent.putExtra("data", messageEntity);
                // Sets the class loader that receivers use to unmarshal the PushMessageEntity
                // extra.
                intent.setExtrasClassLoader(PushMessageEntity.class.getClassLoader());
                LogUtil.e("receive permission:" + Constant.permission);
                //让后台的静态注册接收者也能收到广播
                intent.addFlags(16777216);
                // An ordered broadcast reaches matching receivers one at a time by priority, and
                // the permission argument limits delivery to receivers that hold
                // Constant.permission.
                EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
                break;
            }
            //接收到会话消息，相当于接收到im消息
            case chat: {
                try {
                    // The ack goes out before the entity is built, so a failure while parsing
                    // still acknowledges the message. Such exceptions are only printed.
                    ctx.channel().writeAndFlush(EIMProtobufUtils.setAck(header.getMsgId(), SharedPrefenceUtil.getString("clientId"), EIMProtobuf.AckType.chatAck));
                    EIMProtobuf.Chat chatMsg = msg.getChat();
                    //构建实体对象
                    MessageEntity messageEntity = buildMessageEntity(chatMsg, header, msgType);
                    //发送广播
                    intent.setAction("com.ralratra.chat.ACTION_RECEIVE_MESSAGE");
                    intent.putExtra("data", messageEntity);
                    LogUtil.e("receive permission:" + Constant.permission);
                    intent.addFlags(16777216);
                    EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            //接收到系统消息，相当于接收到im消息
            case serviceRelationSync: {
                // No ack is sent for relation sync frames. The entity carries only the sync fields
                // and shares ACTION_RECEIVE_MESSAGE with chat, so receivers tell them apart by
                // msgType.
                MessageEntity messageEntity = new MessageEntity();
                EIMProtobuf.ServiceRelationSync serviceRelationSync = msg.getServiceRelationSync();
                EIMProtobuf.RelationSyncType type = serviceRelationSync.getRelationSyncType();
                messageEntity.msgType = msgType.getNumber();
                messageEntity.relationSyncType = type.getNumber();
                messageEntity.ext = serviceRelationSync.getExt();
                messageEntity.oldFrom = serviceRelationSync.getOldFrom();
                //发送广播
                intent.setAction("com.ralratra.chat.ACTION_RECEIVE_MESSAGE");
                intent.putExtra("data", messageEntity);
                intent.addFlags(16777216);
                EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Sends the login frame with the stored token and device id. The server answers with a
     * loginAck, which channelRead0 handles. With no token it reports 10011 and stops. When not yet
     * connected it calls start() instead, and the resulting connect() calls this method again.
     */
    private void sendToken() {
        String sendToken = SharedPrefenceUtil.getString("token");
        LogUtil.e("send token");
        if (StringUtils.isNullOrEmpty(sendToken)) {
            if (imLoginListener != null) {
                imLoginListener.onFailure(10011, "get Token is null or empty !");
            }
            return;
        }

        if (!isConnect) {
            LogUtil.e("sendToken:  reconnect!!");
            start();
            return;
        }
        String deviceId = IMDeviceInfo.getUniqueID();
        LogUtil.i("deviceId:" + deviceId);
        //登录数据
        byte[] loginData = EIMProtobufUtils.setLogin(sendToken, deviceId, 1, "android");
        if (channel != null) {
            channel.writeAndFlush(loginData).addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) throws Exception {
                    LogUtil.e("sendToken:" + future.isSuccess());
                }
            });
        }
    }

    /**
     * Same path as login(imId, appId), except that 1 is passed as the anonymous flag where the
     * plain login passes 2.
     */
    protected void anonymousLogin(String imId, String appId) {
        login(imId, appId, 1, null, null, null, null);
    }

    /**
     * A null entity throws on the first field access. An empty imId throws NullPointerException
     * before any network work starts.
     */
    protected void baseLogin(EIMLoginRequestEntity entity) {
        if (TextUtils.isEmpty(entity.imId)){
            throw new NullPointerException("ImId is null!");
        }
        login(entity.imId, entity.appId, entity.anonymous, entity.oldUserName, entity.nickname, entity.headPic, entity.ext);
    }

    /**
     * Tears down any current channel, then either reuses the cached token or requests a new one
     * over HTTP; both paths end in start(). Having no network only notifies the listener, and the
     * login still proceeds.
     */
    protected void login(String itId, String appId, int anonymous, String oldUserName, String nickname, String headPic, String ext) {
        if (TextUtils.isEmpty(itId)) {
            throw new NullPointerException("ImId is null!");
        }

        if (!NetUtil.isNetworkConnected(EIMInit.context)) {
            if (imLoginListener != null) {
                imLoginListener.networkAvailable(1);
            }
        }
        //关闭之前的连接
        String oldItId = SharedPrefenceUtil.getString("userName");
        // The teardown is queued on the single-thread executor ahead of the connect that start()
        // queues later. The old channel is therefore closed, and bootstrap dropped, before the new
        // connection is built.
        disconnectChannel();
        // Clearing the logout flag lets reconnect() and channelInactive reconnect again for this
        // session.
        isLogout = false;
        SharedPrefenceUtil.putBoolean("kick", false);
        // The cached path is taken only when the same account logs in again, a listener is set,
        // and a status was stored by an earlier successful HTTP login. Otherwise a fresh token is
        // requested.
        if (itId.equals(oldItId) && imLoginListener != null) {
            LogUtil.e("login :我是缓存token");
            String status = SharedPrefenceUtil.getString("status");
            if (!TextUtils.isEmpty(status)) {
                String dataString = SharedPrefenceUtil.getString("dataString");
                isLogin = true;
                EIMManager.imId = SharedPrefenceUtil.getString("UID"); //eim用户的uid
                // onSuccess always stores status "0", so this normally reports 0. A non-numeric
                // stored value would throw NumberFormatException out of login().
                imLoginListener.onGetTokenSuccess(Integer.parseInt(status), dataString);
                //重连状态下的相同账号直接建立长链接
                start();
                return;
            }
        }
        //获取token
        HttpRequestManager.login(itId,
            appId,
            anonymous,
            oldUserName,
            nickname,
            headPic,
            ext,
           new ResponseCallback() {
            @Override
            public boolean onFailure(int status, String errorMessage) {
                // On HTTP failure, no token is stored and no connection is attempted. The listener
                // only gets onLoginFailed.
                isLogin = false;
                ReportLogUtil.getInstance().reportLog(1, "status:" + status + "=errorMessage:" + errorMessage);
                LogUtil.i("imLogin:" + status + "==msg:" + errorMessage);
                if (imLoginListener != null) {
                    imLoginListener.onLoginFailed();
                }
                return false;
            }

            @Override
            public void onSuccess(int status, String result) {
                LogUtil.i("imLogin:" + status);
                LogUtil.e("login :我是新 token");
                isLogin = true;
                // With an empty result, isLogin stays true, but nothing is stored and no
                // connection starts.
                if (!StringUtils.isNullOrEmpty(result)) {
                    try {
                        JSONObject dataObject = new JSONObject(result);
                        // A missing clientToken becomes an empty string. start() then returns at
                        // its token check, so no socket is opened.
                        String sendToken = dataObject.optString("clientToken", "");
                        String uiD = dataObject.optString("uid");
                        String eimRegId = dataObject.optString("regId");
                        String headImg = dataObject.optString("headImg");
                        String nickName = dataObject.optString("nickName");
                        // Written so that a later login with the same account can take the cached
                        // path above.
                        SharedPrefenceUtil.putString("status", "0");
                        ContentValues values = new ContentValues(1);
                        values.put("token", sendToken);
                        // This "userName" entry is what the next login compares against, and a
                        // loginAck with status 2 clears it.
                        values.put("userName", itId);
                        values.put("appId", appId);
                        values.put("dataString", result);
                        values.put("UID", uiD);
                        values.put("eimRegId", eimRegId);
                        values.put("headImg", headImg);
                        values.put("nickName", nickName);
                        // 用户Id
                        EIMManager.imId = uiD;
                        SharedPrefenceUtil.putString(values);
                        ReportLogUtil.getInstance().reportLog();
                        if (imLoginListener != null) {
                            imLoginListener.onGetTokenSuccess(status, result);
                        }
                        // Must come after the preferences are written, because start() and
                        // sendToken() read the token from there.
                        start();
                    } catch (Exception e) {
                        // A malformed JSON result is only printed, so neither the listener nor the
                        // connection hears about it.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Passes 2 as the anonymous flag, together with the previous user name.
     */
    protected void newLogin(String itId, String appId, String oldUserName) {
        login(itId, appId, 2, oldUserName, null, null, null);
    }

    /**
     * 普通登录
     *
     * @param itId EIM账号
     */
    protected void login(String itId, String appId) {
        login(itId, appId, 2, null, null, null, null);
    }

    /**
     * Returns the static state set by loginAck, channelInactive, kick and disconnect.
     */
    public boolean getLoginState() {
        return state;
    }

    /**
     * 监听socket连接事件状态
     */
    public void setOnServerConnectListener(OnServerConnectListener onServerConnectListener) {
        this.onServerConnectListener = onServerConnectListener;
    }

    /**
     * 设置用户账号登录状态监听
     *
     * @param imLoginListener listener
     */
    public void setEIMLoginListener(OnImLoginListener imLoginListener) {
        EIMClient.imLoginListener = imLoginListener;
    }

    /**
     * Logs out: blocks reconnection, queues the channel teardown, unbinds the device over HTTP and
     * removes the stored credentials. A later login with any account then fetches a new token.
     */
    public void disconnect() {
        // Must be set before the close, so the channelInactive that the close triggers sees the
        // logout and does not reconnect.
        isLogout = true;
        disconnectChannel();
        HttpRequestManager.unBindDevice();
        SharedPrefenceUtil.remove("loginStatus");
        SharedPrefenceUtil.remove("appId");
        SharedPrefenceUtil.remove("clientId");
        SharedPrefenceUtil.remove("dataString");
        SharedPrefenceUtil.remove("UID");
        SharedPrefenceUtil.remove("userName");
        SharedPrefenceUtil.remove("token");
        SharedPrefenceUtil.remove("headImg");
        SharedPrefenceUtil.remove("nickName");
        state = false;
        // Cleared right away, although the channel is only closed later when the queued teardown
        // runs.
        isConnect = false;
    }

    /**
     * Asynchronous: the work runs on the executor, so the channel may still be open when this
     * method returns. Closing the channel fires channelInactive, and dropping bootstrap makes the
     * next connect() build a new group and pipeline.
     */
    public void disconnectChannel() {
        threadPoolExecutor.execute(() -> {
            if (channel != null && (channel.isActive() || channel.isOpen())) {
                channel.close();
                channel = null;
            }
            if (group != null) {
                group.shutdownGracefully();
            }
            if (bootstrap != null) {
                bootstrap = null;
            }
        });
    }

    /**
     * 统计事件
     */
    public synchronized void eventStatistics(String eventName, String eventSubject) {
        if (TextUtils.isEmpty(eventSubject)) {
            return;
        }
        if (channel != null && channel.isActive()) {
            byte[] eventMsg = EIMProtobufUtils.setEventMsg(eventName, eventSubject);
            if (channel.writeAndFlush(eventMsg).isSuccess()) {
                LogUtil.i("eventStatistics:eventName:" + eventName + "eventSubject:" + eventSubject);
            }
        }
    }

    /**
     * 获取socket长连接成功与否
     */
    public boolean getConnectStatus() {
        // Reflects the Netty channel itself rather than the isConnect flag.
        return channel != null && channel.isActive();
    }

    /**
     * 接收到消息后发送回执
     */
    public synchronized void receivePushAck(String msgId) {
        if (channel != null && channel.isActive()) {
            channel.writeAndFlush(EIMProtobufUtils.setAck(msgId, SharedPrefenceUtil.getString("clientId"), EIMProtobuf.AckType.pushAck));
        }
    }

    /**
     * Checks run in a fixed order. A kicked user gets 10086 and an empty body gets 50004. No
     * network interface notifies networkAvailable(1), and failing NetUtil.isNetOnline notifies
     * networkAvailable(2); the send listener gets no callback in those two cases. Otherwise
     * networkAvailable(0) is reported, and the write result goes to the listener.
     */
    public synchronized void send(MessageEntity msg, OnSendListener listener) {
        if (kick) {//被踢出时不发送消息
            if (listener != null) {
                listener.failed(10086, "user is kicked");
            }
            return;
        }
        LogUtil.e("------------------>>>>>>>>>>>>>>>>>>>>--------------------------");
        if (msg == null || TextUtils.isEmpty(msg.body)) {
            if (listener != null) {
                listener.failed(50004, "send: body is null");
            }
            ReportLogUtil.getInstance().reportLog(4, "send: body is null 50004");
            LogUtil.e("send: body is null");
            return;
        }
        boolean isNetworkConnected = NetUtil.isNetworkConnected(EIMInit.context);
        if (!isNetworkConnected) {
            if (imLoginListener != null) {
                imLoginListener.networkAvailable(1);
            }
            return;
        }
        isNetworkConnected = NetUtil.isNetOnline();
        if(!isNetworkConnected) {
            if (imLoginListener != null) {
                imLoginListener.networkAvailable(2);
            }
            return;
        }
        if (imLoginListener != null) {
            imLoginListener.networkAvailable(0);
        }

        if (channel != null && channel.isActive() && channel.isWritable()) {
            LogUtil.e("send: body is null");
            // The listener runs on the channel's event loop thread, not on the caller's thread.
            // Success reports the message's own msgId, and failure reports 50000 with the cause
            // text.
            channel.writeAndFlush(EIMProtobufUtils.setChat(msg)).addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) throws Exception {
                    if (future.isSuccess()) {
                        if (listener != null) {
                            listener.success(msg.msgId);
                        }
                        LogUtil.e("send msg successful !");
                    } else {
                        if (listener != null) {
                            listener.failed(50000, "channel send failed:" + future.cause().getMessage());
                        }
                        ReportLogUtil.getInstance().reportLog(4, "channel send failed 50000");
                        LogUtil.e("send msg failed !");
                    }
                }
            });
        } else {
            // Code 50006 covers a null, inactive or non-writable channel.
            if (listener != null) {
                listener.failed(50006, "channel send failed");
            }

            ReportLogUtil.getInstance().reportLog(4, "发送失败原因：channel是否为空：" + (channel == null ? Boolean.TRUE : Boolean.FALSE) + "channel 是否存活：" + (channel != null && channel.isActive()) + "channel是否可以写入：" + (channel != null && channel.isWritable()));
            // reconnect() returns at once while isConnect is true, so a channel that is active but
            // not writable is left as it is. Only a lost connection schedules a retry.
            reconnect();
        }
    }


    /**
     * Same guards and codes as send(), but the payload is sent as given. Success passes a fixed
     * text instead of a message id, and failure does not include the cause.
     */
    public void sendAny(byte[] data, OnSendListener listener) {
        if (kick) {//被踢出时不发送消息
            if (listener != null) {
                listener.failed(10086, "user is kicked");
            }
            return;
        }
        LogUtil.e("------------------>>>>>>>>>>>>>>>>>>>>--------------------------");
        if (data == null || data.length== 0) {
            if (listener != null) {
                listener.failed(50004, "send: body is null");
            }
            ReportLogUtil.getInstance().reportLog(4, "send: body is null");
            LogUtil.e("send: body is null");
            return;
        }
        boolean isNetworkConnected = NetUtil.isNetworkConnected(EIMInit.context);
        if (!isNetworkConnected) {
            if (imLoginListener != null) {
                imLoginListener.networkAvailable(1);
            }
            return;
        }
        isNetworkConnected = NetUtil.isNetOnline();
        if(!isNetworkConnected) {
            if (imLoginListener != null) {
                imLoginListener.networkAvailable(2);
            }
            return;
        }
        if (imLoginListener != null) {
            imLoginListener.networkAvailable(0);
        }

        if (channel != null && channel.isActive() && channel.isWritable()) {
            channel.writeAndFlush(data).addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) throws Exception {
                    if (future.isSuccess()) {
                        if (listener != null) {
                            listener.success("send msg successful !");
                        }
                        LogUtil.e("send msg successful !");
                    } else {
                        if (listener != null) {
                            listener.failed(50000, "channel send failed");
                        }
                        ReportLogUtil.getInstance().reportLog(4, "channel send failed 50000");
                        LogUtil.e("send msg failed !");
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.failed(50006, "channel send failed");
            }

            ReportLogUtil.getInstance().reportLog(4, "发送失败原因：channel是否为空：" + (channel == null ? Boolean.TRUE : Boolean.FALSE) + "channel 是否存活：" + (channel != null && channel.isActive()) + "channel是否可以写入：" + (channel != null && channel.isWritable()));
            reconnect();
        }
    }

    /**
     * 设置重连时间
     */
    protected void setEIMConfig(EIMConfig eimConfig) {
        if (eimConfig == null) {
            return;
        }

        if (eimConfig.getReconnectIntervalTime() != 0) {
            reconnectIntervalTime = eimConfig.getReconnectIntervalTime();
        }

        if (eimConfig.getReconnectNum() != 0) {
            reconnectNum = eimConfig.getReconnectNum();
            realReconnectNum = eimConfig.getReconnectNum();
        }
        LogUtil.i("reconnectNum:" + reconnectNum);
    }

    /**
     * Safe to call from any thread. It returns at once with no stored token or while connected,
     * and otherwise queues a network check and connect() on the executor. Several tasks can queue
     * before the first one connects, which is why connect() checks isConnect again.
     */
    public void start() {
        String token = SharedPrefenceUtil.getString("token");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (isConnect) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.isNetworkConnected(EIMInit.context)) {
                    connect();
                } else {
                    if (imLoginListener != null) {
                        imLoginListener.networkAvailable(1);
                    }
                    ReportLogUtil.getInstance().reportLog(5, "长链创建前的检测结果：无网络");
                }
            }
        });
    }


    /**
     * Gives up when logged out, kicked or already connected. Otherwise it queues a teardown and
     * checks the network. If the budget allows, it uses one retry and posts start() on the main
     * thread after reconnectIntervalTime. With no network it returns without using a retry, and
     * recovery then waits for NetWorkChangReceiver.
     */
    public void reconnect() {
        if (isLogout || kick || isConnect) {
            LogUtil.e("reconnect...but isLogout:" + isLogout + "kick:" + kick + "isConnect" + isConnect);
            return;
        }
        try {
            // The teardown is queued before the delayed start(), so on the FIFO executor it runs
            // first, and the retry builds a fresh bootstrap. When connect() itself calls this, the
            // teardown runs right after that failed attempt returns.
            disconnectChannel();
            boolean isNetworkConnected = NetUtil.isNetworkConnected(EIMInit.context);
            if (!isNetworkConnected) {
                if (imLoginListener != null) {
                    imLoginListener.networkAvailable(1);
                }
                return;
            }
            // Once the budget is used up, only a successful connect reached some other way refills
            // it, for example through login or the network receiver.
            if (realReconnectNum <= 0) {
                return;
            }
            realReconnectNum--;
            handler.postDelayed(() -> {
                start();
                LogUtil.i("reconnect............");
            }, reconnectIntervalTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming to the foreground asks for a reconnect. That does nothing when already connected,
     * logged out or kicked.
     */
    public void setForeground(boolean foreground) {
        isForeground = foreground;
        LogUtil.i("eim isForeground :" + isForeground);
        if (foreground) {
            reconnect();
        }
    }

    /**
     * An inner, non-static class so its callbacks can read and write the client's flags. Its
     * methods run on the Netty event loop thread.
     */
    class MSimpleChannelInboundHandler extends SimpleChannelInboundHandler<EIMProtobuf.Msg> {
        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            LogUtil.e("channelInactive：" + ctx.channel().id());
            state = false;
            SharedPrefenceUtil.putBoolean("loginStatus", state);
            isConnect = false;
            //连接后被踢的情况下，暂时不做重连
            if (!kick && !isLogout) {
                reconnect();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            super.exceptionCaught(ctx, cause);
            ReportLogUtil.getInstance().reportLog(3, cause.getMessage());
            LogUtil.d("---caught---" + ctx.channel().id() + "case：" + cause.getMessage());
            Channel channel = ctx.channel();
            if (channel == null) {
                return;
            }
            if (channel.isActive()) {
                ctx.close();
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception{
            super.userEventTriggered(ctx, evt);
            if(evt instanceof IdleStateEvent){
                IdleStateEvent event = (IdleStateEvent) evt;
                if(event.state() == IdleState.READER_IDLE){
                    LogUtil.e("userEventTriggered:读超时");
                    ReportLogUtil.getInstance().reportLog(6,"userEventTriggered:读超时");
                    // Cleared before the close, so a start() arriving in between does not see a
                    // stale connected state.
                    isConnect = false;
                    ctx.channel().close();
                }else if(event.state() == IdleState.WRITER_IDLE){
                    ctx.writeAndFlush(EIMProtobufUtils.setPing());
                }
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, EIMProtobuf.Msg msg) throws Exception {
            LogUtil.e(msg.getHeader().getType() + " --<<<<<<<-- " + msg.toString());
            EIMProtobuf.MsgType msgType = msg.getHeader().getType();
            switch (msgType) {
                //心跳服务，一旦有数据收发，将会重置心跳
                case ping: {
                    //此处构建心跳数据返回给服务端
                    ctx.channel().writeAndFlush(EIMProtobufUtils.setPong());
                    break;
                }
                case loginAck: {
                    // Status 2 means the token was rejected, so it clears the stored account name
                    // and logs in again. Status 0 saves the clientId and the unread count and
                    // reports success. Status 1 reports 10011. Any other status changes nothing.
                    EIMProtobuf.LoginAck loginAck = msg.getLoginAck();
                    if (loginAck.getStatus() == 2) {//token 失效,重新登录
                        state = false;
                        SharedPrefenceUtil.putBoolean("loginStatus", state);
                        String oldItId = SharedPrefenceUtil.getString("userName");
                        String appId = SharedPrefenceUtil.getString("appId");
                        if (!TextUtils.isEmpty(oldItId) && !TextUtils.isEmpty(appId)) {
                            // An empty stored name makes login() skip its cached-token path, so a
                            // new token is requested over HTTP.
                            SharedPrefenceUtil.putString("userName", "");
                            // login() queues a teardown of this channel before the new token is
                            // fetched.
                            login(oldItId, appId);
                        } else {
                            if (imLoginListener != null) {
                                imLoginListener.onFailure(10010, "Token failure !");
                            }
                        }
                    } else if (loginAck.getStatus() == 0) {//登录成功
                        state = true;
                        EIMManager.msgCount = loginAck.getMsgCount();
                        SharedPrefenceUtil.putBoolean("loginStatus", state);
                        // Every ack and msgSync request sent after this reads the clientId stored
                        // here.
                        SharedPrefenceUtil.putString("clientId", loginAck.getClientId());
                        if (imLoginListener != null) {
                            imLoginListener.onLoginSuccess();
                        }
                    } else if (loginAck.getStatus() == 1) {//拿不到token
                        state = false;
                        SharedPrefenceUtil.putBoolean("loginStatus", state);
                        if (imLoginListener != null) {
                            imLoginListener.onFailure(10011, "get Token is null or empty !");
                        }
                    }
                }
                break;
                case pushMsg:
                case chat:
                case serviceRelationSync:
                    processMsg(ctx, msg);
                    break;
                // A notify makes the client request the missed messages, starting from its stored
                // sequence, and then store the server's sequence and version. An end frame only
                // stores them. For example, with stored seq 40 and a notify carrying seq 45 and
                // version 7, the request starts at 40, and afterwards the stored values are 45 and
                // 7.
                case msgSync: {
                    //构建实体对象
                    MessageEntity messageEntity = new MessageEntity();
                    EIMProtobuf.MsgSync msgSync = msg.getMsgSync();
                    EIMProtobuf.Header serverHeader = msg.getHeader();
                    EIMProtobuf.SyncType syncType = msgSync.getSyncType();
                    messageEntity.msgType = msgType.getNumber();
                    if (syncType == EIMProtobuf.SyncType.notify) {
                        String clientId = SharedPrefenceUtil.getString("clientId");
                        long latestSeqVersion = msgSync.getSeqVersion();
                        long currentSeq = EIMSPData.getMessageSeq();
                        String msgId = StringUtils.generateMessagePrefix() + System.currentTimeMillis();
                        //build接收消息的sync消息体
                        byte[] msgSyncData = EIMProtobufUtils.setMsgSyn(clientId, serverHeader.getFrom(), msgId, EIMProtobuf.SyncType.get, currentSeq, latestSeqVersion);
                        channel.writeAndFlush(msgSyncData);
                        EIMSPData.setMessageSeq(msgSync.getSeq());
                        EIMSPData.setMessageVer(latestSeqVersion);
                    } else if (syncType == EIMProtobuf.SyncType.end) {
                        long seq = msgSync.getSeq();
                        long seqVersion = msgSync.getSeqVersion();
                        EIMSPData.setMessageSeq(seq);
                        EIMSPData.setMessageVer(seqVersion);
                    }
                }
                break;
                // Converts the read-receipt frame into a ReadStateEntity, copying the repeated
                // message ids into a list. It is broadcast without sending any ack.
                case msgReadState: {
                    ReadStateEntity readStateEntity = new ReadStateEntity();
                    EIMProtobuf.MsgReadState readState = msg.getReadState();
                    readStateEntity.clientId = readState.getClientId();
                    readStateEntity.imId = readState.getImId();
                    readStateEntity.peerId = readState.getPeerId();
                    readStateEntity.readStateType = readState.getReadStateType().getNumber();
                    // Copies each repeated entry by index, so an empty list yields an empty,
                    // non-null msgids.
                    ArrayList<String> msgids = new ArrayList<>();
                    for (int i = 0; i < readState.getMsgidsCount(); i++) {
                        msgids.add(readState.getMsgids(i));
                    }
                    readStateEntity.msgids = msgids;
                    LogUtil.e("解析未读状态：" + readStateEntity.toString());
                    //发送广播
                    Intent intent = new Intent();
                    intent.setAction("com.ralratra.chat.ACTION_READ_STATE");
                    intent.putExtra("data", readStateEntity);
                    intent.addFlags(16777216);
                    EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
                }
                break;
                // 订单派单
                case orderAction: {
                    try {
                        EIMProtobuf.OrderAction orderAction = msg.getOrderAction();
                        EIMProtobuf.Header serverHeader = msg.getHeader();
                        String msgId = serverHeader.getMsgId();
                        // 自动反馈
                        ctx.channel().writeAndFlush(EIMProtobufUtils.setAck(msgId, SharedPrefenceUtil.getString("clientId"), EIMProtobuf.AckType.orderActionAck));
                        EIMProtobuf.Order order = orderAction.getOrder();
                        //构建实体对象
                        OrderEntity orderEntity = new OrderEntity();
                        // The header msgId serves as both the entity id and the order id, and the
                        // stored UID is used as the current user.
                        orderEntity.setId(msgId);
                        orderEntity.setGroupUid(order.getGroup());
                        orderEntity.setCreateTime(order.getCreateTime());
                        orderEntity.setOrderExt(order.getOrderExt());
                        orderEntity.setFromId(StringUtils.trimSymbol(serverHeader.getFrom()));
                        orderEntity.setToId(StringUtils.trimSymbol(serverHeader.getTo()));
                        orderEntity.setOrderId(msgId);
                        orderEntity.setOrderKey(orderAction.getOrderKey());
                        orderEntity.setExt(orderAction.getExt());
                        orderEntity.setOrderType(order.getOrderType().name());
                        orderEntity.setOrderActionState(orderAction.getOrderActionState().getNumber());
                        orderEntity.setBody(order.getBody());
                        orderEntity.setBodyType(order.getBodyType());
                        orderEntity.setOrderAction(order.getOrderType().name());
                        orderEntity.setOfusr(SharedPrefenceUtil.getString("UID"));
                        orderEntity.setOrderActionState(orderAction.getOrderActionState().getNumber());
                        orderEntity.setOrderProcessResult(orderAction.getOrderProcessResult());
                        //发送广播
                        Intent intent = new Intent();
                        intent.setAction("com.ralratra.chat.ACTION_RECEIVE_ORDER_ACTION");
                        intent.putExtra("data", orderEntity);
                        intent.setExtrasClassLoader(OrderEntity.class.getClassLoader());
                        LogUtil.e("receive permission:" + Constant.permission);
                        intent.addFlags(16777216);
                        EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Away, leave and online are broadcast on the chat action with the raw header ids;
                // unlike chat, these ids are not passed through trimSymbol. Kick ends the session
                // and blocks reconnection. Other presence types are ignored.
                case presence:
                    EIMProtobuf.Header serverHeader = msg.getHeader();
                    EIMProtobuf.Presence presence = msg.getPresence();
                    EIMProtobuf.PresenceType presenceType = presence.getPresenceType();
                    switch (presenceType) {
                        case away:
                        case leave:
                        case online: {
                            //构建实体对象
                            MessageEntity messageEntity = new MessageEntity();
                            messageEntity.msgId = serverHeader.getMsgId();
                            messageEntity.fromId = serverHeader.getFrom();
                            messageEntity.toId = serverHeader.getTo();
                            messageEntity.presenceType = presence.getPresenceType().getNumber();
                            messageEntity.msgType = serverHeader.getType().getNumber();
                            //发送广播
                            Intent intent = new Intent();
                            intent.setAction("com.ralratra.chat.ACTION_RECEIVE_MESSAGE");
                            intent.putExtra("data", messageEntity);
                            intent.addFlags(16777216);
                            EIMInit.context.sendOrderedBroadcast(intent, Constant.permission);
                            break;
                        }
                        case kick: {
                            state = false;
                            isConnect = false;
                            SharedPrefenceUtil.putBoolean("loginStatus", state);
                            // Set before the channel closes, so channelInactive skips the
                            // reconnect. send() and sendAny() then refuse until the next
                            // successful connect.
                            kick = true;
                            if (imLoginListener != null) {
                                imLoginListener.onKickListener();
                            }
                            if (channel != null) {
                                channel.close();
                            }
                            //退出登录
                            LogUtil.e("kicked...." + SharedPrefenceUtil.getString("userName"));
                            // Clears the stored credentials and sets isLogout. The stored kick
                            // flag below then stays true until the next login() resets it.
                            disconnect();
                            SharedPrefenceUtil.putBoolean("kick", true);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static, so the system can create it apart from the singleton. It acts only on connectivity
     * broadcasts.
     */
    public static class NetWorkChangReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Takes the application context from the incoming broadcast when none has been set
            // yet, so the static calls below have a context.
            if ( EIMInit.context == null) {
                EIMInit.context = context.getApplicationContext();
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkInfo info  = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if(info!=null){
                    if(NetworkInfo.State.CONNECTED ==info.getState() && info.isAvailable()){
                        // Only Wi-Fi and mobile connections trigger a reconnect; other network
                        // types are only logged.
                        if(info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE){
                            //没有token时通知上层重新登录
                            String tokenNow = SharedPrefenceUtil.getString("token");
                            // With no token and no listener, the else branch runs instead. Its
                            // start() call then returns at its own token check, so nothing
                            // connects.
                            if (TextUtils.isEmpty(tokenNow) && imLoginListener != null){
                                imLoginListener.onFailure(10088, "network state connected , im to login");
                            }else{
                                if (imLoginListener != null) {
                                    imLoginListener.networkAvailable(0);
                                }
                                //手动链接socket
                                EIMClient.getInstance().start();
                                ReportLogUtil.getInstance().reportLog();
                            }
                            LogUtil.i("NetWork state:reconnect");
                        }
                    }else{
                        LogUtil.i("NetWork state:disconnect");
                        if (imLoginListener != null) {
                            // Any exception from the listener is caught here, so it does not
                            // escape onReceive.
                            try {
                                imLoginListener.networkAvailable(1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
