/*
 * Supplies shared message constants and two ways to make identifiers. Local message IDs are built
 * from a random prefix chosen once per class load plus a static counter. Standalone identifiers
 * are fresh random UUID strings.
 */
package com.bellabex.openchat.bean;

import java.util.UUID;

public class MsgInfoParent implements Cloneable {
    /***
     * 消息发送状态：成功
     */
    public static final int SEND_STATUS_SUCCESS = 1;
    /***
     * 消息发送状态：失败
     */
    public static final int SEND_STATUS_FAILED = 0;
    /***
     * 消息发送状态：未知
     */
    public static final int SEND_STATUS_UNKNOW = 2;

    /**
     * 默认序号值
     */
    public static final long ORDER_NUM_DEFAULT = 1;

    public static final String MSG_EXTRA_WHISPER_DOWNLOAD_BEGIN = "1";
    public static final String MSG_EXTRA_WHISPER_DOWNLOAD_END_SUCCESS = "2";
    public static final String MSG_EXTRA_WHISPER_DOWNLOAD_END_FAILED = "3";

    /**
     * 已处理
     */
    public static int PROCESSED_DONE = 0;
    /**
     * 未处理
     */
    public static int PROCESSED_UNDONE = 1;
    /**
     * 已处理——由后台处理状态
     */
    public static int PROCESSED_DONE_EXT1 = 2;

    public static int PIC_PRAISED_FALSE = 0;
    public static int PIC_PRAISED_TRUE = 1;
    public static int PIC_PRAISED_DEFAULT = PIC_PRAISED_FALSE;

    public static int MSG_READ_STAT_READED = 1;
    public static int MSG_READ_STAT_UNREAD = 2;
    public static int MSG_READ_STAT_IGNORE = 3;

    /**
     * 本地消息ID（唯一） 前缀
     */
    public static final String MSG_ID_PRE;

    static {
        // Generated once when the class loads. IDs from separate runs therefore get different
        // prefixes, even though the counter starts again at 0.
        MSG_ID_PRE = UUID.randomUUID() + "";
    }

    /**
     * Shared counter behind genLocalMsgId. It only ever grows during a run.
     */
    public static int msg_p;

    /**
     * 获取新的本地消息ID,根据消息ID前缀和当前序号计算而来
     *
     * @return
     */
    public static String genLocalMsgId() {
        // The increment happens before concatenation, so the first ID is prefix + "1" and the next
        // is prefix + "2".
        msg_p++;
        return MSG_ID_PRE + msg_p;
    }

    /**
     * Shallow copy via Object.clone. Because the class implements Cloneable, the declared
     * exception is not raised for this class itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 生成新的消息标识符号，消息标识唯一
     *
     * @return
     */
    public static String genNewMessageIden() {
        // Independent of MSG_ID_PRE and msg_p. Each call returns a new random UUID string.
        return UUID.randomUUID().toString();
    }

}
