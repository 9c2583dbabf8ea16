package com.ralsanex.platform.home.bean;

import java.io.Serializable;

/**
 * 所有实体bean实现的可序列化基接口
 */
public interface BaseBean extends Serializable{
}
