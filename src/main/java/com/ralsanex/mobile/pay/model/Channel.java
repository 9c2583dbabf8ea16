package com.ralsanex.mobile.pay.model;

/**
 * One way to pay an order: the channel code the pay server knows (weixin, alipay, chinapay) and
 * the name shown for it.
 */
public class Channel {
    private String channelCode;
    private String channelName;

    public Channel(String channelCode, String channelName) {
        this.channelCode = channelCode;
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }
}
