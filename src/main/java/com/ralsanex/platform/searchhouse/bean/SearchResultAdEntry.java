/*
 * Wraps a list of AdBean.AeBean ad entries; the list stays null unless it is set.
 */
package com.ralsanex.platform.searchhouse.bean;

import com.ralsanex.platform.ad.AdBean;

import java.io.Serializable;
import java.util.List;

public class SearchResultAdEntry implements Serializable {
    public List<AdBean.AeBean> data;
}
