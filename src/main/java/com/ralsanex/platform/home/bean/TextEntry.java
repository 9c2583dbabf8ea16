/*
 * Wraps a response whose data is a single string, null until assigned.
 */
package com.ralsanex.platform.home.bean;

import java.io.Serializable;

/**
 * 首页-文本数据resp item 首页-文本数据
 */
public class TextEntry implements Serializable {

    public String data;
}
