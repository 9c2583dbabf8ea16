/*
 * Serializable holder whose public data field carries a list of EntryBean items.
 */
package com.ralsanex.platform.mine.houbuild;

import java.io.Serializable;
import java.util.List;

public class HouseQueModel implements Serializable{
    public List<HouseQueBean.EntryBean> data;
}
