package com.ralsanex.mobile.pay.model;

import java.util.List;

/**
 * The pay server's order for a payment: its partner id and order number, and the channels it can
 * be paid by.
 */
public class PayOrder {
    private String partnerId;
    private String partnerOrderSn;
    private List<Channel> channels;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerOrderSn() {
        return partnerOrderSn;
    }

    public void setPartnerOrderSn(String partnerOrderSn) {
        this.partnerOrderSn = partnerOrderSn;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
