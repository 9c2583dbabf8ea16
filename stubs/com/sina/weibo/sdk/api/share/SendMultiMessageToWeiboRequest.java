/* Plain stand-in for the old Weibo share SDK API (com.sina.weibo.sdk, 3.x), absent from the served 11.x core: the share request. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String transaction;
    public String packageName;
    public WeiboMultiMessage multiMessage;
}
