package com.ralratra.chat.inter;

import com.ralratra.chat.EIMConfig;
import com.ralratra.chat.bean.EIMLoginRequestEntity;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.business.OnImLoginListener;
import com.ralratra.chat.business.OnSendListener;

/**
 * Contract for the chat SDK entry point; implementations are driven through login, send and
 * disconnect, and report connection changes to registered OnImLoginListener observers.
 */
public interface IChatService {

    /**
     * 注册SDK连接的观察者
     *
     * @param observer
     */
    void registerLoginListener(OnImLoginListener observer);

    /**
     * 取消注册SDK连接的观察者
     *
     * @param observer
     */
    void unregisterLoginListener(OnImLoginListener observer);

    /**
     * SDK连接，需要跟Login同时使用
     */
    void setEIMConfig(EIMConfig eimConfig);

    /**
     * SDK连接，需要跟setEIMConfig同时使用
     *
     * @param clentToken
     */
    void login(String clentToken);

    /**
     * SDK连接，需要跟setEIMConfig同时使用
     * 重载方法，添加IM的ext（扩展字段）
     *
     * @param clentToken
     * @param ext        扩展字段（比如设备的标识等等等）
     */
    void login(String clentToken, String ext);

    /**
     * SDK初始化参数
     *
     * @param eimRequest IM的初始化参数实体
     */
    void login(EIMLoginRequestEntity eimRequest);

    /**
     * SDK重连
     */
    void reConnect();

    /**
     * SDK断开连接
     */
    void disconnect();

    /**
     * 获取SDK连接状态
     *
     * @return
     */
    boolean getLoginState();

    /**
     * sdk间消息通信(不保存消息，不进行消息处理)
     *
     * @param data              传递的内容
     * @param onSendLinstener   消息发送状态
     */
    void send(byte[] data,OnSendListener onSendLinstener);

    /**
     * sdk间消息通信(消息进行保存，并进行消息处理)
     *
     * @param message              消息的实体
     */
    void  send(MessageEntity message);

    /**
     * sdk间消息通信(消息需要跟使用方约定type)
     *
     * @param message              消息的实体
     * @param onSendLinstener      监听消息发送
     */
    void send(MessageEntity message,OnSendListener onSendLinstener);

    /**
     * 接受推送的消息的回执
     *
     * @param msgId  消息唯一标识
     */
    void receivePushAck(String msgId);

    /**
     * 日志上传
     *
     * @param type  用户操作的按钮
     * @param text  扩展字段（最好为json）
     */
    void eventStatistics(String type, String text);

    /**
     * 匿名登录
     *
     * @param ext
     */
    void anonymousLogin(String ext);

    /**
     * app切换前后台的标识
     *
     * @param forground
     */
    void setForeground(boolean forground);

}
