/*
 * Wraps a CarTimeBean in entry, so its dates and addresses sit one level down.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

/**
 * 看房团获取时间bean
 */
public class CheGetTimeEntry implements Serializable {

    public CarTimeBean entry;

}
