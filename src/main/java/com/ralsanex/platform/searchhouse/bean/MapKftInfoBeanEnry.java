/*
 * Wraps one MapKftInfoBean in entry, which stays null until assigned.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;

public class MapKftInfoBeanEnry implements Serializable {
    public MapKftInfoBean entry;
}
