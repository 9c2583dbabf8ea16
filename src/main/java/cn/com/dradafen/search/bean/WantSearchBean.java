package cn.com.dradafen.search.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * Reply of the wanted-search request (appnew_index/matesearch).
 */
public class WantSearchBean extends BaseBean {
}
