/*
 * Groups two ShareGiftDetailBean.ShareGiftInfo rows into one object. The fields are public and
 * also reachable through the getters and setters, which read and write the same two fields without
 * checks.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class ShareGiftItemBean implements Serializable {
    public ShareGiftDetailBean.ShareGiftInfo getShareGiftInfoBean1() {
        return shareGiftInfoBean1;
    }

    public ShareGiftDetailBean.ShareGiftInfo getShareGiftInfoBean2() {
        return shareGiftInfoBean2;
    }

    public void setShareGiftInfoBean1(ShareGiftDetailBean.ShareGiftInfo shareGiftInfoBean1) {
        this.shareGiftInfoBean1 = shareGiftInfoBean1;
    }

    public void setShareGiftInfoBean2(ShareGiftDetailBean.ShareGiftInfo shareGiftInfoBean2) {
        this.shareGiftInfoBean2 = shareGiftInfoBean2;
    }

    /**
     * Either slot may be null, because nothing here requires both to be filled.
     */
    public ShareGiftDetailBean.ShareGiftInfo shareGiftInfoBean1;
    public ShareGiftDetailBean.ShareGiftInfo shareGiftInfoBean2;
}
