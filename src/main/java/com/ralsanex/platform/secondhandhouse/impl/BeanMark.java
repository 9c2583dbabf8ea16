/*
 * Gives parsing code an item's id and both of its city names.
 */
package com.ralsanex.platform.secondhandhouse.impl;

/**
 * 实现此接口的类，有对应ID，并且有ID要请求数据
 *
 */
public interface BeanMark {
    String getId();

    String getCityCn();

    String getCityEn();
}
