package com.bellabex.openchat.bean;

/**
 * 自定义消息返回卡片内容
 */

public class CustomMsgContentItem {
    /**
     * Card fields are public and may be null when the server omits them.
     */
    public String createAt;//时间
    public String desc;//标题
    public String href;//连接地址
    public String title;//内容
    public String pic;//附图
}
