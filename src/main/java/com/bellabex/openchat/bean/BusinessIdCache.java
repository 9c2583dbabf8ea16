/*
 * Holds a business id together with its owner, conversation id and message id, filled either
 * through the four-argument constructor or directly through the public fields.
 */
package com.bellabex.openchat.bean;

/**
 * businessId缓存
 */

public class BusinessIdCache {
    public String businessId;
    public String owner;
    public String conversationId;
    public String msgId;

    public BusinessIdCache(String businessId, String owner, String conversationId, String msgId) {
        this.businessId = businessId;
        this.owner = owner;
        this.conversationId = conversationId;
        this.msgId = msgId;
    }

    /**
     * Leaves all four fields null so a caller can assign them one by one.
     */
    public BusinessIdCache() {
    }
}
