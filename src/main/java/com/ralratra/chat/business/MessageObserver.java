package com.ralratra.chat.business;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.NotificationEntity;
import com.ralratra.chat.bean.OrderEntity;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.bean.ReadStateEntity;
import com.ralratra.chat.bean.RelationListEntity;
import com.ralratra.chat.db.DBManager;
import com.ralratra.chat.http.HttpRequestManager;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * Hands what the chat connection receives (messages, pushes, relation lists, order actions, read
 * states) to the app's observers, storing messages and pushes first when the SDK keeps a database.
 */
public class MessageObserver extends Observable {

    private static final MessageObserver instance = new MessageObserver();

    private MessageObserver() {
    }

    public static MessageObserver getInstance() {
        return instance;
    }

    public void addObservers(Observer observer) {
        addObserver(observer);
    }

    private void notifyAll(Object data) {
        setChanged();
        notifyObservers(data);
    }

    public void insertMsg(MessageEntity msg) {
        insertMsg(msg, false);
    }

    /**
     * @param isHistory messages fetched as history are only stored; the caller shows them
     */
    public void insertMsg(MessageEntity msg, boolean isHistory) {
        if (EIMInit.isUseDb) {
            DBManager.getInstance().insert(msg);
        }
        if (!isHistory) {
            notifyAll(msg);
        }
    }

    public boolean isHasPushMsg(String msgId) {
        if (!EIMInit.isUseDb) {
            return false;
        }
        return DBManager.getInstance().findItemByArgs(PushMessageEntity.class, null, "msgId=?", new String[]{msgId}) != null;
    }

    public void insertPushMsg(PushMessageEntity msg) {
        if (EIMInit.isUseDb) {
            DBManager.getInstance().insert(msg);
        }
        notifyAll(msg);
    }

    public void notificationRelation(MessageEntity msg) {
        notifyAll(msg);
    }

    public void notificationGetRelation(RelationListEntity relations) {
        notifyAll(relations);
    }

    public void notificationMsgObserver(NotificationEntity notification) {
        notifyAll(notification);
    }

    public void notificationOrderMsgObserver(OrderEntity order) {
        notifyAll(order);
    }

    public void notificationReadState(ReadStateEntity readState) {
        notifyAll(readState);
    }

    /**
     * Tells the server the user has read the conversation with peerId.
     */
    public void reportMsgRead(String peerId) {
        HttpRequestManager.reportMsgRead(SharedPrefenceUtil.getString("clientId"), peerId);
    }
}
