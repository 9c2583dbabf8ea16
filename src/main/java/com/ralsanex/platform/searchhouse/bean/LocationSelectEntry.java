/*
 * Wraps a list of KeyWordBean items in its entry field.
 */
package com.ralsanex.platform.searchhouse.bean;

import java.io.Serializable;
import java.util.List;

public class LocationSelectEntry implements Serializable {

    public List<KeyWordBean> entry;
}
