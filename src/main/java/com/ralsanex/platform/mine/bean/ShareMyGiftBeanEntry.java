/*
 * Wraps one ShareGiftMineIntegralBean in the field entry, which is null until assigned.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class ShareMyGiftBeanEntry implements Serializable {

    public ShareGiftMineIntegralBean entry;

}
