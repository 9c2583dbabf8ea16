package com.ralsanex.platform.discovery.adapter;

import android.widget.BaseAdapter;

/**
 * 卡包
 */
public abstract class BaseCardAdapter  extends BaseAdapter {

}
