/*
 * Wraps a list of ShuttleBusLine orders in the field entry, which is null until assigned.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;
import java.util.List;

public class UserCarEntry implements Serializable {
    public List<ShuttleBusLine> entry;
}
