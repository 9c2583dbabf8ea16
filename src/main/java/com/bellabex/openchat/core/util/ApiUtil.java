package com.bellabex.openchat.core.util;

import com.bellabex.openchat.core.chat.ChatMsgReceiveManager;
import com.bellabex.openchat.core.chat.MsgSendStatManager;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.observer.ObserverManager;

import matrix.sdk.message.AudioMessage;
import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.TextMessage;

/**
 * The chat service's addresses (its picture server) and the start of message receiving: the
 * notices the matrix link puts into NotifyCenter's channel are taken, one after another, and
 * handed to the SDK's handlers (messages, send results, unread counts) and its notice observers.
 */
public class ApiUtil {

    /**
     * host[:port] of the picture server: the machine the setting app.server names, else this one.
     */
    public static String defaultImgServer = imgServer();

    private static Thread receiver;

    /**
     * The chat service's API address of a path: on the machine the setting app.server names when
     * it is set (a run here), else on the service's own host.
     */
    public static String getChatApiUrl(String path) {
        String server = System.getProperty("app.server");
        if (server == null || server.length() == 0) {
            server = "https://api.chat-service.example/";
        }
        return server.endsWith("/") ? server + path : server + "/" + path;
    }

    private static String imgServer() {
        String server = System.getProperty("app.server");
        if (server == null || server.length() == 0) {
            return "127.0.0.1";
        }
        server = server.replaceFirst("^[a-zA-Z]+://", "");
        int slash = server.indexOf('/');
        return slash >= 0 ? server.substring(0, slash) : server;
    }

    private static String picUrl(String pic) {
        if (pic.startsWith("http://") || pic.startsWith("https://")) {
            return pic;
        }
        return "http://" + defaultImgServer + "/pic/" + pic;
    }

    /**
     * The picture (or voice) of an id at most height pixels high; 0 is its full size.
     */
    public static String getLimitpicUrl(String picId, int height) {
        String url = picUrl(picId);
        return height > 0 ? url + "?h=" + height : url;
    }

    /**
     * The photo at width pixels wide.
     */
    public static String getPhotoUrl(String pic, int width) {
        return picUrl(pic) + "?w=" + width;
    }

    /**
     * Starts taking the link's notices (once; later calls find it running).
     */
    public static synchronized void receiving() {
        if (receiver != null && receiver.isAlive()) {
            return;
        }
        receiver = new Thread("openchat-receiving") {
            @Override
            public void run() {
                while (true) {
                    Object item;
                    try {
                        item = NotifyCenter.clientNotifyChannel.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (item instanceof DalmeliaNotice) {
                        try {
                            handle((DalmeliaNotice) item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        receiver.setDaemon(true);
        receiver.start();
    }

    private static void handle(DalmeliaNotice notice) {
        NoticeType type = notice.getNoticeType();
        if (type == NoticeType.textmessage || type == NoticeType.mixedtextmessage) {
            ChatMsgReceiveManager.handleExtendActionForMsgReceive(notice);
            ChatMsgReceiveManager.handleDalmeliaMsgReceiveTextOrMixedTxt((TextMessage) notice.getObject());
        } else if (type == NoticeType.system) {
            ChatMsgReceiveManager.handleExtendActionForMsgReceive(notice);
        } else if (type == NoticeType.audiomessage) {
            ChatMsgReceiveManager.handleDalmeliaMsgReceiveAudio((AudioMessage) notice.getObject());
        } else if (type == NoticeType.filemessage) {
            ChatMsgReceiveManager.handleDalmeliaMsgReceiveFileMessage((FileMessage) notice.getObject());
        } else if (type == NoticeType.sendback) {
            MsgSendStatManager.getInstance().handleMsgForSendback(notice);
        } else if (type == NoticeType.sendfinished) {
            MsgSendStatManager.getInstance().handleMsgForSendFinish(notice);
        } else if (type == NoticeType.exception || type == NoticeType.senderror) {
            MsgSendStatManager.getInstance().handleMsgForException(notice);
        } else if (type == NoticeType.recvUnreadNum) {
            ChatUtil.setConversationFlagsByRecvUnreadNum(notice);
        }
        ObserverManager.getInstance().notifyDalmeliaNoticeObservers(notice);
    }
}
