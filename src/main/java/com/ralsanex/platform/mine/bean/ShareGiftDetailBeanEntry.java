/*
 * Wraps a single ShareGiftDetailBean in the field entry, which is null until assigned.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class ShareGiftDetailBeanEntry implements Serializable {

    public ShareGiftDetailBean entry;

}
